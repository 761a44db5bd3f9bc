// Stand-in for the Firebase Realtime Database's DatabaseError (type only: reads here are never cancelled).
package com.google.firebase.database;

public class DatabaseError {
}

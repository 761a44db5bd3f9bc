// Stand-in for the Firebase Realtime Database: one in-memory tree of values under slash paths,
// kept for the life of the process. Nothing is sent to a server.
package com.google.firebase.database;

import java.util.TreeMap;

public class FirebaseDatabase {
    static final FirebaseDatabase instance = new FirebaseDatabase();
    /** Leaf values by full path, e.g. "purchases/uid/key/is_validated". */
    final TreeMap<String, Object> leaves = new TreeMap<String, Object>();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}

// Stand-in for the Firebase Realtime Database's DataSnapshot: the value stored at one path.
package com.google.firebase.database;

public class DataSnapshot {
    final Object value;
    final boolean exists;

    DataSnapshot(Object value, boolean exists) {
        this.value = value;
        this.exists = exists;
    }

    public boolean exists() {
        return exists;
    }

    public <T> T getValue(Class<T> type) {
        return type.cast(value);
    }
}

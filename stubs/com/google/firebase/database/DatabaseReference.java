// Stand-in for the Firebase Realtime Database's DatabaseReference: set and read one path of the
// in-memory tree. A value listener is called on the main thread with the data stored at that time.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public class DatabaseReference {
    final FirebaseDatabase db;
    final String path;

    DatabaseReference(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(db, path + "/" + name);
    }

    /** Replaces what is stored at this path. Strings, numbers (kept as Long) and booleans are
     *  leaves; a map or an object's public fields become children. */
    public void setValue(Object value) {
        synchronized (db) {
            db.leaves.subMap(path + "/", path + "0").clear();
            db.leaves.remove(path);
            put(path, value);
        }
    }

    void put(String at, Object value) {
        if (value == null) return;
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            value = ((Number) value).longValue();
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            db.leaves.put(at, value);
        } else if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) put(at + "/" + e.getKey(), e.getValue());
        } else {
            for (Field f : value.getClass().getFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                try {
                    f.setAccessible(true);
                    put(at + "/" + f.getName(), f.get(value));
                } catch (IllegalAccessException ex) {
                    throw new RuntimeException(ex);
                }
            }
        }
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot;
        synchronized (db) {
            snapshot = new DataSnapshot(db.leaves.get(path),
                    db.leaves.containsKey(path) || !db.leaves.subMap(path + "/", path + "0").isEmpty());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }
}

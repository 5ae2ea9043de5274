/*
 * Stand-in for a Firebase Realtime Database reference: a path into FirebaseDatabase's in-memory values. Each write is
 * also written to the Android log under the tag "FirebaseDatabase".
 */
package com.google.firebase.database;

import android.util.Log;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    public void setValue(Object value) {
        database.values.put(path, value);
        Log.i("FirebaseDatabase", path + "=" + value);
    }
}

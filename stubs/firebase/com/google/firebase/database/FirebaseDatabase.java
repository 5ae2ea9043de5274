/*
 * Stand-in for Firebase Realtime Database (a Google service that needs a Firebase project): keeps the values it is
 * given by path, in memory.
 */
package com.google.firebase.database;

import java.util.concurrent.ConcurrentHashMap;

public class FirebaseDatabase {

    private static final FirebaseDatabase instance = new FirebaseDatabase();
    final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}

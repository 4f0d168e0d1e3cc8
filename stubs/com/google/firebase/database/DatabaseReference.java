/*
 * Stand-in for the Firebase Realtime Database client: a reference to one node of the tree, read
 * and watched through the Query members.
 */
package com.google.firebase.database;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }

    @Override
    public String toString() {
        return "DatabaseReference(" + path + ")";
    }
}

/*
 * Stand-in for the Firebase Realtime Database client: why a value listener could not read its
 * node (here: the stand-in server could not be read).
 */
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}

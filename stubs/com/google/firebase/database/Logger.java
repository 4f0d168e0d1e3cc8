/*
 * Stand-in for the Firebase Realtime Database client: the log-level type passed to
 * FirebaseDatabase.setLogLevel.
 */
package com.google.firebase.database;

public interface Logger {

    /** Ordered from most to least verbose; NONE logs nothing. */
    enum Level {
        DEBUG, INFO, WARN, ERROR, NONE
    }
}

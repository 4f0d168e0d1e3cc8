/*
 * Stand-in for the Firebase Authentication client: the failure of a sign-in. When the stand-in
 * server could not be reached, the cause is the IOException.
 */
package com.google.firebase.auth;

public class FirebaseAuthException extends Exception {

    public FirebaseAuthException(String message) {
        super(message);
    }

    public FirebaseAuthException(String message, Throwable cause) {
        super(message, cause);
    }
}

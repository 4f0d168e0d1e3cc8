/*
 * Stand-in for the Firebase Authentication client: the result of a successful sign-in. The app
 * only needs to know that the sign-in succeeded, so it carries no members.
 */
package com.google.firebase.auth;

public interface AuthResult {
}

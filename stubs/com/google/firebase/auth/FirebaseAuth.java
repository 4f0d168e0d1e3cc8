/*
 * Stand-in for the Firebase Authentication client: custom-token sign-in checked by the stand-in
 * server with GET {base}/firebase-auth/verify?token=<token>, where base is the system property
 * "checkinout.server" (default https://www.service-host.example). 200 means the server issued the
 * token.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class FirebaseAuth {

    private static final int TIMEOUT_MILLIS = 15000;

    private static FirebaseAuth instance;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        FirebaseApp.getInstance();
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /**
     * Checks the token on a background thread. The task fails with FirebaseAuthException when the
     * server rejects the token or cannot be reached (then the cause is the IOException).
     */
    public Task<AuthResult> signInWithCustomToken(final String token) {
        final TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        Thread thread = new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                String base = System.getProperty("checkinout.server", "https://www.service-host.example");
                URL url = new URL(base + "/firebase-auth/verify?token=" + URLEncoder.encode(token == null ? "" : token, "UTF-8"));
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(TIMEOUT_MILLIS);
                connection.setReadTimeout(TIMEOUT_MILLIS);
                int code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    source.setResult(new AuthResult() {
                    });
                } else {
                    source.setException(new FirebaseAuthException("The custom token was rejected (HTTP " + code + ")"));
                }
            } catch (IOException e) {
                source.setException(new FirebaseAuthException("Sign-in failed: " + e, e));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }, "FirebaseAuthSignIn");
        thread.setDaemon(true);
        thread.start();
        return source.getTask();
    }
}

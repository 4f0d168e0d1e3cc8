/*
 * Stand-in for the Firebase Realtime Database client: the database entry point. The tree lives on
 * the stand-in server; the node at path P is read with GET {base}/firebase/{P}, where base is the
 * system property "checkinout.server" (default https://www.service-host.example).
 */
package com.google.firebase.database;

import android.util.Log;

import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class FirebaseDatabase {

    private static final String TAG = "FirebaseDatabase";
    private static final int TIMEOUT_MILLIS = 5000;

    private static FirebaseDatabase instance;

    private volatile Logger.Level logLevel = Logger.Level.INFO;
    private volatile boolean persistenceEnabled;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        FirebaseApp.getInstance();
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** A reference to the node at the given slash-separated path. */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    public void setLogLevel(Logger.Level logLevel) {
        this.logLevel = logLevel;
    }

    /** The stand-in keeps no disk cache, so the setting is only recorded and logged. */
    public void setPersistenceEnabled(boolean isEnabled) {
        persistenceEnabled = isEnabled;
        log(Logger.Level.DEBUG, "persistence " + (persistenceEnabled ? "enabled" : "disabled"));
    }

    void log(Logger.Level level, String message) {
        if (logLevel == Logger.Level.NONE || level.ordinal() < logLevel.ordinal()) {
            return;
        }
        switch (level) {
            case DEBUG:
                Log.d(TAG, message);
                break;
            case INFO:
                Log.i(TAG, message);
                break;
            case WARN:
                Log.w(TAG, message);
                break;
            default:
                Log.e(TAG, message);
        }
    }

    /** The JSON text at the node ("null" when absent); any non-200 answer is an IOException. */
    String read(String path) throws IOException {
        StringBuilder url = new StringBuilder(System.getProperty("checkinout.server", "https://www.service-host.example"));
        url.append("/firebase");
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                url.append('/').append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20"));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url + ": " + readAll(connection.getErrorStream()));
            }
            String json = readAll(connection.getInputStream()).trim();
            return json.isEmpty() ? "null" : json;
        } finally {
            connection.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (in) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

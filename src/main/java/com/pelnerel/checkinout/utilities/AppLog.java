package com.pelnerel.checkinout.utilities;

import android.util.Log;

/**
 * Error logging under one tag.
 */
public class AppLog {

    private static final String TAG = "CheckInOut";

    public static void logError(String message) {
        // Log.e rejects a null message, and callers may pass one (e.g. an error without text).
        Log.e(TAG, String.valueOf(message));
    }
}

/*
 * Writes each message to logcat at debug, error, info or warning level under one fixed tag, using
 * one lazily created instance.
 */
package com.google.firebase.perf.logging;

import android.util.Log;

/** Internal logger service that uses the logcat to print */
class LogWrapper {
  private static String LOG_TAG = "FirebasePerformance";
  private static LogWrapper instance;

  public static synchronized LogWrapper getInstance() {
    if (instance == null) {
      instance = new LogWrapper();
    }
    return instance;
  }

  /**
   * Private, so getInstance is the only way to get one.
   */
  private LogWrapper() {}

  void d(final String msg) {
    Log.d(LOG_TAG, msg);
  }

  void e(final String msg) {
    Log.e(LOG_TAG, msg);
  }

  void i(final String msg) {
    Log.i(LOG_TAG, msg);
  }

  void w(final String msg) {
    Log.w(LOG_TAG, msg);
  }
}

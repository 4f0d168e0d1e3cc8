/*
 * Forwards debug, info, warn and error messages to a LogWrapper, but only after
 * setLogcatEnabled(true); until then every message is dropped. getInstance lazily creates one
 * shared logger that writes through the shared LogWrapper, while the test constructor accepts
 * another delegate.
 */
package com.google.firebase.perf.logging;

import androidx.annotation.VisibleForTesting;

/** Internal logger that logs only when enabled. */
public class AndroidLogger {
  private boolean isLogcatEnabled;
  private LogWrapper logWrapper;
  private static AndroidLogger instance;

  /**
   * Synchronized so that concurrent first calls create only one instance.
   */
  public static synchronized AndroidLogger getInstance() {
    if (instance == null) {
      instance = new AndroidLogger();
    }
    return instance;
  }

  // Visible for testing only
  @VisibleForTesting
  public AndroidLogger(final LogWrapper delegate) {
    // Disabled by default, so a new logger stays silent until enabled.
    this.isLogcatEnabled = false;
    // A null delegate falls back to the shared LogWrapper instance.
    logWrapper = delegate == null ? LogWrapper.getInstance() : delegate;
  }

  private AndroidLogger() {
    this(null);
  }

  public void debug(final String msg) {
    if (isLogcatEnabled) {
      logWrapper.d(msg);
    }
  }

  public void error(final String msg) {
    if (isLogcatEnabled) {
      logWrapper.e(msg);
    }
  }

  public void info(final String msg) {
    if (isLogcatEnabled) {
      logWrapper.i(msg);
    }
  }

  public void setLogcatEnabled(final boolean enabled) {
    this.isLogcatEnabled = enabled;
  }

  public void warn(final String msg) {
    if (isLogcatEnabled) {
      logWrapper.w(msg);
    }
  }
}

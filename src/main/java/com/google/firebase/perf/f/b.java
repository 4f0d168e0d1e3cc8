package com.google.firebase.perf.f;

import android.util.Log;

/** Internal logger service that uses the logcat to print */
class b {
  private static String b = "FirebasePerformance";
  private static b a;

  /**
   * Lazily creates the single shared instance; every message goes to logcat under one fixed tag.
   */
  public static synchronized b c() {
    if (a == null) {
      a = new b();
    }
    return a;
  }

  private b() {}

  void a(final String msg) {
    Log.d(b, msg);
  }

  void b(final String msg) {
    Log.e(b, msg);
  }

  void d(final String msg) {
    Log.i(b, msg);
  }

  void e(final String msg) {
    Log.w(b, msg);
  }
}

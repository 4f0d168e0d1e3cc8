package com.google.firebase.perf.f;

import androidx.annotation.VisibleForTesting;

/** Internal logger that logs only when enabled. */
public class a {
  private boolean b_3;
  private b a;
  private static a c;

  /**
   * Lazily creates the shared instance; synchronized so concurrent first calls still get a single
   * instance.
   */
  public static synchronized a c() {
    if (c == null) {
      c = new a();
    }
    return c;
  }

  // Visible for testing only
  @VisibleForTesting
  public a(final b delegate) {
    this.b_3 = false;
    // A null delegate falls back to the shared b instance.
    a = delegate == null ? b.c() : delegate;
  }

  private a() {
    this(null);
  }

  public void a(final String msg) {
    if (b_3) {
      a.a(msg);
    }
  }

  public void b(final String msg) {
    if (b_3) {
      a.b(msg);
    }
  }

  public void d(final String msg) {
    if (b_3) {
      a.d(msg);
    }
  }

  /**
   * Logging starts disabled, so every output method does nothing until this is called with true.
   */
  public void e(final boolean enabled) {
    this.b_3 = enabled;
  }

  public void f(final String msg) {
    if (b_3) {
      a.e(msg);
    }
  }
}

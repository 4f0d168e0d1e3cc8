/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader): the listener that
 * is told on the main thread that a download was cancelled.
 */
package com.downloader;

public interface OnCancelListener {

    void onCancel();
}

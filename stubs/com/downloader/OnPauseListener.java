/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader): the listener that
 * is told on the main thread that a download was paused.
 */
package com.downloader;

public interface OnPauseListener {

    void onPause();
}

/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader): the listener that
 * is told on the main thread that a download has started.
 */
package com.downloader;

public interface OnStartOrResumeListener {

    void onStartOrResume();
}

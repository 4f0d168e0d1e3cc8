/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader): the listener that
 * receives the bytes so far on the main thread.
 */
package com.downloader;

public interface OnProgressListener {

    void onProgress(Progress progress);
}

/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader): the end of a download, told on
 * the main thread.
 */
package com.downloader;

public interface OnDownloadListener {

    void onDownloadComplete();

    void onError(Error error);
}

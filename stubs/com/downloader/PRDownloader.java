/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader): the entry point that builds a
 * download of a URL into dirPath/fileName. No initialize call is needed.
 */
package com.downloader;

import com.downloader.request.DownloadRequestBuilder;

public final class PRDownloader {

    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}

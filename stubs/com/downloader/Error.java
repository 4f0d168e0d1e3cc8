/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader): why a download failed. The
 * message is the server's answer for a non-2xx code, or the exception text for an I/O failure.
 */
package com.downloader;

public class Error {

    private final String serverErrorMessage;

    public Error(String serverErrorMessage) {
        this.serverErrorMessage = serverErrorMessage;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }
}

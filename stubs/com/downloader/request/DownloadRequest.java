/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader): one download. start() fetches the
 * URL with HttpURLConnection on a background thread into dirPath/fileName (through a ".temp" file
 * renamed at the end) and calls the listeners on the main thread.
 */
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {

    private static final int TIMEOUT_MILLIS = 20000;
    private static final long PROGRESS_INTERVAL_NANOS = 100_000_000L;
    private static final AtomicInteger lastId = new AtomicInteger();

    private final String url;
    private final String dirPath;
    private final String fileName;
    private OnStartOrResumeListener onStartOrResumeListener;
    // Kept with the request; this stand-in offers no pause or cancel call, so they are not fired.
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /** Starts the download and returns its id. */
    public int start(final OnDownloadListener listener) {
        // PRDownloader derives the id from url, dirPath and fileName, so the same download keeps
        // one id. Here the id is a running counter, so each start call gets a new one.
        int id = lastId.incrementAndGet();
        Thread thread = new Thread(() -> download(listener), "PRDownloader-" + id);
        thread.setDaemon(true);
        thread.start();
        return id;
    }

    private void download(final OnDownloadListener listener) {
        if (onStartOrResumeListener != null) {
            postToMain(onStartOrResumeListener::onStartOrResume);
        }
        File target = new File(dirPath, fileName);
        File temp = new File(dirPath, fileName + ".temp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                String body = readAll(connection.getErrorStream()).trim();
                fail(listener, body.isEmpty() ? "HTTP " + code + " " + connection.getResponseMessage() : body);
                return;
            }
            long total = connection.getContentLength();
            new File(dirPath).mkdirs();
            long done = 0;
            // The temp file is opened without append and no Range header is sent, so every run
            // starts from byte 0, whereas PRDownloader resumes from a partial temp file.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                long lastReport = System.nanoTime();
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (System.nanoTime() - lastReport >= PROGRESS_INTERVAL_NANOS) {
                        lastReport = System.nanoTime();
                        reportProgress(done, total);
                    }
                }
            }
            reportProgress(done, total);
            if (target.exists() && !target.delete()) {
                throw new IOException("Cannot replace " + target);
            }
            if (!temp.renameTo(target)) {
                throw new IOException("Cannot move " + temp + " to " + target);
            }
            postToMain(listener::onDownloadComplete);
        } catch (IOException e) {
            temp.delete();
            fail(listener, e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void reportProgress(long currentBytes, long totalBytes) {
        if (onProgressListener != null) {
            final Progress progress = new Progress(currentBytes, totalBytes);
            postToMain(() -> onProgressListener.onProgress(progress));
        }
    }

    private static void fail(final OnDownloadListener listener, String message) {
        final Error error = new Error(message);
        postToMain(() -> listener.onError(error));
    }

    private static void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static String readAll(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (in) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

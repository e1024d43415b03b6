/*
 * Downloads one URL into a file through a single shared OkHttp client and posts every event to the
 * main thread. download posts onStart first, then sends the request asynchronously. On a response
 * it streams the body to disk on OkHttp's worker thread, posting throttled progress and then
 * success. Any failure deletes the file and posts onFailure. The volatile callback is read when
 * each posted event runs, not when it is posted, so setCallback or removeCallback after a download
 * has started redirects or drops its later events.
 */
package com.garvora.tikbee.request.DownLoad;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file (the update APK) with OkHttp and reports to the one registered
 * {@link DownloadCallback} on the main thread.
 */
public class DownloadManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile DownloadManager instance;

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile DownloadCallback callback;

    /**
     * readTimeout limits the wait between reads, not the whole download, so a large file that
     * keeps arriving never times out.
     */
    private DownloadManager() {
        client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the callback that later events go to.
     */
    public DownloadManager setCallback(DownloadCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Stops events going to callback, if it is the registered one.
     */
    public void removeCallback(DownloadCallback callback) {
        // Identity check: a listener removing itself after another has been set does not clear the
        // newer one.
        if (this.callback == callback) {
            this.callback = null;
        }
    }

    /**
     * Downloads url into file on a background thread. Progress is reported at most once every
     * progressIntervalMs milliseconds, and once more when the last byte is written.
     */
    public void download(final String url, final File file, final int progressIntervalMs) {
        // onStart is posted before the URL is even parsed, so a malformed URL still gives onStart
        // followed by onFailure, in that order on the same queue.
        post(new Runnable() {
            @Override
            public void run() {
                DownloadCallback cb = callback;
                if (cb != null) cb.onStart(new DownloadInfo(url, file));
            }
        });
        Request request;
        try {
            // Request.Builder rejects a URL it cannot parse by throwing; that is routed to the
            // same failure path.
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            postFailure(url, file, e);
            return;
        }
        // enqueue runs both callbacks on OkHttp's dispatcher thread, which is why every event is
        // posted through the main handler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailure(url, file, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status becomes an ordinary failure, e.g. a 404 reports "HTTP 404
                    // for " plus the URL.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    writeBody(url, response.body(), file, progressIntervalMs);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            DownloadCallback cb = callback;
                            if (cb != null) cb.onSuccess(url, file);
                        }
                    });
                } catch (Exception e) {
                    postFailure(url, file, e);
                } finally {
                    // Closing in finally releases the connection whether the body was written or
                    // an exception was thrown.
                    response.close();
                }
            }
        });
    }

    private void writeBody(String url, ResponseBody body, File file, int progressIntervalMs) throws IOException {
        // contentLength is -1 when the server sends no length; then neither throttled nor final
        // progress is posted.
        final long total = body.contentLength();
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
        long current = 0;
        // Starting at 0 makes the first chunk report at once, since now minus 0 exceeds any
        // interval.
        long lastReport = 0;
        byte[] buffer = new byte[8192];
        InputStream in = body.byteStream();
        // An existing file at this path is truncated and overwritten.
        OutputStream out = new FileOutputStream(file);
        try {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                long now = System.currentTimeMillis();
                // current < total keeps intermediate reports from ever having isFinish false at
                // full size. For example, with total 1000 and reads of 400, 400 and 200 spaced
                // over the interval, reports go out at 400 and 800, and 1000 comes only from the
                // final call.
                if (total > 0 && current < total && now - lastReport >= progressIntervalMs) {
                    lastReport = now;
                    postProgress(url, current, total, false);
                }
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
        if (total > 0) {
            // Posted before onSuccess on the same queue, so a listener sees the finished progress
            // before success.
            postProgress(url, current, total, true);
        }
    }

    private void postProgress(final String url, final long current, final long total, final boolean isFinish) {
        post(new Runnable() {
            @Override
            public void run() {
                DownloadCallback cb = callback;
                if (cb != null) cb.onProgress(url, current, total, isFinish);
            }
        });
    }

    private void postFailure(final String url, File file, final Throwable throwable) {
        // The file is removed before the failure is posted, so onFailure never sees a partial
        // file.
        if (file.exists()) {
            file.delete();
        }
        post(new Runnable() {
            @Override
            public void run() {
                DownloadCallback cb = callback;
                if (cb != null) cb.onFailure(url, throwable);
            }
        });
    }

    private void post(Runnable runnable) {
        // The main looper runs posts in order, which keeps onStart, progress and the final event
        // in sequence.
        mainHandler.post(runnable);
    }
}

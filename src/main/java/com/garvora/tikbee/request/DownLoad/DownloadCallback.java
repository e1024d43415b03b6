package com.garvora.tikbee.request.DownLoad;

import java.io.File;

/**
 * Events of one download, all delivered on the main thread by {@link DownloadManager}. Each does
 * nothing here; a listener overrides the ones it needs.
 */
public class DownloadCallback {

    /**
     * The request is about to be sent.
     */
    public void onStart(DownloadInfo info) {
    }

    /**
     * current of total bytes are written; isFinish is true for the last call, when all are.
     * Only called when the server gives the length.
     */
    public void onProgress(String url, long current, long total, boolean isFinish) {
    }

    /**
     * The whole body is in file.
     */
    public void onSuccess(String url, File file) {
    }

    /**
     * The download failed; the partly written file has been deleted.
     */
    public void onFailure(String url, Throwable throwable) {
    }
}

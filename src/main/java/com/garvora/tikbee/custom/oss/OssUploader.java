package com.garvora.tikbee.custom.oss;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Shows an upload on the screen that started it: the progress bar and its text follow the upload,
 * the image view shows the uploaded picture, and the listener hears the result. Each view may be
 * null. Everything runs on the activity's main thread, so the listener may touch views.
 */
public class OssUploader {

    public interface UploadListener {
        void onSuccess(String url);

        void onFailure(String message);
    }

    private final ProgressBar progressBar;
    private final TextView progressText;
    private final ImageView imageView;
    private final Activity activity;
    private UploadListener listener;

    public OssUploader(ProgressBar progressBar, TextView progressText, ImageView imageView, Activity activity) {
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.imageView = imageView;
        this.activity = activity;
    }

    /**
     * May be set after the upload has started: the result is read when it arrives.
     */
    public void setUploadListener(UploadListener listener) {
        this.listener = listener;
    }

    void updateProgress(final int percent) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressBar != null) {
                    progressBar.setProgress(percent);
                }
                if (progressText != null) {
                    progressText.setText(percent + "%");
                }
            }
        });
    }

    void uploadComplete(final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (imageView != null && !activity.isFinishing()) {
                    Glide.with(activity).load(url).into(imageView);
                }
                if (listener != null) {
                    listener.onSuccess(url);
                }
            }
        });
    }

    void uploadFailed(final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressText != null) {
                    progressText.setText(message);
                }
                if (listener != null) {
                    listener.onFailure(message);
                }
            }
        });
    }
}

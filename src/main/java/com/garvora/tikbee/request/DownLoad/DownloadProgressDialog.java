package com.garvora.tikbee.request.DownLoad;

import android.app.Activity;
import android.app.ProgressDialog;

import java.util.Locale;

/**
 * Horizontal progress dialog shown while the update downloads. It cannot be cancelled by the
 * user; the listener dismisses it when the download ends.
 */
public class DownloadProgressDialog {

    private final ProgressDialog dialog;

    public DownloadProgressDialog(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setProgress(0);
        dialog.setIndeterminate(false);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressNumberFormat(null);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * percent is the downloaded share from 0 to 1; total is the file size in bytes, shown in MB.
     */
    public void setProgress(float percent, long total) {
        int value = Math.round(percent * 100);
        float totalMb = total / 1024f / 1024f;
        float doneMb = totalMb * percent;
        dialog.setProgressNumberFormat(String.format(Locale.US, "%.1f/%.1f MB", doneMb, totalMb));
        dialog.setProgress(Math.max(0, Math.min(100, value)));
    }
}

/*
 * Runs on the UI thread to turn a byte count into a fraction and push it, with the total, into the
 * listener's progress dialog.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import com.garvora.tikbee.utils.LogUtils;

import java.math.BigDecimal;

class ProgressRunnable implements Runnable {
    final long current;
    final long total;
    final DownloadListener listener;

    ProgressRunnable(DownloadListener listener, long current, long total) {
        this.listener = listener;
        this.current = current;
        this.total = total;
    }

    @Override
    public void run() {
        BigDecimal ds1 = BigDecimal.valueOf(current);
        BigDecimal ds2 = BigDecimal.valueOf(total);
        // Scale 2 with rounding mode 4 (half-up), so 512 of 2048 gives 0.25 and 1 of 3 gives 0.33.
        float progress = ds1.divide(ds2, 2, 4).floatValue();
        LogUtils.debug("progress-s", progress + "");
        listener.progressDialog.setProgress(progress, total);
    }
}

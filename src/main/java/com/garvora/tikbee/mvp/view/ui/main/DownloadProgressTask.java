/*
 * Carries one progress report to the UI thread and shows it on the listener's progress dialog as a
 * two-decimal fraction, together with the total.
 */
package com.garvora.tikbee.mvp.view.ui.main;

import java.math.BigDecimal;

class DownloadProgressTask implements Runnable {
    final DownloadListener listener;
    final long current, total;

    DownloadProgressTask(DownloadListener listener, long current, long total) {
        this.listener = listener;
        this.current = current;
        this.total = total;
    }

    @Override
    public void run() {
        // Uses scale 2 with mode 4 (half-up): 512 of 2048 gives 0.25. total must be non-zero.
        float percent = BigDecimal.valueOf(current).divide(BigDecimal.valueOf(total), 2, 4).floatValue();
        listener.progressDialog.setProgress(percent, total);
    }
}

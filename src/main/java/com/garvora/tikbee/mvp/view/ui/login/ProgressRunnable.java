/*
 * Carries one progress update to the UI thread and sets the handler's dialog to the downloaded
 * fraction, passing the total along.
 */
package com.garvora.tikbee.mvp.view.ui.login;

import java.math.BigDecimal;

class ProgressRunnable implements Runnable {

    final long downloaded;
    final long total;
    final DownloadCallbackHandler handler;

    ProgressRunnable(DownloadCallbackHandler handler, long downloaded, long total ){
        this.handler = handler;
        this.downloaded = downloaded;
        this.total = total;
    }

    @Override
    public void run() {
        // The fraction is rounded half up to two places, so 1000 of 3000 gives 0.33, and a total
        // of zero makes divide throw ArithmeticException.
        BigDecimal decimal = BigDecimal.valueOf(downloaded)
                .divide(
                        BigDecimal.valueOf(total),
                        2,
                        BigDecimal.ROUND_HALF_UP
                );
        handler.task.setProgress(decimal.floatValue(),total);
    }
}

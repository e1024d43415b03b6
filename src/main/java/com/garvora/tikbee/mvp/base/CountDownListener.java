/*
 * Callback for a timed tip: tick progress first, then the tip's success flag.
 */
package com.garvora.tikbee.mvp.base;

public interface CountDownListener {

    public void onTick(long millisUntilFinished);

    public void onFinish(boolean successTip);
}

/*
 * Click listener that drops clicks arriving within intervalMillis of the last accepted one and
 * forwards the rest to onSafeClick.
 */
package com.garvora.tikbee.custom.im;

import android.view.View;

/**
 * 防抖 OnClickListener 基类
 * 使用方式：
 *    travelView.setOnClickListener(new ThrottledClickListener(1000) {
 *                             @Override
 *                             public void onSafeClick(View v) {
 *
 *                             }
 *                         });
 */
public abstract class ThrottledClickListener implements View.OnClickListener {

    private long intervalMillis = 700; // 默认间隔 700ms
    private long lastClickTime = 0;

    public ThrottledClickListener() { }

    public ThrottledClickListener(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < intervalMillis) {
            // 间隔不足，忽略本次点击
            return;
        }
        // Only accepted clicks restart the window: with 700 ms, clicks at 1000, 1500 and 1700 ms
        // give two callbacks, since 1500 is ignored and 1700 is measured from 1000.
        lastClickTime = now;
        // 安全点击后统一回调
        onSafeClick(v);
    }

    public abstract void onSafeClick(View v);
}

package com.garvora.tikbee.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /**
     * Toast提示
     *
     * @param context  上下文
     * @param text     提示的文本
     * @param duration 提示的时间
     */
    public static void showToast(Context context, String text, Integer duration) {
        // duration is unboxed, so null throws; pass Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
        Toast.makeText(context, text, duration).show();
    }
}

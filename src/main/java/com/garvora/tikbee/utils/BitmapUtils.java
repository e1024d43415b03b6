package com.garvora.tikbee.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * A copy of the bitmap with the text drawn on it, its baseline starting at (x, y) pixels.
     * With recycle the source bitmap is recycled afterwards.
     */
    public static Bitmap addTextWatermark(Bitmap src, String text, int textSize, int color, float x, float y, boolean recycle) {
        if (src == null || text == null) {
            return src;
        }
        Bitmap result = src.copy(src.getConfig() != null ? src.getConfig() : Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(textSize);
        canvas.drawText(text, x, y, paint);
        if (recycle && !src.isRecycled() && src != result) {
            src.recycle();
        }
        return result;
    }

    /**
     * Scale that fits the bitmap's width to the screen width.
     */
    public static float calculateScale(Bitmap bitmap, Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if (bitmap == null || bitmap.getWidth() == 0) {
            return 1f;
        }
        return (float) metrics.widthPixels / bitmap.getWidth();
    }

    /**
     * Writes the bitmap as JPEG to the file; false when it could not be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file);
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return written;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

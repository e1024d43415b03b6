package com.garvora.tikbee.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

public class DrawableUtils {

    /**
     * A filled shape with one colour and per-corner radii (x/y pairs, clockwise from top-left).
     */
    public static GradientDrawable createGradientDrawable(int color, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadii(radii);
        return drawable;
    }

    /**
     * A filled rectangle with the same radius, in pixels, on every corner.
     */
    public static GradientDrawable createRoundedBackground(int color, int radiusPx) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(radiusPx);
        return drawable;
    }

    /**
     * The picture a camera returned in its result intent when its uri cannot be queried: a file
     * uri is used as it is; a camera that only returns a thumbnail ("data" extra) has it written
     * to a new file, which also becomes ImageUtils.cachePath. Null when the intent holds neither.
     */
    public static Uri getFilePath(Activity activity, Intent data) {
        Uri uri = data.getData();
        if (uri != null && "file".equals(uri.getScheme())) {
            ImageUtils.cachePath = uri.getPath();
            return uri;
        }
        Bundle extras = data.getExtras();
        Object thumbnail = extras == null ? null : extras.get("data");
        if (thumbnail instanceof Bitmap) {
            File file = ImageUtils.createImageFile(activity);
            ImageUtils.saveBitmap((Bitmap) thumbnail, file.getPath());
            ImageUtils.cachePath = file.getPath();
            return Uri.fromFile(file);
        }
        return uri;
    }
}

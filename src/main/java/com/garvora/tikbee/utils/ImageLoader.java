/*
 * Static helpers for three kinds of Glide load into an ImageView: plain, circle-cropped, and
 * centre-cropped with rounded corners. Each kind can be reached through several aliases that
 * behave the same. Every request takes the ImageView itself as both its Glide scope and its
 * target.
 */
package com.garvora.tikbee.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide loads into ImageViews. The request is bound to the view, so it is cancelled with it.
 */
public class ImageLoader {

    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * display, load and loadUrl only forward to loadImage.
     */
    public static void display(ImageView imageView, String url) {
        loadImage(imageView, url);
    }

    public static void load(ImageView imageView, String url) {
        loadImage(imageView, url);
    }

    public static void loadUrl(ImageView imageView, String url) {
        loadImage(imageView, url);
    }

    /**
     * Loads a drawable resource id through the same view-scoped request, so it gets the same
     * caching and cancelling as a url.
     */
    public static void loadResource(ImageView imageView, int resId) {
        Glide.with(imageView).load(resId).into(imageView);
    }

    /**
     * Cropped to a circle, as for avatars.
     */
    public static void loadCircle(ImageView imageView, String url) {
        Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Same as loadCircle.
     */
    public static void loadAvatar(ImageView imageView, String url) {
        loadCircle(imageView, url);
    }

    /**
     * Centre-cropped, then given corners of the radius in pixels.
     */
    public static void loadRounded(ImageView imageView, String url, int radiusPx) {
        // CenterCrop runs first, so corners are cut on the cropped frame. Math.max keeps the
        // radius positive, as Glide's RoundedCorners rejects zero or less: 0 or -4 becomes 1
        // pixel.
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(1, radiusPx))))
                .into(imageView);
    }

    /**
     * loadRoundedImage and loadRoundImage only forward to loadRounded.
     */
    public static void loadRoundedImage(ImageView imageView, String url, int radiusPx) {
        loadRounded(imageView, url, radiusPx);
    }

    public static void loadRoundImage(ImageView imageView, String url, int radiusPx) {
        loadRounded(imageView, url, radiusPx);
    }
}

/*
 * Hands out one lazily built Glide-backed ImageEngine through four static accessors, all of which
 * end in the synchronized create. The engine chooses a different Glide request for each kind of
 * load. Plain loads go straight into the view. Folder and grid cells get fixed-size,
 * centre-cropped thumbnails. The detailed preview load fetches a bitmap first, then picks between
 * the normal view and the long-image view and tells the caller when loading starts and ends.
 */
package com.garvora.tikbee.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * The image engine PictureSelector draws its pictures with, on Glide. One engine serves every
 * screen.
 */
public class ImageEngineFactory {

    /**
     * Set once inside create and never cleared, so every accessor returns this same object.
     */
    private static GlideEngine engine;

    /**
     * Synchronized so two threads making the first call at once cannot build two engines.
     */
    public static synchronized ImageEngine create() {
        if (engine == null) {
            engine = new GlideEngine();
        }
        return engine;
    }

    /**
     * createEngine, getEngine and getImageEngine only forward to create, so all of them share one
     * engine.
     */
    public static ImageEngine createEngine() {
        return create();
    }

    public static ImageEngine getEngine() {
        return create();
    }

    public static ImageEngine getImageEngine() {
        return create();
    }

    /**
     * Stateless: each call starts its own Glide request scoped to the given context.
     */
    private static class GlideEngine implements ImageEngine {

        /**
         * A picture at least three times taller than wide goes to the long-image view, which can
         * be scrolled and zoomed.
         */
        private static boolean isLongImage(Bitmap bitmap) {
            // Strictly greater than three times the width: a 1000x3000 bitmap gives 3000 > 3000,
            // which is false, so it stays in the normal view, while 1000x3001 counts as long.
            return bitmap.getHeight() > bitmap.getWidth() * 3;
        }

        @Override
        public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView,
                              final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
            // Loads a Bitmap into a CustomTarget rather than a view, so the shape can be checked
            // before either view is filled. The no-argument CustomTarget requests the original
            // size, so the long-image view gets full resolution to zoom into.
            Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    if (callback != null) callback.onShowLoading();
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // A failure only hides the loading indicator and leaves both views as they
                    // were.
                    if (callback != null) callback.onHideLoading();
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (callback != null) callback.onHideLoading();
                    // Without a long-image view, every bitmap goes to imageView whatever its
                    // shape.
                    boolean longImage = longImageView != null && isLongImage(resource);
                    // Both visibilities are set on every result, so a reused pair of views drops
                    // the previous picture's choice.
                    imageView.setVisibility(longImage ? View.GONE : View.VISIBLE);
                    if (longImageView != null) {
                        longImageView.setVisibility(longImage ? View.VISIBLE : View.GONE);
                    }
                    if (longImage) {
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setImage(ImageSource.bitmap(resource));
                    } else {
                        imageView.setImageBitmap(resource);
                    }
                }

                // Nothing is done when Glide clears the target, so the views keep whatever was
                // last set on them.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }

        @Override
        public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            // Folder covers are decoded at 180x180 and centre-cropped; asBitmap reduces an
            // animated image to a still frame.
            Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            // Grid cells are 200x200 and centre-cropped; without asBitmap, an animated GIF still
            // plays.
            Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
        }
    }
}

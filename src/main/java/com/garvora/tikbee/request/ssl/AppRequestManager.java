/*
 * Swaps Glide's plain request builders for AppRequestBuilder and keeps the stored request options
 * as AppRequestOptions. Builders come from as(), and the as*, download and load overrides forward
 * to the superclass and narrow its result. setRequestOptions() copies any other RequestOptions
 * into a new AppRequestOptions before handing it on, so later option calls work on the app
 * subclass.
 */
package com.garvora.tikbee.request.ssl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Request manager whose request builders are {@link AppRequestBuilder}s.
 */
public class AppRequestManager extends RequestManager {

    /**
     * Each argument is handed to RequestManager unchanged; this class adds no fields of its own.
     */
    public AppRequestManager(
            @NonNull Glide glide,
            @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode,
            @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Options that are not already AppRequestOptions are wrapped before being stored.
    @SuppressWarnings("unchecked")
    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // An AppRequestOptions passes straight through. A plain RequestOptions, such as one from
        // RequestOptions.centerCropTransform(), is first copied into a new AppRequestOptions.
        if (toSet instanceof AppRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            // apply() copies toSet's settings onto the fresh instance; toSet itself is not the
            // object stored.
            super.setRequestOptions(new AppRequestOptions().apply(toSet));
        }
    }

    /**
     * The superclass returns this manager, so the cast only narrows the type for chaining.
     */
    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public AppRequestManager addDefaultRequestListener(RequestListener<Object> requestListener) {
        return (AppRequestManager) super.addDefaultRequestListener(requestListener);
    }

    /**
     * Merges requestOptions into the current defaults, whereas setDefaultRequestOptions() below
     * replaces them.
     */
    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public synchronized AppRequestManager applyDefaultRequestOptions(
            @NonNull RequestOptions requestOptions) {
        return (AppRequestManager) super.applyDefaultRequestOptions(requestOptions);
    }

    /**
     * Creates a new {@link AppRequestBuilder} for the given resource class.
     */
    @NonNull
    @Override
    @CheckResult
    public <ResourceType> AppRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Builders for each resource class are created here with the fields glide and context, so
        // every builder typed by this class is an AppRequestBuilder. The casts in the methods below hold only
        // while the superclass builds its requests through as().
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<File> asFile() {
        return (AppRequestBuilder<File>) super.asFile();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<GifDrawable> asGif() {
        return (AppRequestBuilder<GifDrawable>) super.asGif();
    }

    /**
     * Works as downloadOnly() followed by load(model), giving a File builder that carries
     * download-only options.
     */
    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<File> download(@Nullable Object model) {
        return (AppRequestBuilder<File>) super.download(model);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<File> downloadOnly() {
        return (AppRequestBuilder<File>) super.downloadOnly();
    }

    /**
     * Each load overload here amounts to asDrawable() followed by the builder's matching load(),
     * so results are typed Drawable whatever the model type.
     */
    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        return (AppRequestBuilder<Drawable>) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (AppRequestBuilder<Drawable>) super.load(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (AppRequestBuilder<Drawable>) super.load(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable File file) {
        return (AppRequestBuilder<Drawable>) super.load(file);
    }

    /**
     * The Integer overload accepts a drawable or raw resource id; a null id is allowed by the
     * signature and forwarded.
     */
    @SuppressWarnings("deprecation")
    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> load(
            @DrawableRes @Nullable @RawRes Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.load(resourceId);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<Drawable> load(@Nullable Object model) {
        return (AppRequestBuilder<Drawable>) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable String string) {
        return (AppRequestBuilder<Drawable>) super.load(string);
    }

    @SuppressWarnings("deprecation")
    @Deprecated
    @CheckResult
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable URL url) {
        return (AppRequestBuilder<Drawable>) super.load(url);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable byte[] model) {
        return (AppRequestBuilder<Drawable>) super.load(model);
    }

    /**
     * Being synchronized, this serializes with applyDefaultRequestOptions() and any other
     * synchronized method on this manager.
     */
    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public synchronized AppRequestManager setDefaultRequestOptions(
            @NonNull RequestOptions requestOptions) {
        return (AppRequestManager) super.setDefaultRequestOptions(requestOptions);
    }
}

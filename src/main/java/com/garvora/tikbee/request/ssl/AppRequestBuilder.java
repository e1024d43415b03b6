/*
 * Narrows the return type of Glide's RequestBuilder so that chained option, transformation,
 * listener and load calls keep the AppRequestBuilder type. Apart from the two constructors and
 * getDownloadOnlyRequest(), each override forwards to the same superclass method and casts the
 * result. The cast relies on the superclass handing back this builder or a clone of it, and
 * Object.clone keeps the runtime class. AppRequestManager.as() creates fresh instances through the
 * four-argument constructor. getDownloadOnlyRequest() uses the copying constructor to derive a
 * File builder from an existing one.
 */
package com.garvora.tikbee.request.ssl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * Request builder whose chained calls all return {@link AppRequestBuilder}.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements
        Cloneable {
    /**
     * Copies the state of other while switching the result type to transcodeClass. It is
     * package-private, so builders of this type are made only inside this package, as
     * getDownloadOnlyRequest() does below.
     */
    AppRequestBuilder(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * The flag is forwarded unchanged and stored by the superclass; the cast only narrows the
     * static type so further calls can be chained.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> useAnimationPool(boolean useAnimationPool) {
        return (AppRequestBuilder<TranscodeType>) super.useAnimationPool(useAnimationPool);
    }

    /**
     * A null theme is accepted by the signature and forwarded as is.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (AppRequestBuilder<TranscodeType>) super.theme(theme);
    }

    /**
     * The multiplier scales this request's own size to build the thumbnail; for example, 0.25 asks
     * for a quarter of the target's width and height.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> thumbnail(
            float thumbnailMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.thumbnail(thumbnailMultiplier);
    }

    /**
     * The thumbnail builder must produce TranscodeType so its result can stand in for this
     * request's in the same target; null is forwarded.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType> thumbnailBuilder) {
        return (AppRequestBuilder<TranscodeType>) super.thumbnail(thumbnailBuilder);
    }

    /**
     * Unlike addListener() further down, this sets the listener in place of any set earlier; both
     * go through the superclass.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
        return (AppRequestBuilder<TranscodeType>) super.listener(listener);
    }

    @SafeVarargs
    @SuppressWarnings("varargs")
    @Override
    @CheckResult
    @NonNull
    public final AppRequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... thumbnailBuilders) {
        return (AppRequestBuilder<TranscodeType>) super.thumbnail(thumbnailBuilders);
    }

    /**
     * The superclass merges requestOptions into this builder's own options.
     * getDownloadOnlyRequest() depends on this override returning AppRequestBuilder, so it needs
     * no cast.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        return (AppRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> timeout(@IntRange(from = 0) int timeout) {
        return (AppRequestBuilder<TranscodeType>) super.timeout(timeout);
    }

    @SuppressWarnings("CheckReturnValue")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> centerCrop() {
        return (AppRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> transform(
            @NonNull Transformation<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> centerInside() {
        return (AppRequestBuilder<TranscodeType>) super.centerInside();
    }

    /**
     * The Class argument selects the decoded resource type the transformation applies to, and Y
     * ties the two together at compile time.
     */
    @Override
    @CheckResult
    @NonNull
    public <Y> AppRequestBuilder<TranscodeType> transform(@NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.transform(clazz, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> circleCrop() {
        return (AppRequestBuilder<TranscodeType>) super.circleCrop();
    }

    @SuppressWarnings("varargs")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> transform(
            @NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestBuilder<TranscodeType>) super.transform(transformations);
    }

    /**
     * Object.clone copies the runtime class, so the superclass clone of an AppRequestBuilder is
     * itself an AppRequestBuilder and the cast holds.
     */
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * Kept deprecated to match the method it forwards to; the varargs transform() above takes the
     * same arguments.
     */
    @SuppressWarnings({"unchecked", "varargs"})
    @Override
    @Deprecated
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> transforms(
            @NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestBuilder<TranscodeType>) super.transforms(transformations);
    }

    /**
     * The class names the resource type to decode before it is transcoded to TranscodeType.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> decode(@NonNull Class<?> clazz) {
        return (AppRequestBuilder<TranscodeType>) super.decode(clazz);
    }

    /**
     * The bound ? super TranscodeType lets a transition written for a supertype be reused here,
     * for example one for Drawable on a GifDrawable request.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (AppRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> disallowHardwareConfig() {
        return (AppRequestBuilder<TranscodeType>) super.disallowHardwareConfig();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (AppRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> dontAnimate() {
        return (AppRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> dontTransform() {
        return (AppRequestBuilder<TranscodeType>) super.dontTransform();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (AppRequestBuilder<TranscodeType>) super.encodeFormat(format);
    }

    /**
     * The range of 0 to 100 is checked by lint only, and the value passes to the superclass
     * unchanged.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> encodeQuality(@IntRange(from = 0L, to = 100L) int quality) {
        return (AppRequestBuilder<TranscodeType>) super.encodeQuality(quality);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> error(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.error(drawable);
    }

    /**
     * The error builder must produce TranscodeType so that, when it runs, its result can replace
     * this request's in the same target.
     */
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> errorBuilder) {
        return (AppRequestBuilder<TranscodeType>) super.error(errorBuilder);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> fallback(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.fallback(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> fallback(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.fallback(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> fitCenter() {
        return (AppRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> format(@NonNull DecodeFormat format) {
        return (AppRequestBuilder<TranscodeType>) super.format(format);
    }

    /**
     * The value is in microseconds, so 2 seconds is 2_000_000; the lower bound of zero is a lint
     * check.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> frame(@IntRange(from = 0) long frameTimeMicros) {
        return (AppRequestBuilder<TranscodeType>) super.frame(frameTimeMicros);
    }

    /**
     * Builds the File-typed builder from a copy of this builder's state, then applies
     * RequestBuilder.DOWNLOAD_ONLY_OPTIONS to it. Overriding this keeps that builder an
     * AppRequestBuilder, so its chained calls stay on this type.
     */
    @CheckResult
    @NonNull
    @Override
    protected AppRequestBuilder<File> getDownloadOnlyRequest() {
        // Passing this to the copying constructor starts the File builder from the current state.
        // The apply() override then returns AppRequestBuilder directly.
        return new AppRequestBuilder<>(File.class, this).apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
        return (AppRequestBuilder<TranscodeType>) super.addListener(listener);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (AppRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (AppRequestBuilder<TranscodeType>) super.load(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable File file) {
        return (AppRequestBuilder<TranscodeType>) super.load(file);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(
            @DrawableRes @Nullable @RawRes Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    /**
     * Java overload resolution sends calls whose argument has a more specific static type, such as
     * String or Uri, to the typed overloads instead.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (AppRequestBuilder<TranscodeType>) super.load(string);
    }

    @Deprecated
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@Nullable URL url) {
        return (AppRequestBuilder<TranscodeType>) super.load(url);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable byte[] model) {
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean enabled) {
        return (AppRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(enabled);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> optionalCenterInside() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> optionalFitCenter() {
        return (AppRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.optionalTransform(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> AppRequestBuilder<TranscodeType> optionalTransform(
            @NonNull Class<Y> clazz,
            @NonNull Transformation<Y> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.optionalTransform(clazz, transformation);
    }

    /**
     * The single value is used as both width and height, so override(200) asks for the same size
     * as override(200, 200).
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> override(int width) {
        return (AppRequestBuilder<TranscodeType>) super.override(width);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> override(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> placeholder(@DrawableRes int resId) {
        return (AppRequestBuilder<TranscodeType>) super.placeholder(resId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.priority(priority);
    }

    /**
     * The shared Y makes the compiler reject a value whose type does not match the option.
     */
    @Override
    @CheckResult
    @NonNull
    public <Y> AppRequestBuilder<TranscodeType> set(
            @NonNull Option<Y> option,
            @NonNull Y value) {
        return (AppRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> signature(@NonNull Key signature) {
        return (AppRequestBuilder<TranscodeType>) super.signature(signature);
    }

    /**
     * Scales the requested size; for example, 0.5 on a 400x300 target asks for 200x150. The 0.0 to
     * 1.0 bound is checked by lint only.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * AppRequestManager.as() calls this with its own glide, context and itself as the manager, so
     * every fresh builder starts from there.
     */
    AppRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}

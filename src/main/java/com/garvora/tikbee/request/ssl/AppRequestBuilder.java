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
     * package-private, so builders of this type are made only inside this package, as b1() does
     * below.
     */
    AppRequestBuilder(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Every override below only narrows the return type. Each cast holds only while the superclass
     * method returns this builder or a copy of it. A superclass method that returned a plain
     * RequestBuilder would fail with ClassCastException here.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> G0(boolean useAnimationPool) {
        return (AppRequestBuilder<TranscodeType>) super.G0(useAnimationPool);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (AppRequestBuilder<TranscodeType>) super.theme(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> A1(
            float thumbnailMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.A1(thumbnailMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> B1(
            @Nullable RequestBuilder<TranscodeType> thumbnailBuilder) {
        return (AppRequestBuilder<TranscodeType>) super.B1(thumbnailBuilder);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> S0(@Nullable RequestListener<TranscodeType> listener) {
        return (AppRequestBuilder<TranscodeType>) super.S0(listener);
    }

    @SafeVarargs
    @SuppressWarnings("varargs")
    @Override
    @CheckResult
    @NonNull
    public final AppRequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... thumbnailBuilders) {
        return (AppRequestBuilder<TranscodeType>) super.thumbnail(thumbnailBuilders);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        return (AppRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * The timeout must be zero or more, as the annotation states.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> I0(@IntRange(from = 0) int timeout) {
        return (AppRequestBuilder<TranscodeType>) super.I0(timeout);
    }

    @SuppressWarnings("CheckReturnValue")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> i() {
        return (AppRequestBuilder<TranscodeType>) super.i();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> J0(
            @NonNull Transformation<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.J0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> j() {
        return (AppRequestBuilder<TranscodeType>) super.j();
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> AppRequestBuilder<TranscodeType> M0(@NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.M0(clazz, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> m() {
        return (AppRequestBuilder<TranscodeType>) super.m();
    }

    @SuppressWarnings("varargs")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> O0(
            @NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestBuilder<TranscodeType>) super.O0(transformations);
    }

    /**
     * The cast holds only while the superclass copy keeps the runtime class, as Object.clone does.
     * The result is a separate builder to keep configuring.
     */
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * This method is deprecated but still overridden so chained calls on this type keep returning
     * AppRequestBuilder.
     */
    @SuppressWarnings({"unchecked", "varargs"})
    @Override
    @Deprecated
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> P0(
            @NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestBuilder<TranscodeType>) super.P0(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> decode(@NonNull Class<?> clazz) {
        return (AppRequestBuilder<TranscodeType>) super.decode(clazz);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (AppRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> p() {
        return (AppRequestBuilder<TranscodeType>) super.p();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> Q0(boolean skipMemoryCache) {
        return (AppRequestBuilder<TranscodeType>) super.Q0(skipMemoryCache);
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
    public AppRequestBuilder<TranscodeType> R0(boolean onlyRetrieveFromCache) {
        return (AppRequestBuilder<TranscodeType>) super.R0(onlyRetrieveFromCache);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> s() {
        return (AppRequestBuilder<TranscodeType>) super.s();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> t() {
        return (AppRequestBuilder<TranscodeType>) super.t();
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
     * Only 0 to 100 inclusive is within the annotated contract, so 100 is the largest accepted
     * value and 101 is already out of range.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> w(@IntRange(from = 0L, to = 100L) int quality) {
        return (AppRequestBuilder<TranscodeType>) super.w(quality);
    }

    /**
     * The argument must be a drawable resource id. The Drawable overload below takes an instance
     * instead.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> x(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.x(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> y(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.y(drawable);
    }

    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> a1(@Nullable RequestBuilder<TranscodeType> errorBuilder) {
        return (AppRequestBuilder<TranscodeType>) super.a1(errorBuilder);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> z(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.z(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> A(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.A(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> B() {
        return (AppRequestBuilder<TranscodeType>) super.B();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> format(@NonNull DecodeFormat format) {
        return (AppRequestBuilder<TranscodeType>) super.format(format);
    }

    /**
     * The time is in microseconds, not milliseconds, so 2 seconds is 2_000_000. Negative values
     * are outside the annotated range.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> frame(@IntRange(from = 0) long frameTimeMicros) {
        return (AppRequestBuilder<TranscodeType>) super.frame(frameTimeMicros);
    }

    /**
     * Builds the File-typed builder from a copy of this builder's state, then applies
     * RequestBuilder.C0 to it. Overriding this keeps that builder an AppRequestBuilder, so its
     * chained calls stay on this type.
     */
    @CheckResult
    @NonNull
    @Override
    protected AppRequestBuilder<File> b1() {
        return new AppRequestBuilder<>(File.class, this).apply(RequestBuilder.C0);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> k1(@Nullable RequestListener<TranscodeType> listener) {
        return (AppRequestBuilder<TranscodeType>) super.k1(listener);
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

    /**
     * Either a drawable or a raw resource id is accepted, and so is null.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(
            @DrawableRes @Nullable @RawRes Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    /**
     * Java picks an overload by static type at compile time. A String held in an Object variable
     * therefore comes here, not to load(String).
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

    /**
     * This overload is deprecated, yet it is still overridden so the narrowed return type covers
     * every load variant.
     */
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
    public AppRequestBuilder<TranscodeType> l0(boolean enabled) {
        return (AppRequestBuilder<TranscodeType>) super.l0(enabled);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> m0() {
        return (AppRequestBuilder<TranscodeType>) super.m0();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> n0() {
        return (AppRequestBuilder<TranscodeType>) super.n0();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> o0() {
        return (AppRequestBuilder<TranscodeType>) super.o0();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> p0() {
        return (AppRequestBuilder<TranscodeType>) super.p0();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> r0(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.r0(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> AppRequestBuilder<TranscodeType> t0(
            @NonNull Class<Y> clazz,
            @NonNull Transformation<Y> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.t0(clazz, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> u0(int width) {
        return (AppRequestBuilder<TranscodeType>) super.u0(width);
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
    public AppRequestBuilder<TranscodeType> w0(@DrawableRes int resId) {
        return (AppRequestBuilder<TranscodeType>) super.w0(resId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> x0(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.x0(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.priority(priority);
    }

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
     * The multiplier must lie between 0.0 and 1.0 inclusive.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> F0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.F0(sizeMultiplier);
    }

    /**
     * AppRequestManager.as() calls this constructor. Being package-private, it cannot be called
     * from outside this package.
     */
    AppRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}

/*
 * A Glide RequestOptions subclass whose option calls keep returning GlideRequestOptions, so
 * results can be chained and stored as that type. Each overridden option method forwards to a
 * final named method. That method calls the superclass version through super and casts the result
 * back. Since super bypasses the override, the pair never recurses. GlideRequestManager relies on
 * applyOptions() to turn plain RequestOptions into this type, and cloning, locking and
 * auto-cloning follow the same pattern.
 */
package com.obrilia.whatsappstatusdownload.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose option calls return this type.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * The cast expects the superclass copy to keep the runtime class GlideRequestOptions.
     */
    public final GlideRequestOptions cloneOptions() {
        return (GlideRequestOptions) super.clone();
    }

    /**
     * The three optional transforms forward straight to the superclass; these named versions only
     * narrow the return type.
     */
    public final GlideRequestOptions withOptionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    public final GlideRequestOptions withOptionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    public final GlideRequestOptions withOptionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    /**
     * Locking returns the options cast back, so a locked instance can still be held as
     * GlideRequestOptions.
     */
    public final GlideRequestOptions lockOptions() {
        return (GlideRequestOptions) super.lock();
    }

    /**
     * This narrows autoClone() in the same way lockOptions() narrows lock().
     */
    public final GlideRequestOptions autoCloneOptions() {
        return (GlideRequestOptions) super.autoClone();
    }

    /**
     * The option overrides only forward to the named methods, so calls made through the base
     * type still hand back this type at runtime.
     */
    @Override
    public RequestOptions sizeMultiplier(float factor) {
        return withSizeMultiplier(factor);
    }

    @Override
    public RequestOptions override(int width, int height) {
        // width and height are passed unchanged to super.override() through withSize().
        return withSize(width, height);
    }

    @Override
    public RequestOptions downsample(DownsampleStrategy strategy) {
        return withDownsampleStrategy(strategy);
    }

    @Override
    public <T> RequestOptions set(Option<T> option, T value) {
        // The type parameter ties the value to the option's declared type, so a mismatched pair
        // fails to compile.
        return withOption(option, value);
    }

    @Override
    public RequestOptions transform(Transformation<Bitmap> transform) {
        return withBitmapTransform(transform);
    }

    @Override
    public RequestOptions apply(RequestOptions options) {
        // Merging another options object goes through applyOptions(), the same path
        // GlideRequestManager uses when converting foreign options.
        return applyOptions(options);
    }

    @Override
    public RequestOptions priority(Priority priority) {
        return withPriority(priority);
    }

    @Override
    public RequestOptions useAnimationPool(boolean flag) {
        return withAnimationPool(flag);
    }

    @Override
    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return withDiskCacheStrategy(strategy);
    }

    @Override
    public RequestOptions signature(Key signature) {
        return withSignature(signature);
    }

    @Override
    public RequestOptions decode(Class<?> type) {
        return withDecodeType(type);
    }

    @Override
    public RequestOptions skipMemoryCache(boolean flag) {
        return withSkipMemoryCache(flag);
    }

    public final GlideRequestOptions withSizeMultiplier(float factor) {
        return (GlideRequestOptions) super.sizeMultiplier(factor);
    }

    public final GlideRequestOptions withSize(int width, int height) {
        // Sets the target size in pixels through the superclass override().
        return (GlideRequestOptions) super.override(width, height);
    }

    public final GlideRequestOptions withDownsampleStrategy(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    public final <T> GlideRequestOptions withOption(Option<T> option, T value) {
        // Every set() made through the base type ends up here, and the superclass result is cast
        // back to this type.
        return (GlideRequestOptions) super.set(option, value);
    }

    public final GlideRequestOptions withBitmapTransform(Transformation<Bitmap> transform) {
        return (GlideRequestOptions) super.transform(transform);
    }

    public final GlideRequestOptions applyOptions(RequestOptions options) {
        // On a fresh instance, this copies the given options' settings into a GlideRequestOptions,
        // which GlideRequestManager.setRequestOptions() depends on.
        return (GlideRequestOptions) super.apply(options);
    }

    public final GlideRequestOptions withPriority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    public final GlideRequestOptions withDiskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    public final GlideRequestOptions withSignature(Key signature) {
        return (GlideRequestOptions) super.signature(signature);
    }

    public final GlideRequestOptions withDecodeType(Class<?> type) {
        return (GlideRequestOptions) super.decode(type);
    }

    public final GlideRequestOptions withAnimationPool(boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    /**
     * Routes clone() through the superclass copy and hands it back as a GlideRequestOptions.
     */
    @Override
    public GlideRequestOptions clone() {
        return cloneOptions();
    }

    @Override
    public RequestOptions optionalCenterCrop() {
        return withOptionalCenterCrop();
    }

    public final GlideRequestOptions withSkipMemoryCache(boolean flag) {
        // The memory-cache flag is set by the superclass, and the result is cast back.
        return (GlideRequestOptions) super.skipMemoryCache(flag);
    }

    @Override
    public RequestOptions optionalFitCenter() {
        return withOptionalFitCenter();
    }

    @Override
    public RequestOptions optionalCenterInside() {
        return withOptionalCenterInside();
    }

    @Override
    public RequestOptions lock() {
        // lock() and autoClone() also forward, so chained calls ending in them keep the narrow
        // runtime type.
        return lockOptions();
    }

    @Override
    public RequestOptions autoClone() {
        return autoCloneOptions();
    }
}

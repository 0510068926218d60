/*
 * A Glide RequestBuilder subclass that keeps chained calls typed as GlideRequestBuilder. Each
 * overridden load or apply forwards to a named method. That method calls the superclass version
 * through super and casts the result back. Because super skips the override, the forwarding never
 * loops. GlideRequestManager.asType() creates the instances.
 */
package com.obrilia.whatsappstatusdownload.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * The constructor is package-private, so builders come from code in this package such as
     * GlideRequestManager.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public RequestBuilder<TranscodeType> load(Bitmap bitmap) {
        return fromBitmap(bitmap);
    }

    @Override
    public RequestBuilder<TranscodeType> apply(RequestOptions options) {
        return applyOptions(options);
    }

    @Override
    public RequestBuilder<TranscodeType> load(File file) {
        return fromFile(file);
    }

    /**
     * This is the catch-all model overload: any model object passes through fromModel() to the
     * superclass unchanged.
     */
    @Override
    public RequestBuilder<TranscodeType> load(Object model) {
        return fromModel(model);
    }

    @Override
    public RequestBuilder<TranscodeType> load(String source) {
        return fromString(source);
    }

    /**
     * The cast assumes the superclass load returns this builder or another GlideRequestBuilder.
     */
    public GlideRequestBuilder<TranscodeType> fromBitmap(Bitmap bitmap) {
        return (GlideRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    public GlideRequestBuilder<TranscodeType> applyOptions(RequestOptions options) {
        return (GlideRequestBuilder<TranscodeType>) super.apply(options);
    }

    public GlideRequestBuilder<TranscodeType> fromFile(File file) {
        return (GlideRequestBuilder<TranscodeType>) super.load(file);
    }

    public GlideRequestBuilder<TranscodeType> fromModel(Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    public GlideRequestBuilder<TranscodeType> fromString(String source) {
        return (GlideRequestBuilder<TranscodeType>) super.load(source);
    }

    /**
     * This backs clone(), and the cast expects the superclass copy to keep this runtime class.
     */
    public GlideRequestBuilder<TranscodeType> cloneRequest() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * clone() goes through the superclass copy and hands it back as a GlideRequestBuilder.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return cloneRequest();
    }
}

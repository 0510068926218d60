package com.obrilia.whatsappstatusdownload.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.b.a.e_2;
import com.b.a.g.e;
import com.b.a.k;
import com.b.a.l;

import java.io.File;

/**
 * Request builder whose chained calls return this type, so callers can keep chaining without
 * casting.
 */
public class GlideRequestBuilder<TranscodeType> extends com.b.a.k<TranscodeType> implements Cloneable {

    /**
     * Package-private, so instances come from within this package, as GlideRequestManager.asType
     * does.
     */
    GlideRequestBuilder(e_2 glide, l requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public k a(Bitmap bitmap) {
        return fromBitmap(bitmap);
    }

    @Override
    public k a(e options) {
        return applyOptions(options);
    }

    @Override
    public k a(File file) {
        return fromFile(file);
    }

    @Override
    public k a(Object model) {
        return fromModel(model);
    }

    @Override
    public k a(String source) {
        return fromString(source);
    }

    @Override
    public k b() {
        return cloneRequest();
    }

    /**
     * Each cast here throws ClassCastException unless the superclass call returns a
     * GlideRequestBuilder.
     */
    public GlideRequestBuilder<TranscodeType> fromBitmap(Bitmap bitmap) {
        return (GlideRequestBuilder) super.a(bitmap);
    }

    public GlideRequestBuilder<TranscodeType> applyOptions(e options) {
        return (GlideRequestBuilder) super.a(options);
    }

    public GlideRequestBuilder<TranscodeType> fromFile(File file) {
        return (GlideRequestBuilder) super.a(file);
    }

    public GlideRequestBuilder<TranscodeType> fromModel(Object model) {
        return (GlideRequestBuilder) super.a(model);
    }

    public GlideRequestBuilder<TranscodeType> fromString(String source) {
        return (GlideRequestBuilder) super.a(source);
    }

    public GlideRequestBuilder<TranscodeType> cloneRequest() {
        return (GlideRequestBuilder) super.b();
    }

    /**
     * clone() goes through the superclass copy, so the result is a GlideRequestBuilder rather than
     * a plain Object.clone copy.
     */
    @Override
    public Object clone() {
        return cloneRequest();
    }
}

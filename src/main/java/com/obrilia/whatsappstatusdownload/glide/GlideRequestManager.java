package com.obrilia.whatsappstatusdownload.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.b.a.d.h;
import com.b.a.d.m;
import com.b.a.e_2;
import com.b.a.k;
import com.b.a.l;

import java.io.File;

/**
 * Request manager whose methods hand out GlideRequestBuilder instances and keep options as
 * GlideRequestOptions.
 */
public class GlideRequestManager extends l {

    public GlideRequestManager(e_2 glide, h lifecycle, m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public k a(Bitmap bitmap) {
        return fromBitmap(bitmap);
    }

    @Override
    public k a(File file) {
        return fromFile(file);
    }

    @Override
    public k a(Class type) {
        return asType(type);
    }

    @Override
    public k a(String source) {
        return fromString(source);
    }

    /**
     * Options reaching super are always GlideRequestOptions; any other options are first applied
     * onto a fresh instance.
     */
    @Override
    protected void a(com.b.a.g.e options) {
        super.a((options instanceof GlideRequestOptions) ? options
                : new GlideRequestOptions().applyOptions(options));
    }

    /**
     * These casts rely on super returning a GlideRequestBuilder; otherwise they throw
     * ClassCastException.
     */
    public GlideRequestBuilder<Drawable> fromBitmap(Bitmap bitmap) {
        return (GlideRequestBuilder) super.a(bitmap);
    }

    public GlideRequestBuilder<Drawable> fromFile(File file) {
        return (GlideRequestBuilder) super.a(file);
    }

    public GlideRequestBuilder<Drawable> fromString(String source) {
        return (GlideRequestBuilder) super.a(source);
    }

    /**
     * Constructs the builder itself instead of calling super, so this path needs no cast.
     */
    public <ResourceType> GlideRequestBuilder<ResourceType> asType(Class<ResourceType> type) {
        return new GlideRequestBuilder<>(a, this, type, b);
    }

    @Override
    public k f() {
        return asBitmap();
    }

    @Override
    public k g() {
        return asDrawable();
    }

    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder) super.f();
    }

    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder) super.g();
    }
}

/*
 * A Glide RequestManager subclass that hands out GlideRequestBuilder instances and stores its
 * options as GlideRequestOptions. as() builds a GlideRequestBuilder directly. The load, asBitmap
 * and asDrawable methods call the superclass and cast its result to GlideRequestBuilder.
 */
package com.obrilia.whatsappstatusdownload.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public RequestBuilder<Drawable> load(Bitmap bitmap) {
        return fromBitmap(bitmap);
    }

    @Override
    public RequestBuilder<Drawable> load(File file) {
        return fromFile(file);
    }

    /**
     * Builders created through as() are GlideRequestBuilder instances bound to this manager, which
     * the casts in this class rely on.
     */
    @Override
    public <ResourceType> RequestBuilder<ResourceType> as(Class<ResourceType> type) {
        return asType(type);
    }

    @Override
    public RequestBuilder<Drawable> load(String source) {
        return fromString(source);
    }

    @Override
    protected void setRequestOptions(RequestOptions options) {
        // Options that are not already GlideRequestOptions are copied onto a fresh
        // GlideRequestOptions via applyOptions(), so options stored through this method have that
        // type.
        super.setRequestOptions((options instanceof GlideRequestOptions) ? options
                : new GlideRequestOptions().applyOptions(options));
    }

    public GlideRequestBuilder<Drawable> fromBitmap(Bitmap bitmap) {
        return (GlideRequestBuilder<Drawable>) super.load(bitmap);
    }

    public GlideRequestBuilder<Drawable> fromFile(File file) {
        return (GlideRequestBuilder<Drawable>) super.load(file);
    }

    public GlideRequestBuilder<Drawable> fromString(String source) {
        return (GlideRequestBuilder<Drawable>) super.load(source);
    }

    public <ResourceType> GlideRequestBuilder<ResourceType> asType(Class<ResourceType> type) {
        // glide and context are fields inherited from RequestManager, and this manager is passed
        // as the builder's owner.
        return new GlideRequestBuilder<>(glide, this, type, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }
}

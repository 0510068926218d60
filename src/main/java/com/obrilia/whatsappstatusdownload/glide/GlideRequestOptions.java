package com.obrilia.whatsappstatusdownload.glide;

import android.graphics.Bitmap;

import com.b.a.c.d.a.j;
import com.b.a.c.h;
import com.b.a.c.i;
import com.b.a.c.m;
import com.b.a.g.e;
import com.b.a.i_2;

/**
 * Request options whose option calls return this type.
 */
public final class GlideRequestOptions extends com.b.a.g.e implements Cloneable {

    /**
     * Every cast in this class throws ClassCastException unless the superclass call returns a
     * GlideRequestOptions.
     */
    public final GlideRequestOptions cloneOptions() {
        return (GlideRequestOptions) super.a();
    }

    public final GlideRequestOptions withFirstPreset() {
        return (GlideRequestOptions) super.d();
    }

    public final GlideRequestOptions withSecondPreset() {
        return (GlideRequestOptions) super.e();
    }

    public final GlideRequestOptions withThirdPreset() {
        return (GlideRequestOptions) super.f();
    }

    public final GlideRequestOptions withFourthPreset() {
        return (GlideRequestOptions) super.g();
    }

    public final GlideRequestOptions withFifthPreset() {
        return (GlideRequestOptions) super.h();
    }

    /**
     * The a(...), b(...) and d() to h() overrides only forward to the named methods, so calls made
     * through the base type still hand back this type at runtime.
     */
    @Override
    public e a() {
        return cloneOptions();
    }

    @Override
    public e a(float factor) {
        return withFactor(factor);
    }

    @Override
    public e a(int width, int height) {
        return withSize(width, height);
    }

    @Override
    public e a(j strategy) {
        return withStrategy(strategy);
    }

    @Override
    public e a(i option, Object value) {
        return withOption(option, value);
    }

    @Override
    public e a(m transform) {
        return withBitmapTransform(transform);
    }

    @Override
    public e a(e options) {
        return applyOptions(options);
    }

    @Override
    public e a(i_2 level) {
        return withLevel(level);
    }

    @Override
    public e a(boolean flag) {
        return withPrimaryFlag(flag);
    }

    @Override
    public e b(com.b.a.c.b.i policy) {
        return withStoragePolicy(policy);
    }

    @Override
    public e b(h key) {
        return withKey(key);
    }

    @Override
    public e b(Class type) {
        return withType(type);
    }

    @Override
    public e b(boolean flag) {
        return withSecondaryFlag(flag);
    }

    public final GlideRequestOptions withFactor(float factor) {
        return (GlideRequestOptions) super.a(factor);
    }

    public final GlideRequestOptions withSize(int width, int height) {
        return (GlideRequestOptions) super.a(width, height);
    }

    public final GlideRequestOptions withStrategy(j strategy) {
        return (GlideRequestOptions) super.a(strategy);
    }

    /**
     * The raw-typed override forwards here unchecked; calling this method directly matches the
     * option and value types at compile time.
     */
    public final <T> GlideRequestOptions withOption(i<T> option, T value) {
        return (GlideRequestOptions) super.a(option, value);
    }

    public final GlideRequestOptions withBitmapTransform(m<Bitmap> transform) {
        return (GlideRequestOptions) super.a(transform);
    }

    public final GlideRequestOptions applyOptions(e options) {
        return (GlideRequestOptions) super.a(options);
    }

    public final GlideRequestOptions withLevel(i_2 level) {
        return (GlideRequestOptions) super.a(level);
    }

    public final GlideRequestOptions withStoragePolicy(com.b.a.c.b.i policy) {
        return (GlideRequestOptions) super.b(policy);
    }

    public final GlideRequestOptions withKey(h key) {
        return (GlideRequestOptions) super.b(key);
    }

    /**
     * Takes Class<?> while the override takes a raw Class; both reach the same superclass call.
     */
    public final GlideRequestOptions withType(Class<?> type) {
        return (GlideRequestOptions) super.b(type);
    }

    public final GlideRequestOptions withPrimaryFlag(boolean flag) {
        return (GlideRequestOptions) super.a(flag);
    }

    /**
     * Routes clone() through the superclass copy rather than Object.clone, so the result is a
     * GlideRequestOptions.
     */
    @Override
    public Object clone() {
        return cloneOptions();
    }

    @Override
    public e d() {
        return withFirstPreset();
    }

    public final GlideRequestOptions withSecondaryFlag(boolean flag) {
        return (GlideRequestOptions) super.b(flag);
    }

    @Override
    public e e() {
        return withSecondPreset();
    }

    @Override
    public e f() {
        return withThirdPreset();
    }

    @Override
    public e g() {
        return withFourthPreset();
    }

    @Override
    public e h() {
        return withFifthPreset();
    }
}

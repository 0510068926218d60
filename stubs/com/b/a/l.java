package com.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.b.a.d.h;
import com.b.a.d.m;

import java.io.File;

/**
 * Part of the image-loader stand-in (stubs/): the request manager. Every request goes through
 * a(Class), so a subclass that overrides it decides the builder's type.
 */
public class l {
    protected final e_2 a;
    protected final Context b;
    private com.b.a.g.e options;

    public l(e_2 glide, h lifecycle, m treeNode, Context context) {
        a = glide;
        b = context;
        a(new com.b.a.g.e());
    }

    public k a(String source) {
        return g().a(source);
    }

    public k a(File file) {
        return g().a(file);
    }

    public k a(Bitmap bitmap) {
        return g().a(bitmap);
    }

    public k a(Class type) {
        return new k(a, this, type, b).a(options);
    }

    public k f() {
        return a(Bitmap.class);
    }

    public k g() {
        return a(Drawable.class);
    }

    protected void a(com.b.a.g.e defaultOptions) {
        options = defaultOptions;
    }
}

package com.b.a;

import android.app.Activity;
import android.content.Context;

import com.obrilia.whatsappstatusdownload.glide.GlideRequestManager;

/**
 * Image-loader stand-in (stubs/) for a shortened build of an image-loading library that no
 * registry serves: the entry point that hands out a request manager for a context. In the place of
 * the library's generated factory for the app's declared module (glide/AppGlideModule), that
 * manager is the app's own GlideRequestManager.
 */
public class e_2 {
    private static e_2 loader;

    private static synchronized e_2 get() {
        if (loader == null) {
            loader = new e_2();
        }
        return loader;
    }

    public static l a(Activity activity) {
        return b(activity);
    }

    public static l b(Context context) {
        return new GlideRequestManager(get(), null, null, context);
    }
}

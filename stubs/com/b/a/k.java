package com.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * Part of the image-loader stand-in (stubs/): a request builder that keeps a model and options and
 * loads the model into an ImageView. A file or path is decoded (a video gives a frame), a bitmap
 * is set as it is, an http(s) address is read off the main thread; what can't be read leaves the
 * view as it was.
 */
public class k<T> implements Cloneable {
    private Object model;
    private com.b.a.g.e options;

    public k(e_2 glide, l requestManager, Class<T> transcodeClass, Context context) {
    }

    public k a(String source) {
        return a((Object) source);
    }

    public k a(File file) {
        return a((Object) file);
    }

    public k a(Bitmap bitmap) {
        return a((Object) bitmap);
    }

    public k a(Object source) {
        model = source;
        return this;
    }

    public k a(com.b.a.g.e requestOptions) {
        options = requestOptions;
        return this;
    }

    public k b() {
        try {
            return (k) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public void a(final ImageView view) {
        if (model instanceof Bitmap) {
            view.setImageBitmap((Bitmap) model);
            return;
        }
        if (model == null) {
            return;
        }
        final String source = model.toString();
        if (source.startsWith("http://") || source.startsWith("https://")) {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try (InputStream in = new URL(source).openStream()) {
                        final Bitmap bitmap = BitmapFactory.decodeStream(in);
                        if (bitmap != null) {
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    view.setImageBitmap(bitmap);
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Unreadable: the view stays as it was.
                    }
                }
            }).start();
            return;
        }
        if (!new File(source).isFile()) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source);
        if (bitmap == null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(source);
                bitmap = retriever.getFrameAtTime();
            } catch (RuntimeException e) {
                // Not a video either: the view stays as it was.
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                    // Nothing more to free.
                }
            }
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}

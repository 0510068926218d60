/*
 * Runs one typed Glide chain under Robolectric: cloned options go onto a cloned file request that
 * must fill its view, while a bitmap request for an unwritten path must leave its view empty.
 */
package com.obrilia.whatsappstatusdownload.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obrilia.whatsappstatusdownload.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Job 17: Glide's entry hands out GlideRequestManager, and typed requests chain through
 * GlideRequestManager, GlideRequestBuilder and GlideRequestOptions without a ClassCastException
 * and load the image into an ImageView.
 */
@RunWith(RobolectricTestRunner.class)
public class GlideRequestTest {

    @Test
    public void typedChainLoadsAnImageFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File image = Screens.file(app.getCacheDir(), "status.png");
        // The cast is itself the check: if with() gave back a plain RequestManager, this line
        // would throw ClassCastException.
        GlideRequestManager manager = (GlideRequestManager) Glide.with(app);

        GlideRequestOptions options = new GlideRequestOptions().withSize(10, 10).withOptionalCenterCrop()
                .withSkipMemoryCache(true);
        GlideRequestOptions copy = options.cloneOptions();
        // The copy must be a new object, so later changes to it cannot reach options.
        assertNotSame(options, copy);

        GlideRequestBuilder<Drawable> request = manager.fromFile(image).applyOptions(copy).cloneRequest();
        ImageView view = new ImageView(app);
        request.into(view);
        assertNotNull(Screens.loaded(view));

        ImageView untouched = new ImageView(app);
        // Nothing in this test writes missing.png, so this load fails and nothing reaches the
        // view.
        manager.asBitmap().fromString(new File(app.getCacheDir(), "missing.png").getPath()).into(untouched);
        assertNull(Screens.loaded(untouched));
        // clone() must keep the generated builder type rather than return Glide's base
        // RequestBuilder.
        assertEquals(GlideRequestBuilder.class, manager.asType(Object.class).clone().getClass());
    }
}

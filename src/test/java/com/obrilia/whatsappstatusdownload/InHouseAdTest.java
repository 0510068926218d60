package com.obrilia.whatsappstatusdownload;

import static com.obrilia.whatsappstatusdownload.Screens.intent;
import static com.obrilia.whatsappstatusdownload.Screens.next;
import static com.obrilia.whatsappstatusdownload.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.obrilia.whatsappstatusdownload.activity.StartActivity;
import com.obrilia.whatsappstatusdownload.activity.Webviewww;
import com.obrilia.whatsappstatusdownload.activity.WhatsAppChat;
import com.obrilia.whatsappstatusdownload.allads.AdRegistry;
import com.obrilia.whatsappstatusdownload.allads.Onbackadds;
import com.obrilia.whatsappstatusdownload.saiadds.AdItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Jobs 14 and 15: the in-house ad screen and the privacy page.
 */
@RunWith(RobolectricTestRunner.class)
public class InHouseAdTest {
    File picture;

    @Before
    public void setUp() throws Exception {
        Screens.reset();
        picture = Screens.file(RuntimeEnvironment.getApplication().getCacheDir(), "ad.png");
        // As the in-house ad service would fill the list: the second ad has a picture to show.
        AdRegistry.statusAds.add(new AdItem("missing.png", "missing.png", "https://ads.example/first"));
        AdRegistry.statusAds.add(new AdItem(picture.getPath(), "missing.png", "https://ads.example/second"));
    }

    private static String index() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("contacts", Context.MODE_PRIVATE)
                .getString("name", "0");
    }

    @Test
    public void showsTheStoredAdAndATapAdvancesAndOpensItsLink() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("contacts", Context.MODE_PRIVATE)
                .edit().putString("name", "1").commit();
        Activity ad = start(intent(Onbackadds.class, "string", "1", "activity", "3"));
        assertNotNull(Screens.loaded((ImageView) ad.findViewById(R.id.addshow)));

        ad.findViewById(R.id.clickone).performClick();
        assertEquals("2", index());
        Screens.idle(200);
        // The link opens last, over the restarted screen.
        Intent link = next(ad);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://ads.example/second", link.getDataString());
        assertEquals(Onbackadds.class.getName(), next(ad).getComponent().getClassName());
        assertTrue(ad.isFinishing());
    }

    @Test
    public void closeAndBackRouteByTheActivityExtra() throws Exception {
        Activity ad = start(intent(Onbackadds.class, "string", "1", "activity", "3"));
        assertNull(Screens.loaded((ImageView) ad.findViewById(R.id.addshow)));
        ad.findViewById(R.id.closeapp).performClick();
        assertEquals(WhatsAppChat.class.getName(), next(ad).getComponent().getClassName());
        assertEquals("1", index());

        Activity fromMenu = start(intent(Onbackadds.class, "string", "0", "activity", "0"));
        fromMenu.onBackPressed();
        Intent menu = next(fromMenu);
        assertEquals(StartActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("opendailo", menu.getStringExtra("opendailo"));

        Activity unknown = start(intent(Onbackadds.class, "string", "0", "activity", "9"));
        unknown.onBackPressed();
        assertTrue(next(unknown).hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void privacyPageLoadsItsAddressAndCloses() throws Exception {
        Activity page = start(intent(Webviewww.class));
        WebView web = page.findViewById(R.id.webview);
        assertEquals("https://appvendor.example/privacy.html", shadowOf(web).getLastLoadedUrl());
        Screens.idle(100);
        assertTrue(page.isFinishing());
    }
}

/*
 * Drives the main menu, the splash and the How to use screen by starting each activity from an
 * intent and then reading the intent it started next, without launching that one, so each test
 * sees one hop of navigation at a time. Ad lists in AdRegistry are filled by hand where a test
 * needs an in-house ad at hand. Robolectric reports a connected network by default, and
 * Screens.adsOff cuts it partway through a test so the direct routes can be checked on the same
 * screen.
 */
package com.obrilia.whatsappstatusdownload;

import static com.obrilia.whatsappstatusdownload.Screens.follow;
import static com.obrilia.whatsappstatusdownload.Screens.intent;
import static com.obrilia.whatsappstatusdownload.Screens.next;
import static com.obrilia.whatsappstatusdownload.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.obrilia.whatsappstatusdownload.activity.Howtouse;
import com.obrilia.whatsappstatusdownload.activity.SplashActivity;
import com.obrilia.whatsappstatusdownload.activity.StartActivity;
import com.obrilia.whatsappstatusdownload.activity.StoriesActivity;
import com.obrilia.whatsappstatusdownload.activity.WhatsAppChat;
import com.obrilia.whatsappstatusdownload.allads.AdRegistry;
import com.obrilia.whatsappstatusdownload.allads.Onbackadds;
import com.obrilia.whatsappstatusdownload.saiadds.AdItem;
import com.obrilia.whatsappstatusdownload.util.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Jobs 2, 3 and 13: the main menu, the splash's routing after its ad wait, and How to use; with
 * AdManager's rule seen through the menu with and without a network.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // The lists cleared here are static and outlive each test in the same process, so a story
        // ad added by one test would turn back into an ad jump in the next.
        Screens.reset();
    }

    @Test
    public void menuGoesThroughTheSplashWithAdsOnAndStraightWithAdsOff() throws Exception {
        // Screens.intent pairs its string arguments as name then value, so this adds one extra
        // named none whose value is also none.
        Activity menu = start(intent(StartActivity.class, "none", "none"));
        Screens.tap(menu, "View Statuses");
        // next only reads the intent the menu started and does not start it, so the splash's own
        // delays never run in this test.
        Intent splash = next(menu);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // With a network, the menu hands the splash the extra splashadd and a count of 1; the
        // splash test further down shows count 2 leading to How to use.
        assertEquals("splashadd", splash.getStringExtra("splashadd"));
        assertEquals("1", splash.getStringExtra("count"));

        // From here on no network is active, so the same menu skips the splash and opens the
        // chosen screen at once.
        Screens.adsOff();
        menu.findViewById(R.id.start_chat).performClick();
        assertEquals(WhatsAppChat.class.getName(), next(menu).getComponent().getClassName());
        menu.findViewById(R.id.start_saved).performClick();
        assertEquals(StoriesActivity.class.getName(), next(menu).getComponent().getClassName());
        // The saved button also switches the store's mode to saved, the same mode StoriesTest sets
        // by hand through loadStories.
        assertEquals("saved", AppSettings.getMode());
    }

    @Test
    public void backAsksToExitOrShowsTheInHouseAd() throws Exception {
        Activity menu = start(intent(StartActivity.class));
        menu.onBackPressed();
        // With no story ad at hand, back shows an exit dialog and starts nothing.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertNull(next(menu));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers a button press as a message on the main looper, so the looper must
        // run before finishing is checked.
        Screens.idle(0);
        assertTrue(menu.isFinishing());

        // One story ad at hand turns back into a jump to the in-house ad screen instead of the
        // dialog.
        AdRegistry.storyAds.add(new AdItem("s", "t", "https://ads.example/app"));
        Activity again = start(intent(StartActivity.class));
        again.onBackPressed();
        Intent ad = next(again);
        assertEquals(Onbackadds.class.getName(), ad.getComponent().getClassName());
        // From the menu both extras are 0; the splash test at the end expects 1 and 3 for the same
        // screen.
        assertEquals("0", ad.getStringExtra("string"));
        assertEquals("0", ad.getStringExtra("activity"));
    }

    @Test
    public void openDialogExtraAsksToExitAtOnce() throws Exception {
        // The opendailo extra, with the same name and value, makes the menu show the exit dialog
        // as soon as it starts.
        Activity menu = start(intent(StartActivity.class, "opendailo", "opendailo"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle(0);
        // The negative button only closes the dialog and leaves the menu open.
        assertTrue(!dialog.isShowing() && !menu.isFinishing());
    }

    @Test
    public void splashRoutesByCountAfterNoFillAndHowToUseShowsTheSteps() throws Exception {
        // Count 2 makes How to use the splash's target; with no status ad added, the ad wait ends
        // without a fill and routing goes on.
        Activity splash = start(intent(SplashActivity.class, "splashadd", "splashadd", "count", "2"));
        // follow idles one second, long enough for the splash's delay, then starts what the splash
        // opened.
        Activity howToUse = follow(splash);
        assertEquals(Howtouse.class, howToUse.getClass());
        assertTrue(splash.isFinishing());
        assertNotNull(Screens.find(howToUse.getWindow().getDecorView(), "Recent Stories"));
    }

    @Test
    public void backDuringTheSplashWaitLeavesNothingToOpenLater() {
        // Only created and never resumed, so the splash's wait is still pending when back is
        // pressed.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create();
        splash.get().onBackPressed();
        splash.destroy();
        // A full second passes after destroy; the test expects no activity to have been started by
        // the wait.
        Screens.idle(1000);
        assertNull(next(splash.get()));
    }

    @Test
    public void splashShowsTheInHouseAdFirstWhenOneIsAtHand() throws Exception {
        // A status ad at hand makes the splash open the ad screen first, passing the count 3 on as
        // the activity extra.
        AdRegistry.statusAds.add(new AdItem("s", "t", "https://ads.example/app"));
        Activity splash = start(intent(SplashActivity.class, "splashadd", "splashadd", "count", "3"));
        Screens.idle(1000);
        Intent ad = next(splash);
        assertEquals(Onbackadds.class.getName(), ad.getComponent().getClassName());
        assertEquals("1", ad.getStringExtra("string"));
        assertEquals("3", ad.getStringExtra("activity"));
    }
}

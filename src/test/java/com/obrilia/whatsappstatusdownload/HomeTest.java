package com.obrilia.whatsappstatusdownload;

import static com.obrilia.whatsappstatusdownload.Screens.follow;
import static com.obrilia.whatsappstatusdownload.Screens.intent;
import static com.obrilia.whatsappstatusdownload.Screens.next;
import static com.obrilia.whatsappstatusdownload.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.obrilia.whatsappstatusdownload.activity.HomeActivity;
import com.obrilia.whatsappstatusdownload.activity.Howtouse;
import com.obrilia.whatsappstatusdownload.activity.ImageViewerActivity;
import com.obrilia.whatsappstatusdownload.activity.StartActivity;
import com.obrilia.whatsappstatusdownload.activity.StoriesActivity;
import com.obrilia.whatsappstatusdownload.activity.WhatsAppChat;
import com.obrilia.whatsappstatusdownload.util.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;

/**
 * Jobs 4 to 7 and Home's part of 16: the strip of recent statuses, the buttons, the strip tap and
 * the referrer hand-on.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    File image;

    @Before
    public void setUp() throws Exception {
        Screens.reset();
        image = Screens.status("a.jpg");
        Screens.status("b.mp4");
        Screens.status(".nomedia");
        Screens.grantStorage();
    }

    private RecyclerView strip(Activity home) {
        RecyclerView strip = home.findViewById(R.id.recyclehori);
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 400);
        return strip;
    }

    @Test
    public void homeShowsTheRecentStatusesAndHandlesMenuAndBack() throws Exception {
        Activity home = start(intent(HomeActivity.class));
        RecyclerView strip = strip(home);
        assertEquals(2, strip.getAdapter().getItemCount());
        int video = AppSettings.getStoredFiles().indexOf(new File(AppSettings.getStatusFolder(), "b.mp4"));
        View videoCard = strip.findViewHolderForAdapterPosition(video).itemView;
        assertEquals(View.VISIBLE, videoCard.findViewById(R.id.whatsapp_Video).getVisibility());
        assertEquals(View.INVISIBLE,
                strip.findViewHolderForAdapterPosition(1 - video).itemView.findViewById(R.id.whatsapp_Video).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.frameaddtitle).getVisibility());

        home.onOptionsItemSelected(new RoboMenuItem(R.id.share_actionbar));
        Intent chooser = next(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.obrilia.whatsappstatusdownload",
                share.getStringExtra(Intent.EXTRA_TEXT));

        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        home.onBackPressed();
        assertTrue(next(home) == null && !home.isFinishing());
        drawer.closeDrawer(Gravity.START, false);
        home.onBackPressed();
        assertEquals(StartActivity.class.getName(), next(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void titleShowsWithAdsOff() throws Exception {
        Screens.adsOff();
        Activity home = start(intent(HomeActivity.class));
        assertEquals(View.VISIBLE, home.findViewById(R.id.frameaddtitle).getVisibility());
    }

    @Test
    public void storiesButtonsOpenStoriesInTheirModeOnceStorageIsGranted() throws Exception {
        Activity home = start(intent(HomeActivity.class));
        Screens.tap(home, "Saved Stories");
        assertEquals(StoriesActivity.class, follow(home).getClass());
        assertEquals("saved", AppSettings.getMode());
        Screens.tap(home, "Recent Stories");
        assertEquals(StoriesActivity.class, follow(home).getClass());
        assertEquals("recent", AppSettings.getMode());
    }

    @Test
    public void deniedStorageShowsTheToast() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity home = (HomeActivity) start(intent(HomeActivity.class));
        Screens.tap(home, "Recent Stories");
        home.onRequestPermissionsResult(123, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(home.getString(R.string.if_not_permitted), Screens.toast());
        Screens.idle(1000);
        for (Intent started = next(home); started != null; started = next(home)) {
            assertTrue(started.getComponent() == null
                    || !started.getComponent().getClassName().equals(StoriesActivity.class.getName()));
        }
    }

    @Test
    public void chatAndHowItWorksButtonsOpenTheirScreens() throws Exception {
        Activity home = start(intent(HomeActivity.class));
        Screens.tap(home, "WhatsApp Direct");
        assertEquals(WhatsAppChat.class, follow(home).getClass());
        Screens.tap(home, "How It Works");
        assertEquals(Howtouse.class.getName(), next(home).getComponent().getClassName());
        Screens.adsOff();
        Screens.tap(home, "WhatsApp Direct");
        assertEquals(WhatsAppChat.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void stripTapOpensTheViewerOnThatStatus() throws Exception {
        Activity home = start(intent(HomeActivity.class));
        int position = AppSettings.getStoredFiles().indexOf(image);
        strip(home).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.view2).performClick();
        Activity viewer = follow(home);
        assertEquals(ImageViewerActivity.class, viewer.getClass());
        assertEquals(image.getPath(), viewer.getIntent().getStringExtra("path"));
        assertEquals(position, viewer.getIntent().getIntExtra("position", -1));
        assertEquals("adapter", viewer.getIntent().getStringExtra("adapter"));
    }

    @Test
    public void storedReferrerIsHandedOnToTheInstalledApp() throws Exception {
        Intent install = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=friend");
        RuntimeEnvironment.getApplication().sendBroadcast(install);
        Screens.idle(0);
        PackageInfo funcatch = new PackageInfo();
        funcatch.packageName = "com.funcatch";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(funcatch);

        start(intent(HomeActivity.class));
        Intent handedOn = null;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.funcatch".equals(sent.getPackage())) handedOn = sent;
        }
        assertEquals("com.android.vending.INSTALL_REFERRER", handedOn.getAction());
        assertEquals("utm_source=friend", handedOn.getStringExtra("referrer"));
    }
}

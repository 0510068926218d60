/*
 * Opens the video and image viewers with a path and a position into the list AppSettings last
 * loaded, then drives their playback controls and option items directly. Menu items are passed as
 * RoboMenuItem objects to onOptionsItemSelected, and each result is read as the intent the viewer
 * started or the toast it showed. The same save item copies a recent status and deletes a saved
 * file. After a save the viewer moves on to the splash with a network and to home without one;
 * after a delete it opens home.
 */
package com.obrilia.whatsappstatusdownload;

import static com.obrilia.whatsappstatusdownload.Screens.intent;
import static com.obrilia.whatsappstatusdownload.Screens.next;
import static com.obrilia.whatsappstatusdownload.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.obrilia.whatsappstatusdownload.activity.HomeActivity;
import com.obrilia.whatsappstatusdownload.activity.ImageViewerActivity;
import com.obrilia.whatsappstatusdownload.activity.SplashActivity;
import com.obrilia.whatsappstatusdownload.activity.VideoViewerActivity;
import com.obrilia.whatsappstatusdownload.util.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

/**
 * Jobs 10 and 11: the video and image viewers on the list their caller showed, and their menus.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    @Before
    public void setUp() {
        Screens.reset();
    }

    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** A file: address in the stream would be refused on Android 7 and later. */
    private static void assertSharedAsVideo(Intent share) {
        assertEquals("video/*", share.getType());
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void videoViewerPlaysThePositionAndWrapsAndItsMenuSavesAndShares() throws Exception {
        // Both videos go into the recent list, and the viewer is opened on index 1 of that same
        // list in the store's order.
        Screens.status("a.mp4");
        Screens.status("b.mp4");
        AppSettings.loadRecentStatuses();
        List<File> videos = AppSettings.getRecentVideos();
        Intent open = intent(VideoViewerActivity.class, "path", videos.get(1).getPath());
        Activity viewer = start(open.putExtra("position", 1));
        VideoView video = viewer.findViewById(R.id.videoView);
        // Robolectric's VideoView shadow records the path it was given, so the test sees what
        // would play.
        assertEquals(videos.get(1).getPath(), shadowOf(video).getVideoPath());

        // The controller and its next and previous listeners are private fields of the platform
        // classes, read by reflection so the test can press them without a window.
        MediaController controller = ReflectionHelpers.getField(video, "mMediaController");
        View.OnClickListener nextListener = ReflectionHelpers.getField(controller, "mNextListener");
        View.OnClickListener previousListener = ReflectionHelpers.getField(controller, "mPrevListener");
        // Next from index 1, the last of two, wraps to index 0; previous from 0 wraps back to 1.
        nextListener.onClick(null);
        assertEquals(videos.get(0).getPath(), shadowOf(video).getVideoPath());
        previousListener.onClick(null);
        assertEquals(videos.get(1).getPath(), shadowOf(video).getVideoPath());

        // Share goes out through a chooser whose inner intent carries the video as a content URI.
        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        Intent chooser = next(viewer);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertSharedAsVideo(chooser.getParcelableExtra(Intent.EXTRA_INTENT));
        // The stories item aims its inner intent at the messenger package directly, with the same
        // video share inside.
        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.action_stories));
        Intent toMessenger = next(viewer).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", toMessenger.getPackage());
        assertSharedAsVideo(toMessenger);

        // Saving a recent video copies it under its own name and, with a network, leads on to the
        // splash with a count of 5.
        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertEquals(viewer.getString(R.string.saved_sucess), Screens.toast());
        assertTrue(new File(AppSettings.getSavedFolder(), videos.get(1).getName()).isFile());
        Intent leadOn = next(viewer);
        assertEquals(SplashActivity.class.getName(), className(leadOn));
        assertEquals("5", leadOn.getStringExtra("count"));
    }

    @Test
    public void videoViewerDeletesASavedVideoAndOpensHome() throws Exception {
        File saved = Screens.file(AppSettings.getSavedFolder(), "c.mp4");
        // Saved mode with the saved folder loaded makes the save item delete c.mp4.
        AppSettings.loadStories("saved");
        AppSettings.loadStatuses();
        Intent open = intent(VideoViewerActivity.class, "path", saved.getPath());
        Activity viewer = start(open.putExtra("position", 0));
        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertFalse(saved.exists());
        // Once the file is gone the viewer leaves for home.
        assertEquals(HomeActivity.class.getName(), className(next(viewer)));
    }

    @Test
    public void videoViewerWithoutExtrasSaysSo() throws Exception {
        Screens.status("a.mp4");
        // A video is loaded, so the list is not empty and the error toast comes from the missing
        // path and position extras alone.
        AppSettings.loadRecentStatuses();
        Activity viewer = start(intent(VideoViewerActivity.class));
        assertEquals(viewer.getString(R.string.imageviewer_error), Screens.toast());
    }

    @Test
    public void imageViewerShowsThePositionOfTheStripAndItsMenuSaves() throws Exception {
        Screens.status("a.jpg");
        Screens.status("b.mp4");
        AppSettings.refreshFiles();
        // refreshFiles lists both files, so the image's index is looked up rather than assumed;
        // File equality compares the paths.
        int position = AppSettings.getStatusFiles().indexOf(new File(AppSettings.getStatusFolder(), "a.jpg"));
        Intent open = intent(ImageViewerActivity.class, "path", AppSettings.getStatusFiles().get(position).getPath(),
                "adapter", "adapter");
        Activity viewer = start(open.putExtra("position", position));
        // Glide decodes off the main thread, so loaded polls until the view has a drawable or two
        // seconds pass.
        assertNotNull(Screens.loaded((ImageView) viewer.findViewById(R.id.imageView)));

        // With ads off, saving goes straight to home instead of the splash.
        Screens.adsOff();
        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertTrue(new File(AppSettings.getSavedFolder(), "a.jpg").isFile());
        assertEquals(HomeActivity.class.getName(), className(next(viewer)));
    }

    @Test
    public void imageViewerOnSavedImagesDeletesAndSharesAsImage() throws Exception {
        Screens.file(AppSettings.getSavedFolder(), "a.png");
        File second = Screens.file(AppSettings.getSavedFolder(), "b.png");
        // Setting b.png's time to 0 makes it the older file, which the test opens at position 1,
        // so the saved list is expected newest first.
        second.setLastModified(0);
        AppSettings.loadStories("saved");
        AppSettings.loadStatuses();
        Intent open = intent(ImageViewerActivity.class, "path", second.getPath());
        Activity viewer = start(open.putExtra("position", 1));
        assertNotNull(Screens.loaded((ImageView) viewer.findViewById(R.id.imageView)));

        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        assertEquals("image/*", ((Intent) next(viewer).getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // Here save deletes the file and drops it from the store's image list.
        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertFalse(second.exists());
        assertNull(AppSettings.getImages().contains(second) ? second : null);
        assertEquals(HomeActivity.class.getName(), className(next(viewer)));
    }
}

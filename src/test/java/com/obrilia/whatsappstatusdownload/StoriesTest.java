/*
 * Writes real files into the status and saved folders, loads them through AppSettings, and checks
 * the stories screen, its grid cards and the store underneath. The screen's adapters and grids are
 * read through AdapterRegistry's static fields, so each test starts StoriesActivity first and then
 * reaches its grids from there. The helpers lay out a grid on a fixed 1080 by 1920 frame so
 * RecyclerView binds its cards, and load a mode before starting the screen so its title and lists
 * follow that mode.
 */
package com.obrilia.whatsappstatusdownload;

import static com.obrilia.whatsappstatusdownload.Screens.intent;
import static com.obrilia.whatsappstatusdownload.Screens.next;
import static com.obrilia.whatsappstatusdownload.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.obrilia.whatsappstatusdownload.activity.ImageViewerActivity;
import com.obrilia.whatsappstatusdownload.activity.StoriesActivity;
import com.obrilia.whatsappstatusdownload.adapter.AdapterRegistry;
import com.obrilia.whatsappstatusdownload.util.AppSettings;
import com.obrilia.whatsappstatusdownload.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

/**
 * Jobs 8 and 9: the stories screen's tabs and grids, and a grid card's view, share, save and
 * delete; then the store's rules.
 */
@RunWith(RobolectricTestRunner.class)
public class StoriesTest {

    @Before
    public void setUp() {
        Screens.reset();
    }

    private static View card(RecyclerView grid, int position) {
        // RecyclerView creates view holders only during layout, so without this measure and layout
        // findViewHolderForAdapterPosition returns null and reading itemView would throw.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // The position must be one laid out within the 1080 by 1920 frame; a card outside it has
        // no holder.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Activity stories(String mode) throws Exception {
        // The mode is set before the start so the screen finds it already chosen; the idle then
        // runs what the screen posted within a second.
        AppSettings.loadStories(mode);
        Activity stories = start(intent(StoriesActivity.class));
        Screens.idle(1000);
        return stories;
    }

    @Test
    public void recentStoriesShowTabsAndGridsAndACardSavesAndShares() throws Exception {
        // One image and one video in the status folder give each tab exactly one card.
        File image = Screens.status("a.jpg");
        Screens.status("b.mp4");
        Activity stories = stories("recent");
        assertEquals("Recent Stories", ((Toolbar) stories.findViewById(R.id.toolbar)).getTitle());
        TabLayout tabs = stories.findViewById(R.id.tabs);
        assertEquals("Images", tabs.getTabAt(0).getText());
        assertEquals("Videos", tabs.getTabAt(1).getText());
        assertEquals(1, AdapterRegistry.recentImageAdapter.getItemCount());
        assertEquals(1, AdapterRegistry.recentVideoAdapter.getItemCount());

        // Card 0 of the image grid is a.jpg, the only image.
        View card = card(AdapterRegistry.recentImageList, 0);
        // Tapping the card's vvr view opens the image viewer with the file's path and its index in
        // the list.
        card.findViewById(R.id.vvr).performClick();
        Intent view = next(stories);
        assertEquals(ImageViewerActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(image.getPath(), view.getStringExtra("path"));
        assertEquals(0, view.getIntExtra("position", -1));

        card.findViewById(R.id.sharefilebutton).performClick();
        // The share goes out wrapped in a chooser, so the real share intent is the chooser's
        // EXTRA_INTENT.
        Intent share = next(stories).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI under the app's FileProvider authority, not a file path; Screens.reset
        // clears FileProvider's cached roots so this authority maps to this test's storage.
        assertEquals("content", uri.getScheme());
        assertEquals(Util.AUTHORITY, uri.getAuthority());

        Button save = card.findViewById(R.id.saveORdelete);
        assertEquals("Save", save.getText().toString());
        // On a recent card the button reads Save and copies: the copy lands in the saved folder
        // while the status file stays in place.
        save.performClick();
        assertEquals(stories.getString(R.string.story_saved), Screens.toast());
        assertTrue(new File(AppSettings.getSavedFolder(), "a.jpg").isFile());
        assertTrue(image.isFile());
    }

    @Test
    public void savedStoriesDeleteAndAnEmptyListShowsTheWarning() throws Exception {
        // A video beside the image checks that deleting the last image leaves the video tab with
        // its one card.
        Screens.file(AppSettings.getSavedFolder(), "kept.mp4");
        File saved = Screens.file(AppSettings.getSavedFolder(), "c.png");
        Activity stories = stories("saved");
        assertEquals("Saved Stories", ((Toolbar) stories.findViewById(R.id.toolbar)).getTitle());
        // In saved mode the same card button reads Delete.
        Button delete = card(AdapterRegistry.imageRecycler, 0).findViewById(R.id.saveORdelete);
        assertEquals("Delete", delete.getText().toString());

        // Deleting the only image removes the file and empties the store's image list.
        delete.performClick();
        assertFalse(saved.exists());
        assertTrue(AppSettings.getImages().isEmpty());
        // With the list empty, position 0 of the grid holds a warning row that has no save or
        // delete button.
        View warning = card(AdapterRegistry.imageRecycler, 0);
        assertNotNull(Screens.find(warning, "No status found"));
        assertEquals(null, warning.findViewById(R.id.saveORdelete));
        assertEquals(1, AdapterRegistry.videoAdapter.getItemCount());
    }

    @Test
    public void storeKeepsImagesApartFromVideosAndRecentApartFromSaved() throws Exception {
        // Extensions match regardless of case, so b.MP4 counts as a video, while c.opus lands in
        // neither list.
        Screens.status("a.jpg");
        Screens.status("b.MP4");
        Screens.status("c.opus");
        Screens.file(AppSettings.getSavedFolder(), "d.webp");
        // Recent loading reads the status folder and plain loading the saved folder, so d.webp
        // appears only as a saved image.
        AppSettings.loadRecentStatuses();
        AppSettings.loadStatuses();
        assertEquals("[a.jpg]", names(AppSettings.getRecentImages()));
        assertEquals("[b.MP4]", names(AppSettings.getRecentVideos()));
        assertEquals("[d.webp]", names(AppSettings.getImages()));
        assertTrue(AppSettings.getVideos().isEmpty());

        // refreshFiles lists the status folder's shown files, again without the .opus file.
        AppSettings.refreshFiles();
        assertEquals("[a.jpg, b.MP4]", names(AppSettings.getDisplayedFiles()));
    }

    @Test
    public void saveMakesTheFolderAndFailsWhenItCannot() throws Exception {
        File status = Screens.status("a.jpg");
        Util.save(status);
        // The saved copy has the PNG's full length, so save copies the bytes rather than only
        // creating an empty file.
        assertEquals(Screens.PNG.length, new File(AppSettings.getSavedFolder(), "a.jpg").length());

        Util.delete(new File(AppSettings.getSavedFolder(), "a.jpg"));
        // Replacing the saved folder with a plain file of that name makes creating the folder
        // impossible.
        AppSettings.getSavedFolder().delete();
        AppSettings.getSavedFolder().createNewFile();
        try {
            Util.save(status);
            fail("saved into a folder that is a file");
        } catch (IOException expected) {
            // The failed save leaves that plain file in place.
            assertTrue(AppSettings.getSavedFolder().isFile());
        }
    }

    private static String names(java.util.List<File> files) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (File file : files) names.add(file.getName());
        // Sorting makes the result independent of the order in which the folder is listed, which
        // File.listFiles does not promise.
        java.util.Collections.sort(names);
        return names.toString();
    }
}

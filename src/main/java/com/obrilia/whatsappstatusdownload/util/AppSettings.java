package com.obrilia.whatsappstatusdownload.util;

import android.os.Environment;

import com.obrilia.whatsappstatusdownload.activity.SharedState;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * Process-wide store of the status lists: the recent statuses that WhatsApp leaves in its
 * .Statuses folder, the statuses saved into this app's folder, and the mode ("recent" or "saved")
 * the stories screen shows.
 */
public class AppSettings {
    private static String mode = "recent";
    private static final ArrayList<File> recentImages = new ArrayList<>();
    private static final ArrayList<File> recentVideos = new ArrayList<>();
    private static final ArrayList<File> images = new ArrayList<>();
    private static final ArrayList<File> videos = new ArrayList<>();

    public static File getStatusFolder() {
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    public static File getSavedFolder() {
        return new File(Environment.getExternalStorageDirectory(), "StatusDownloader");
    }

    public static boolean isVideo(File file) {
        return file.getName().toLowerCase().endsWith(".mp4");
    }

    public static boolean isImage(File file) {
        String name = file.getName().toLowerCase();
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                || name.endsWith(".gif") || name.endsWith(".webp");
    }

    /**
     * Splits the files of a folder, newest first, into images and videos; anything else is left
     * out.
     */
    private static void load(File folder, ArrayList<File> imageList, ArrayList<File> videoList) {
        imageList.clear();
        videoList.clear();
        File[] found = folder.listFiles();
        if (found == null) return;
        Arrays.sort(found, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : found) {
            if (isImage(file)) imageList.add(file);
            else if (isVideo(file)) videoList.add(file);
        }
    }

    /** The home strip's list. */
    public static ArrayList<File> getStoredFiles() {
        return SharedState.files;
    }

    public static ArrayList<File> getDisplayedFiles() {
        return SharedState.files;
    }

    public static ArrayList<File> getStatusFiles() {
        return SharedState.files;
    }

    /** Fills the home strip's list with the recent images and videos. */
    public static void refreshFiles() {
        loadRecentStatuses();
        SharedState.files.clear();
        SharedState.files.addAll(recentImages);
        SharedState.files.addAll(recentVideos);
    }

    public static void loadStories(String type) {
        mode = type;
    }

    public static String getStoriesType() {
        return mode;
    }

    public static String getMode() {
        return mode;
    }

    public static String getSelectedSection() {
        return mode;
    }

    public static void clearRecentStories() {
        recentImages.clear();
        recentVideos.clear();
    }

    public static void clearSavedStories() {
        images.clear();
        videos.clear();
    }

    public static void loadRecentStatuses() {
        load(getStatusFolder(), recentImages, recentVideos);
    }

    public static void loadStatuses() {
        load(getSavedFolder(), images, videos);
    }

    public static ArrayList<File> getRecentImages() {
        return recentImages;
    }

    public static ArrayList<File> getRecentVideos() {
        return recentVideos;
    }

    public static ArrayList<File> getRecentFiles() {
        return recentVideos;
    }

    public static ArrayList<File> getImages() {
        return images;
    }

    public static ArrayList<File> getSavedImages() {
        return images;
    }

    public static ArrayList<File> getVideos() {
        return videos;
    }

    public static ArrayList<File> getSavedVideos() {
        return videos;
    }

    public static ArrayList<File> getAllFiles() {
        return videos;
    }
}

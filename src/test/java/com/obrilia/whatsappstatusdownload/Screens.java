package com.obrilia.whatsappstatusdownload;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obrilia.whatsappstatusdownload.activity.SharedState;
import com.obrilia.whatsappstatusdownload.allads.AdRegistry;
import com.obrilia.whatsappstatusdownload.util.AppSettings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Base64;
import java.util.Map;

/**
 * Test helper that does Android's part: starts the activity an intent names and lets the main
 * looper run what the app posted.
 */
public final class Screens {
    private Screens() {
    }

    /** A real 1x1 PNG image. */
    public static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    /** Empties the app's process-wide lists, as a fresh start of the app would find them. */
    public static void reset() {
        SharedState.files.clear();
        AppSettings.clearRecentStories();
        AppSettings.clearSavedStories();
        AppSettings.loadStories("recent");
        AdRegistry.statusAds.clear();
        AdRegistry.storyAds.clear();
        // FileProvider keeps each authority's roots for the process; each test has new storage.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Glide keeps one instance, with its caches and threads, for the process; each test has a new app.
        Glide.tearDown();
    }

    /** Ads are on while a network is connected, as under Robolectric by default; this cuts it. */
    public static void adsOff() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Writes a file into a folder, making the folder; an image name gets a real PNG. */
    public static File file(File folder, String name) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.endsWith(".mp4") ? new byte[]{0, 0, 0, 24} : PNG);
        }
        return file;
    }

    /** Writes a status file, as the messenger leaves it. */
    public static File status(String name) throws IOException {
        return file(AppSettings.getStatusFolder(), name);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(View view) {
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    /** The first shown view of the tree whose text contains the given words, or null. */
    public static View find(View view, String words) {
        if (view.isShown() && text(view).contains(words)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), words);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown view of the screen whose text contains the given words. */
    public static void tap(Activity activity, String words) {
        find(activity.getWindow().getDecorView(), words).performClick();
    }

    /** An intent for one of the app's screens with string extras given as name, value pairs. */
    public static Intent intent(Class<?> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    /** Starts the activity that the intent names and runs what it posted up to now. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(0);
        return activity;
    }

    /** Lets the main looper run what is due within the given milliseconds. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits up to two seconds for Glide, which loads off the main thread, to fill the view. */
    public static Drawable loaded(ImageView view) throws InterruptedException {
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle(0);
        }
        return view.getDrawable();
    }

    /** The intent the activity started last, or null. */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits out the app's short delays, then starts the activity this one opened. */
    public static Activity follow(Activity activity) throws ClassNotFoundException {
        idle(1000);
        return start(next(activity));
    }
}

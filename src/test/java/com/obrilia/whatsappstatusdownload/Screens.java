package com.obrilia.whatsappstatusdownload;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Test helper that does Android's part: starts the activity an intent names and lets the main
 * looper run what the app posted.
 */
public final class Screens {
    private Screens() {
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

package com.obrilia.whatsappstatusdownload;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrilia.whatsappstatusdownload.activity.SplashActivity;
import com.obrilia.whatsappstatusdownload.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The start of the app under Robolectric, its host here: Android's part and no more. It resolves
 * the MAIN/LAUNCHER activity from the manifest, starts it, lets the app's own start run, and prints
 * the activity then in front with the texts it shows. It is also job 1's test.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launchOpensTheMainMenu() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        main.setClassName(app, found.get(0).activityInfo.name);

        Activity launched = Screens.start(main);
        System.out.println("Started from the manifest: " + launched.getClass().getName());
        Activity front = Screens.follow(launched);
        System.out.println("In front: " + front.getClass().getName());
        print(front.getWindow().getDecorView());

        assertEquals(SplashActivity.class, launched.getClass());
        assertEquals(StartActivity.class, front.getClass());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

package com.obrilia.whatsappstatusdownload.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.obrilia.whatsappstatusdownload.R;
import com.obrilia.whatsappstatusdownload.allads.AdRegistry;
import com.obrilia.whatsappstatusdownload.allads.Onbackadds;
import com.obrilia.whatsappstatusdownload.util.AppSettings;

/**
 * Main menu. Each button carries the key that SplashActivity.openNextScreen routes by: "1" Home,
 * "2" How to use, "3" direct chat, "4" saved statuses. With ads on the splash waits for an ad
 * first; with ads off the screen opens at once.
 */
public class StartActivity extends AppCompatActivity {
    AdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        adManager = new AdManager(this);
        bind(R.id.start_home, "1");
        bind(R.id.start_howtouse, "2");
        bind(R.id.start_chat, "3");
        bind(R.id.start_saved, "4");
        // Onbackadds comes back here with "opendailo" when the user leaves its ad.
        if (getIntent().getStringExtra("opendailo") != null) {
            showExitDialog();
        }
    }

    private void bind(int buttonId, final String key) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScreen(key);
            }
        });
    }

    private void openScreen(String key) {
        if (key.equals("4")) {
            AppSettings.clearSavedStories();
            AppSettings.loadStories("saved");
        }
        if (adManager.shouldShowAds()) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("splashadd", "splashadd");
            intent.putExtra("count", key);
            startActivity(intent);
            overridePendingTransition(0, 0);
            return;
        }
        Class<?> screen;
        switch (key) {
            case "1":
                screen = HomeActivity.class;
                break;
            case "2":
                screen = Howtouse.class;
                break;
            case "3":
                screen = WhatsAppChat.class;
                break;
            default:
                screen = StoriesActivity.class;
                break;
        }
        startActivity(new Intent(this, screen));
        overridePendingTransition(R.anim.start, R.anim.end);
    }

    /**
     * With ads on and in-house ads at hand, Back shows one before leaving; else it asks to exit.
     */
    @Override
    public void onBackPressed() {
        if (adManager.shouldShowAds()
                && (AdRegistry.statusAds.size() > 0 || AdRegistry.storyAds.size() > 0)) {
            Intent intent = new Intent(this, Onbackadds.class);
            intent.putExtra("heelloo", "heelloo");
            intent.putExtra("string", AdRegistry.statusAds.size() > 0 ? "1" : "0");
            intent.putExtra("activity", "0");
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        } else {
            showExitDialog();
        }
    }

    private void showExitDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.exit_title)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishAffinity();
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }
}

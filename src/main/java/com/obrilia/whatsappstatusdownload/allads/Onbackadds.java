/*
 * Shows a full-screen ad image when the user backs out of a screen, then sends them on to a
 * destination screen. onCreate reads three intent extras: "string" picks the ad list ("1" for
 * status ads, anything else for story ads), "activity" picks where closing leads, and "saved" is
 * passed along to one destination. The ad to show is a position kept as a string under key "name"
 * in the "contacts" preferences, and the show, tap, close and back paths all read and advance that
 * one value. Tapping the ad restarts this screen and opens the ad's link, while close or back
 * moves on to the destination.
 */
package com.obrilia.whatsappstatusdownload.allads;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrilia.whatsappstatusdownload.R;
import com.obrilia.whatsappstatusdownload.activity.HomeActivity;
import com.obrilia.whatsappstatusdownload.activity.Howtouse;
import com.obrilia.whatsappstatusdownload.activity.StartActivity;
import com.obrilia.whatsappstatusdownload.activity.StoriesActivity;
import com.obrilia.whatsappstatusdownload.activity.WhatsAppChat;
import com.obrilia.whatsappstatusdownload.saiadds.AdItem;

public class Onbackadds extends Activity {
    FirebaseAnalytics analytics;
    int adPosition = 0;
    int spareCount = 0;
    boolean adsExhausted = false;
    CardView closeCard;
    ImageView adImageView;
    RelativeLayout clickArea;
    /**
     * Defaults to "0" but onCreate overwrites it from the "string" extra; "1" selects the status
     * list and the status-size wrap in navigation, and any other value selects the story list.
     */
    String stringFlag = "0";
    int pageIndex = 0;
    /**
     * Value of the "activity" extra; it ("0" to "5" or anything else) picks the destination in
     * both navigate methods.
     */
    String activityKey;
    /**
     * Value of the "saved" extra, passed on only when navigateToActivityWithSaved goes to
     * HomeActivity in case "1".
     */
    String savedExtra;
    /**
     * Stored ad position as text, read from preferences at the start of each show method.
     */
    String savedIndex;

    /**
     * Displays the status ad at the stored position and wires the tap and close actions. A stored
     * position at or past the list end is reset to "0" first, so with 3 ads a stored "3" shows the
     * first ad. With an empty list no image is loaded and the tap area gets no listener, but the
     * close card is still wired.
     */
    private void showStatusAd() {
        savedIndex = getSharedPreferences("contacts", MODE_PRIVATE).getString("name", "0");

        if (Integer.parseInt(savedIndex) >= AdRegistry.statusAds.size()) {
            SharedPreferences.Editor edit1 = getSharedPreferences("contacts", MODE_PRIVATE).edit();
            edit1.putString("name", "0");
            edit1.apply();
            savedIndex = "0";
        }

        if (AdRegistry.statusAds.size() >= 1) {
            if (Integer.parseInt(savedIndex) + 1 <= AdRegistry.statusAds.size()) {
                AdItem item = AdRegistry.statusAds.get(Integer.parseInt(savedIndex));
                // Glide loads the image in the background into the view; the listener below is set
                // without waiting for the load to finish.
                Glide.with(this).load(item.getStatusImageUrl()).into(adImageView);
                clickArea.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Advance the stored ad index, restart this screen and open the ad's link
                        String name = getSharedPreferences("contacts", MODE_PRIVATE).getString("name", "0");
                        // The increment uses a fresh read, not savedIndex, and the wrap compares
                        // the old value: with 3 ads a stored "2" becomes "3" and stays so until
                        // the next showStatusAd resets it, while a stored "3" would become "4" and
                        // then be reset to "0".
                        SharedPreferences.Editor edit1 = getSharedPreferences("contacts", MODE_PRIVATE).edit();
                        edit1.putString("name", "" + (Integer.parseInt(name) + 1));
                        edit1.apply();
                        if (Integer.parseInt(name) == AdRegistry.statusAds.size()) {
                            SharedPreferences.Editor edit2 = getSharedPreferences("contacts", MODE_PRIVATE).edit();
                            edit2.putString("name", "0");
                            edit2.apply();
                        }
                        // After 100 ms this screen finishes and restarts with its own intent, so
                        // the same extras come back and the next ad shows; the link is opened 50
                        // ms later, after the restart has been started.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = getIntent();
                                // Zero-resource transitions around finish and restart, together
                                // with FLAG_ACTIVITY_NO_ANIMATION, suppress the exit and enter
                                // animations.
                                overridePendingTransition(0, 0);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                finish();
                                overridePendingTransition(0, 0);
                                startActivity(intent);
                            }
                        }, 100);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // ACTION_VIEW hands the ad's link URI to whichever app handles it;
                                // item is the ad that was shown when this listener was set.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLinkUrl())));
                            }
                        }, 150);
                    }
                });
            } else {
                adPosition = 0;
                adsExhausted = true;
                SharedPreferences.Editor edit1 = getSharedPreferences("contacts", MODE_PRIVATE).edit();
                edit1.putString("name", "0");
                edit1.apply();
            }
        }

        // Wired after the ad block so closing works even with no ads; the flag picks which list's
        // size governs the position wrap during navigation.
        closeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stringFlag.equals("1")) {
                    navigateToActivity();
                } else {
                    navigateToActivityWithSaved();
                }
            }
        });
    }

    /**
     * Same flow as showStatusAd but over storyAds and each item's story image. Both lists share
     * the one stored position, so switching lists carries the count across, and it is reset only
     * when it reaches the current list's size.
     */
    private void showStoryAd() {
        savedIndex = getSharedPreferences("contacts", MODE_PRIVATE).getString("name", "0");

        if (Integer.parseInt(savedIndex) >= AdRegistry.storyAds.size()) {
            SharedPreferences.Editor edit1 = getSharedPreferences("contacts", MODE_PRIVATE).edit();
            edit1.putString("name", "0");
            edit1.apply();
            savedIndex = "0";
        }

        if (AdRegistry.storyAds.size() >= 1) {
            if (Integer.parseInt(savedIndex) + 1 <= AdRegistry.storyAds.size()) {
                AdItem item = AdRegistry.storyAds.get(Integer.parseInt(savedIndex));
                Glide.with(this).load(item.getStoryImageUrl()).into(adImageView);
                clickArea.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Advance the stored ad index, restart this screen and open the ad's link
                        String name = getSharedPreferences("contacts", MODE_PRIVATE).getString("name", "0");
                        SharedPreferences.Editor edit1 = getSharedPreferences("contacts", MODE_PRIVATE).edit();
                        edit1.putString("name", "" + (Integer.parseInt(name) + 1));
                        edit1.apply();
                        // The wrap is checked against the story list's size here.
                        if (Integer.parseInt(name) == AdRegistry.storyAds.size()) {
                            SharedPreferences.Editor edit2 = getSharedPreferences("contacts", MODE_PRIVATE).edit();
                            edit2.putString("name", "0");
                            edit2.apply();
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = getIntent();
                                overridePendingTransition(0, 0);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                finish();
                                overridePendingTransition(0, 0);
                                startActivity(intent);
                            }
                        }, 100);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLinkUrl())));
                            }
                        }, 150);
                    }
                });
            } else {
                adPosition = 0;
                adsExhausted = true;
                SharedPreferences.Editor edit1 = getSharedPreferences("contacts", MODE_PRIVATE).edit();
                edit1.putString("name", "0");
                edit1.apply();
            }
        }

        closeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stringFlag.equals("1")) {
                    navigateToActivity();
                } else {
                    navigateToActivityWithSaved();
                }
            }
        });
    }

    /**
     * Advances the stored position with the wrap tested against the status list, then opens the
     * screen chosen by activityKey. Cases "1" to "5" finish and return on their own, so the final
     * finish() runs only after case "0" and the default.
     */
    private void navigateToActivity() {
        String name = getSharedPreferences("contacts", MODE_PRIVATE).getString("name", "0");
        SharedPreferences.Editor edit1 = getSharedPreferences("contacts", MODE_PRIVATE).edit();
        edit1.putString("name", "" + (Integer.parseInt(name) + 1));
        edit1.apply();
        if (Integer.parseInt(name) == AdRegistry.statusAds.size()) {
            SharedPreferences.Editor edit2 = getSharedPreferences("contacts", MODE_PRIVATE).edit();
            edit2.putString("name", "0");
            edit2.apply();
        }

        Intent intent;
        switch (activityKey) {
            // Case "0" opens StartActivity with the "opendailo" extra; its break leads to the
            // finish() at the end.
            case "0":
                intent = new Intent(Onbackadds.this, StartActivity.class);
                intent.putExtra("opendailo", "opendailo");
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;
            case "1":
                intent = new Intent(Onbackadds.this, HomeActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
                return;
            case "2":
                intent = new Intent(Onbackadds.this, Howtouse.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
                return;
            case "3":
                intent = new Intent(Onbackadds.this, WhatsAppChat.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
                return;
            case "4":
                intent = new Intent(Onbackadds.this, StoriesActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
                return;
            case "5":
                intent = new Intent(Onbackadds.this, HomeActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
                return;
            // Any other key sends the user to the device home screen through a launcher intent
            // with CATEGORY_HOME.
            default:
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(startMain);
                break;
        }
        finish();
    }

    /**
     * Same as navigateToActivity, except the wrap is tested against the story list and case "1"
     * forwards savedExtra to HomeActivity as "saved"; case "5" opens HomeActivity without it.
     */
    private void navigateToActivityWithSaved() {
        String name = getSharedPreferences("contacts", MODE_PRIVATE).getString("name", "0");
        SharedPreferences.Editor edit1 = getSharedPreferences("contacts", MODE_PRIVATE).edit();
        edit1.putString("name", "" + (Integer.parseInt(name) + 1));
        edit1.apply();
        if (Integer.parseInt(name) == AdRegistry.storyAds.size()) {
            SharedPreferences.Editor edit2 = getSharedPreferences("contacts", MODE_PRIVATE).edit();
            edit2.putString("name", "0");
            edit2.apply();
        }

        Intent intent;
        switch (activityKey) {
            case "0":
                intent = new Intent(Onbackadds.this, StartActivity.class);
                intent.putExtra("opendailo", "opendailo");
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;
            case "1":
                intent = new Intent(Onbackadds.this, HomeActivity.class);
                intent.putExtra("saved", savedExtra);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
                return;
            case "2":
                intent = new Intent(Onbackadds.this, Howtouse.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
                return;
            case "3":
                intent = new Intent(Onbackadds.this, WhatsAppChat.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
                return;
            case "4":
                intent = new Intent(Onbackadds.this, StoriesActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
                return;
            case "5":
                intent = new Intent(Onbackadds.this, HomeActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
                return;
            default:
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(startMain);
                break;
        }
        finish();
    }

    /**
     * Back re-reads the "string" extra and follows the same route as the close card, so the back
     * key also advances the stored position.
     */
    @Override
    public void onBackPressed() {
        stringFlag = getIntent().getStringExtra("string");
        if (stringFlag.equals("1")) {
            navigateToActivity();
        } else {
            navigateToActivityWithSaved();
        }
    }

    /**
     * The views must be looked up before the show methods run, because those methods load the
     * image into them and set listeners on them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onbackadds);
        analytics = FirebaseAnalytics.getInstance(this);
        // Hides the status bar so the ad fills the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        adImageView = (ImageView) findViewById(R.id.addshow);
        closeCard = (CardView) findViewById(R.id.closeapp);
        clickArea = (RelativeLayout) findViewById(R.id.clickone);

        stringFlag = getIntent().getStringExtra("string");
        activityKey = getIntent().getStringExtra("activity");
        savedExtra = getIntent().getStringExtra("saved");

        // The flag decides the ad list once per launch; a tap restarts the screen with the same
        // intent, so the choice holds for the next ad too.
        if (stringFlag.equals("1")) {
            showStatusAd();
        } else {
            showStoryAd();
        }
    }
}

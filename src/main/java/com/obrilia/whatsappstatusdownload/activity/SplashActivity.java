/*
 * Shows a splash screen that loads the splash interstitial ad and then hands off to another
 * screen, showing the ad on top if it loaded in time. onCreate picks one of two flows from the
 * "splashadd" and "count" extras. Without both, a one-second countdown waits for the ad and then
 * opens StartActivity. With both, a "please wait" dialog runs the same kind of countdown and leads
 * to the screen chosen by "count". The countdown and the ad listener share timer, adLoaded,
 * tickCount and progressDialog, and whichever acts first cancels the timer.
 */
package com.obrilia.whatsappstatusdownload.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrilia.whatsappstatusdownload.R;
import com.obrilia.whatsappstatusdownload.allads.AdRegistry;
import com.obrilia.whatsappstatusdownload.allads.Onbackadds;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Splashscreen activity class
 */
public class SplashActivity extends Activity {

    /**
     * Its isAdReady() result is the first branch in openNextScreen, deciding between opening a
     * screen directly and going through Onbackadds.
     */
    AdManager adHelper;
    InterstitialAd interstitialAd;
    LinearLayout parentLayout;
    FirebaseAnalytics analytics;

    ProgressDialog progressDialog;
    String splashAdExtra;
    /**
     * Set only by onAdLoaded; the countdown reads it on every tick and never clears it, so once it
     * is true the next tick takes the ad path.
     */
    boolean adLoaded;
    /**
     * Shared by the countdown and the ad listeners; every canceller also sets it to null, and the
     * null checks let either side run after the other has already stopped it.
     */
    Timer timer;
    Handler handler;
    /**
     * Counts countdown ticks and is reset to 0 whenever a countdown starts. The first tick runs at
     * once, so the eighth, about seven seconds in, is the first with tickCount > 7 and gives up on
     * the ad.
     */
    private int tickCount = 0;

    /**
     * Value of the "count" extra, which selects the target screen from "1" to "5"; the loaded-ad
     * branch of showProgressAndCountdown reads this field rather than its parameter, and onCreate
     * passes this same value in.
     */
    String countExtra;

    /**
     * Flow for a launch without both extras: start the countdown, then listen to the interstitial.
     * Either the countdown sees the ad loaded and opens StartActivity, or a load failure opens
     * StartActivity at once.
     */
    private void waitForInterstitial() {
        startCountdown();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // In startCountdown the tick nulls the timer before calling show(), so by the time
                // the ad closes the timer is normally already null and this check skips it.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                SharedState.isRetrying = true;
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                adLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // A failed load does not wait for the countdown to run out: it stops the timer and
                // leaves for StartActivity immediately.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                SharedState.isRetrying = true;
                Intent intent = new Intent(SplashActivity.this, StartActivity.class);
                intent.putExtra("none", "none");
                startActivity(intent);
                overridePendingTransition(R.anim.start, R.anim.end);
                finish();
            }
        });
    }

    /**
     * Flow for a launch carrying both extras: show the blocking dialog with its countdown, then
     * listen to the interstitial. A load failure or a timeout ends in openNextScreen(screenKey),
     * which decides the route without this ad.
     */
    private void showDialogAndWaitForAd(String screenKey) {
        showProgressAndCountdown(screenKey);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                }
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                SharedState.isRetrying = true;
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                adLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // Dismiss the dialog before leaving so it is not left showing on a finishing
                // activity.
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                }
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                SharedState.isRetrying = true;
                // Leaves after a 150 ms delay, the same delay the loaded-ad path uses; from here
                // the route depends only on adHelper and the ad registries, not on this
                // interstitial.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openNextScreen(screenKey);
                    }
                },150);

            }
        });
    }

    /**
     * Ticks every 1000 ms from time zero on a Timer thread and posts each tick through handler, so
     * adLoaded, tickCount and the screen changes are all handled on the main thread.
     */
    private void startCountdown() {
        timer = new Timer();
        tickCount = 0;
        handler = new Handler();
        timer.schedule(new TimerTask() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        tickCount += 1;
                        // Ad ready: start StartActivity and finish the splash first, then show the
                        // ad, so it appears over the newly opened screen.
                        if (adLoaded) {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            Intent intent = new Intent(SplashActivity.this, StartActivity.class);
                            intent.putExtra("none", "none");
                            startActivity(intent);
                            overridePendingTransition(R.anim.start, R.anim.end);
                            finish();
                            interstitialAd.show();
                        } else if (tickCount > 7) {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            Intent intent = new Intent(SplashActivity.this, StartActivity.class);
                            intent.putExtra("none", "none");
                            startActivity(intent);
                            overridePendingTransition(R.anim.start, R.anim.end);
                            finish();
                        }
                    }
                });
            }
        }, 0, 1000L);
    }

    /**
     * Picks the route when the dialog flow ends without this interstitial. If adHelper has an ad
     * ready and AdRegistry.statusAds is not empty, it opens Onbackadds with "string" "1". If
     * statusAds is empty but storyAds is not, it opens Onbackadds with "string" "0". Otherwise it
     * opens the screen directly. Onbackadds always gets the count as its "activity" extra.
     * countExtra must not be null, since a switch on a null String throws; onCreate only reaches
     * this flow when the extra is present.
     */
    private void openNextScreen(final String countExtra) {
        if (adHelper.isAdReady()) {
            Intent intent = null;
            if (AdRegistry.statusAds.size() == 0) {
                if (AdRegistry.storyAds.size() == 0) {
                    // Mapping: "1" and "5" open HomeActivity, "2" Howtouse, "3" WhatsAppChat and
                    // "4" StoriesActivity; any other value leaves intent null and the method
                    // returns with the splash still open.
                    switch (countExtra) {
                        case "1":
                            intent = new Intent(SplashActivity.this, HomeActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.start, R.anim.end);
                            finish();
                            return;
                        case "2":
                            intent = new Intent(SplashActivity.this, Howtouse.class);
                            break;
                        case "3":
                            intent = new Intent(SplashActivity.this, WhatsAppChat.class);
                            break;
                        case "4":
                            intent = new Intent(SplashActivity.this, StoriesActivity.class);
                            break;
                        case "5":
                            intent = new Intent(SplashActivity.this, HomeActivity.class);
                            break;
                    }
                    if (intent == null) return;
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.start, R.anim.end);
                } else {
                    Intent intent1 = null;
                    switch (countExtra){
                        case "1":
                            intent1=new Intent(SplashActivity.this, Onbackadds.class);
                            intent1.putExtra("heelloo","heelloo");
                            intent1.putExtra("string", "0");
                            intent1.putExtra("activity","1");
                            break;
                        case "2":
                            intent1=new Intent(SplashActivity.this, Onbackadds.class);
                            intent1.putExtra("heelloo","heelloo");
                            intent1.putExtra("string", "0");
                            intent1.putExtra("activity","2");
                            break;
                        case "3":
                            intent1=new Intent(SplashActivity.this, Onbackadds.class);
                            intent1.putExtra("heelloo","heelloo");
                            intent1.putExtra("string", "0");
                            intent1.putExtra("activity","3");
                            break;
                        case "4":
                            intent1=new Intent(SplashActivity.this, Onbackadds.class);
                            intent1.putExtra("heelloo","heelloo");
                            intent1.putExtra("string", "0");
                            intent1.putExtra("activity","4");
                            break;
                        case "5":
                            intent1=new Intent(SplashActivity.this, Onbackadds.class);
                            intent1.putExtra("heelloo","heelloo");
                            intent1.putExtra("string", "0");
                            intent1.putExtra("activity","5");
                            break;
                    }
                    if (intent1 == null) return;
                    startActivity(intent1);
                    finish();
                    overridePendingTransition(0,0);
                }

            } else {
                // Example: count "4", with an ad ready and two entries in statusAds, opens
                // Onbackadds with "string" "1" and "activity" "4", with no transition animation.
                Intent intent1 = null;
                switch (countExtra){
                    case "1":
                        intent1 = new Intent(SplashActivity.this, Onbackadds.class);
                        intent1.putExtra("heelloo","heelloo");
                        intent1.putExtra("string", "1");
                        intent1.putExtra("activity","1");
                    break;
                    case "2":
                        intent1 = new Intent(SplashActivity.this, Onbackadds.class);
                        intent1.putExtra("heelloo","heelloo");
                        intent1.putExtra("string", "1");
                        intent1.putExtra("activity","2");
                    break;
                    case "3":
                        intent1 = new Intent(SplashActivity.this, Onbackadds.class);
                        intent1.putExtra("heelloo","heelloo");
                        intent1.putExtra("string", "1");
                        intent1.putExtra("activity","3");
                    break;
                    case "4":
                        intent1 = new Intent(SplashActivity.this, Onbackadds.class);
                        intent1.putExtra("heelloo","heelloo");
                        intent1.putExtra("string", "1");
                        intent1.putExtra("activity","4");
                    break;
                    case "5":
                        intent1 = new Intent(SplashActivity.this, Onbackadds.class);
                        intent1.putExtra("heelloo","heelloo");
                        intent1.putExtra("string", "1");
                        intent1.putExtra("activity","5");
                    break;
                }
                if (intent1 == null) return;
                startActivity(intent1);
                finish();
                overridePendingTransition(0, 0);
            }
        } else {
            // No ad ready: the same mapping as the empty-registry branch above, opened with the
            // start/end animation.
            Intent intent=null;
            switch (countExtra) {
                case "1":
                    intent = new Intent(SplashActivity.this, HomeActivity.class);
                    break;
                case "2":
                    intent = new Intent(SplashActivity.this, Howtouse.class);
                    break;
                case "3":
                    intent = new Intent(SplashActivity.this, WhatsAppChat.class);
                    break;
                case "4":
                    intent = new Intent(SplashActivity.this, StoriesActivity.class);
                    break;
                case "5":
                    intent = new Intent(SplashActivity.this, HomeActivity.class);
                    break;
            }
            if (intent == null) return;
            startActivity(intent);
            overridePendingTransition(R.anim.start, R.anim.end);
            finish();
        }
    }

    /**
     * Shows a modal "please wait..." dialog the user cannot cancel, then runs the same one-second
     * countdown as startCountdown. On load it opens the count's screen; on timeout it defers to
     * openNextScreen.
     */
    private void showProgressAndCountdown(String screenKey) {
        progressDialog = ProgressDialog.show(SplashActivity.this, null, "please wait...", false, false);
        timer = new Timer();
        tickCount = 0;
        handler = new Handler();
        timer.schedule(new TimerTask() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        tickCount += 1;
                        if (adLoaded) {
                            if (progressDialog != null) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                            }
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            // After 150 ms, open the screen for countExtra with no transition,
                            // finish the splash, then show the interstitial over it.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = null;
                                    switch (countExtra) {
                                        case "1":
                                            intent = new Intent(SplashActivity.this, HomeActivity.class);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);
                                            finish();
                                            break;
                                        case "2":
                                            intent = new Intent(SplashActivity.this, Howtouse.class);
                                            startActivity(intent);
                                            finish();
                                            overridePendingTransition(0, 0);
                                            break;
                                        case "3":
                                            intent = new Intent(SplashActivity.this, WhatsAppChat.class);
                                            startActivity(intent);
                                            finish();
                                            overridePendingTransition(0, 0);
                                            break;
                                        case "4":
                                            intent = new Intent(SplashActivity.this, StoriesActivity.class);
                                            startActivity(intent);
                                            finish();
                                            overridePendingTransition(0, 0);
                                            break;
                                        case "5":
                                            intent = new Intent(SplashActivity.this, HomeActivity.class);
                                            startActivity(intent);
                                            finish();
                                            overridePendingTransition(0, 0);
                                            break;
                                    }
                                    interstitialAd.show();
                                }
                            },150);
                        } else if (tickCount > 7) {
                            if (progressDialog != null) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                            }
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            openNextScreen(screenKey);
                        }
                    }
                });
            }
        }, 0, 1000L);
    }

    /**
     * Reads the extras, requests the splash interstitial and then picks a flow; the load is
     * requested before either flow starts, so both wait on the same request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        analytics = FirebaseAnalytics.getInstance(this);
        splashAdExtra = getIntent().getStringExtra("splashadd");
        countExtra = getIntent().getStringExtra("count");
        parentLayout = findViewById(R.id.parentone);
        adHelper = new AdManager(this);
        // Reset on every create. The ad listeners set it to true when the ad closes or fails to
        // load before the splash is destroyed.
        SharedState.isRetrying = false;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        MobileAds.initialize(this, getString(R.string.AdmobAppID));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.AdmobInterstitial_Splash));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Example: an intent with "count" "3" but no "splashadd" still takes this branch, so it
        // ends at StartActivity, not WhatsAppChat. With both extras set, the splash layout is
        // hidden and the dialog flow starts after 150 ms.
        if (splashAdExtra == null || countExtra == null) {
            parentLayout.setVisibility(View.VISIBLE);
            waitForInterstitial();
        } else {
            parentLayout.setVisibility(View.INVISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showDialogAndWaitForAd(countExtra);
                }
            }, 150);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when its activity is destroyed would leak its window, so it is
        // cancelled here.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.cancel();
            }
        }
        // Once the splash is gone, neither the countdown nor the ad's answer may open a screen.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        interstitialAd.setAdListener(null);
    }
}

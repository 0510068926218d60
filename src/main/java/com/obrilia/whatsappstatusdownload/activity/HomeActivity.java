/*
 * Home screen that shows ads, asks for storage access and opens the chat and stories screens.
 * onCreate loads a native ad when AdManager allows ads and always loads a banner. It sets the
 * optional referrer and fills a horizontal RecyclerView from AppSettings data. The story buttons
 * store a pending action and go through checkStoragePermission, which runs the action at once or
 * after onRequestPermissionsResult grants access. Every navigation can pass through an
 * interstitial step. A one-second Timer and the ad listener share timer, progressDialog, adLoaded,
 * waitCount and interstitialAd. A null timer marks the wait as over, so only the first of "ad
 * loaded", "ad failed" or "timed out" acts.
 */
package com.obrilia.whatsappstatusdownload.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.obrilia.whatsappstatusdownload.R;
import com.obrilia.whatsappstatusdownload.adapter.StatusAdapter;
import com.obrilia.whatsappstatusdownload.util.AppSettings;
import com.obrilia.whatsappstatusdownload.refer.ReferrerHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeActivity extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance of this activity; onCreate sets it from
     * AppSettings.getStoredFiles().
     */
    private static ArrayList<File> files;

    StatusAdapter storyAdapter;
    RecyclerView recyclerView;
    AdView adView;
    /**
     * Created in onCreate. Its shouldShowAds() result decides whether native ads, the referrer
     * step and each interstitial wait run at all.
     */
    AdManager adManager;
    ProgressDialog progressDialog;
    Timer timer;
    Handler handler;
    InterstitialAd interstitialAd;
    /**
     * Set only by the interstitial listener's onAdLoaded and polled by the wait timer's tick,
     * which shows the ad once it is true; both wait methods reset it to false at start.
     */
    boolean adLoaded;
    LinearLayout titleFrame;
    ReferrerHelper referrer;

    // Pending action to be executed after storage permission is granted
    private int pendingAction = 0; // 0=none, 1=recentStories, 2=savedStories
    /**
     * Number of timer ticks in the current interstitial wait, reset to 0 when each wait starts.
     */
    private int waitCount = 0;

    /**
     * Populates a {@link NativeAppInstallAdView} object with data from a given
     * {@link NativeAppInstallAd}.
     *
     * @param ad   the object containing the ad's assets
     * @param view the view to be populated
     */
    private void populateAppInstallAd(NativeAppInstallAd ad, NativeAppInstallAdView view) {
        // Get the video controller for the ad.
        VideoController vc = ad.getVideoController();

        // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
        // VideoController will call methods on this object when events occur in the video
        // lifecycle.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            // Only defers to the default behaviour; nothing happens on video end.
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // Asset views are registered on the ad view before setNativeAd is called at the end. The
        // casts below assume the layout uses these widget types.
        view.setHeadlineView(view.findViewById(R.id.appinstall_headline));
        view.setBodyView(view.findViewById(R.id.appinstall_body));
        view.setCallToActionView(view.findViewById(R.id.appinstall_call_to_action));
        view.setIconView(view.findViewById(R.id.appinstall_app_icon));
        view.setPriceView(view.findViewById(R.id.appinstall_price));
        view.setStarRatingView(view.findViewById(R.id.appinstall_stars));
        view.setStoreView(view.findViewById(R.id.appinstall_store));

        ((TextView) view.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) view.getBodyView()).setText(ad.getBody());
        ((Button) view.getCallToActionView()).setText(ad.getCallToAction());

        ((ImageView) view.getIconView()).setImageDrawable(ad.getIcon().getDrawable());

        // The layout holds both a media view and an image view; exactly one stays visible,
        // depending on whether the ad has video.
        MediaView mediaView = (MediaView) view.findViewById(R.id.appinstall_media);
        ImageView mainImageView = (ImageView) view.findViewById(R.id.appinstall_image);

        // Apps can check the VideoController's hasVideoContent property to determine if the
        // NativeAppInstallAd has a video asset.
        if (vc.hasVideoContent()) {
            view.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            view.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            // Only the first image is shown; with an empty list the image view stays visible but
            // blank.
            List<NativeAd.Image> images = ad.getImages();
            if (images.size() > 0)
                mainImageView.setImageDrawable(images.get(0).getDrawable());
        }

        // Price, store and rating may be missing, so they are hidden when absent.
        if (ad.getPrice() == null) {
            // INVISIBLE rather than GONE keeps the layout space, so the other assets do not shift
            // when an ad lacks a price.
            view.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            view.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) view.getPriceView()).setText(ad.getPrice());
        }

        if (ad.getStore() == null) {
            view.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            view.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) view.getStoreView()).setText(ad.getStore());
        }

        // The rating comes back as a boxed Double and is turned into the float that RatingBar
        // expects.
        if (ad.getStarRating() == null) {
            view.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) view.getStarRatingView()).setRating(ad.getStarRating().floatValue());
            view.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        view.setNativeAd(ad);
    }

    /**
     * Populates a {@link NativeContentAdView} object with data from a given
     * {@link NativeContentAd}.
     *
     * @param ad   the object containing the ad's assets
     * @param view the view to be populated
     */
    private void populateContentAd(NativeContentAd ad, NativeContentAdView view) {
        // Same registration pattern as the app-install ad, but for the content-ad layout ids.
        view.setHeadlineView(view.findViewById(R.id.contentad_headline));
        view.setImageView(view.findViewById(R.id.contentad_image));
        view.setBodyView(view.findViewById(R.id.contentad_body));
        view.setCallToActionView(view.findViewById(R.id.contentad_call_to_action));
        view.setLogoView(view.findViewById(R.id.contentad_logo));
        view.setAdvertiserView(view.findViewById(R.id.contentad_advertiser));


        ((TextView) view.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) view.getBodyView()).setText(ad.getBody());
        ((TextView) view.getCallToActionView()).setText(ad.getCallToAction());
        ((TextView) view.getAdvertiserView()).setText(ad.getAdvertiser());

        List<com.google.android.gms.ads.formats.NativeAd.Image> images = ad.getImages();

        // An empty image list leaves the image view unchanged.
        if (images.size() > 0)
            ((ImageView) view.getImageView()).setImageDrawable(images.get(0).getDrawable());

        com.google.android.gms.ads.formats.NativeAd.Image logoImage = ad.getLogo();

        // A missing logo is hidden with INVISIBLE, so the view keeps its space.
        if (logoImage == null) {
            view.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) view.getLogoView()).setImageDrawable(logoImage.getDrawable());
            view.getLogoView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        view.setNativeAd(ad);
    }

    /**
     * Requests a batch of Native Ads. Only selected ad types will be requested.
     *
     * @param wantApp     whether app install ads are requested
     * @param wantContent whether content ads are requested
     */
    private void requestNativeAds(boolean wantApp, boolean wantContent) {
        // With both flags false there is nothing to request, so a toast is shown and no loader is
        // built.
        if (!(wantApp || wantContent)) {
            Toast.makeText(this, "At least one ad format must be checked to request an ad.",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // The native ad unit id is read from a string resource.
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.AdmobNative));

        if (wantApp) {
            // Each loaded ad replaces whatever the fl_adplaceholder frame holds. The layout is
            // inflated with no parent and then added by hand.
            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                    // Inflate a layout and add it to the parent ViewGroup.
                    FrameLayout frameLayout =
                            (FrameLayout) findViewById(R.id.fl_adplaceholder);
                    LayoutInflater inflater = (LayoutInflater) HomeActivity.this
                            .getLayoutInflater();
                    NativeAppInstallAdView adView = (NativeAppInstallAdView) inflater
                            .inflate(R.layout.ad_app_install, null);

                    // Populate the ad view with content
                    populateAppInstallAd(appInstallAd, adView);

                    // Remove any existing views in the frame layout and populate it with the
                    // newly loaded ad
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            });
        }

        if (wantContent) {
            // Mirrors the app-install branch. onCreate calls requestNativeAds(true, false), so
            // this branch is not used there.
            builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd contentAd) {
                    FrameLayout frameLayout =
                            (FrameLayout) findViewById(R.id.fl_adplaceholder);
                    LayoutInflater inflater = (LayoutInflater) HomeActivity.this
                            .getLayoutInflater();
                    NativeContentAdView adView = (NativeContentAdView) inflater
                            .inflate(R.layout.ad_content, null);
                    populateContentAd(contentAd, adView);

                    // Remove any existing views in the frame layout and populate it with the
                    // newly loaded ad
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            });
        }

        // Pick your video options.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        // Video ads in native ads start muted.
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);

        // The failure callback is empty, so a failed load leaves the placeholder as it was.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();

        // Loading is asynchronous; results arrive through the listeners registered above.
        adLoader.loadAd(new AdRequest.Builder().build());

    }


    /**
     * getPackageInfo throws NameNotFoundException when the package is absent; that exception is
     * turned into false.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();

        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Opening the chat screen always goes through the interstitial step.
     */
    private void openWhatsAppChat() {
        showInterstitialThenChat();
    }

    /**
     * Load recent stories after a short delay
     */
    private void loadRecentStories() {
        // A Handler made on the calling thread runs this block 150 ms later. It clears the recent
        // list, asks AppSettings to load "recent" stories, then goes through the interstitial step
        // to StoriesActivity.
        new Handler().postDelayed(() -> {
            AppSettings.clearRecentStories();
            AppSettings.loadStories("recent");
            showInterstitialThenStories();
        }, 150);
    }

    /**
     * Load saved stories after a short delay
     */
    private void loadSavedStories() {
        // Same as loadRecentStories but for the "saved" list.
        new Handler().postDelayed(() -> {
            AppSettings.clearSavedStories();
            AppSettings.loadStories("saved");
            showInterstitialThenStories();
        }, 150);
    }

    private void showTutorial() {
        startActivity(new Intent(HomeActivity.this, Howtouse.class));
        overridePendingTransition(R.anim.start, R.anim.end);
    }

    /**
     * The shared text is a store link built from this app's own package name, sent through a
     * chooser.
     */
    private void shareApp() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_using)));
    }

    /**
     * From API 23 on, READ_EXTERNAL_STORAGE is requested with code 123 when it is missing, and the
     * pending action waits for onRequestPermissionsResult. Otherwise the pending action runs at
     * once. With pendingAction 0, as at onCreate, only the permission check or request happens.
     */
    private void checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permission =
                    {Manifest.permission.READ_EXTERNAL_STORAGE};

            if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(HomeActivity.this, permission, 123);
            } else {
                // Permission already granted, proceed with operations
                if (pendingAction == 1) {
                    loadRecentStories();
                } else if (pendingAction == 2) {
                    loadSavedStories();
                }
            }
        } else {
            // For devices below Android 6.0, permission is already granted
            if (pendingAction == 1) {
                loadRecentStories();
            } else if (pendingAction == 2) {
                loadSavedStories();
            }
        }
    }

    /**
     * When ads are on, the wait dialog and timer start before the ad request. The chat screen then
     * opens from the first of: ad closed, ad failed, or the timer's timeout. When ads are off, it
     * opens at once.
     */
    private void showInterstitialThenChat() {
        if (adManager.shouldShowAds()) {
            startAdWaitTimer();
            MobileAds.initialize(this, getString(R.string.AdmobAppID));
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.AdmobInterstitial));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdOpened() {
                    // Code to be executed when the ad is displayed.
                }

                @Override
                public void onAdClosed() {
                    adLoaded = false;
                    Intent intent = new Intent(HomeActivity.this, WhatsAppChat.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.start, R.anim.end);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed load ends the wait at once and stops the timer, instead of waiting
                    // for the 7-second timeout. After the timeout the chat screen is already open.
                    if (timer == null)
                        return;
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.cancel();
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    adLoaded = false;
                    Intent intent = new Intent(HomeActivity.this, WhatsAppChat.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.start, R.anim.end);
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }

                @Override
                public void onAdLoaded() {
                    adLoaded = true;

                }
            });

        } else {
            Intent intent = new Intent(HomeActivity.this, WhatsAppChat.class);
            startActivity(intent);
            overridePendingTransition(R.anim.start, R.anim.end);
        }

    }

    /**
     * Same flow as showInterstitialThenChat, but the destination is StoriesActivity.
     */
    private void showInterstitialThenStories() {
        if (adManager.shouldShowAds()) {
            startAdWaitTimerForStories();
            MobileAds.initialize(this, getString(R.string.AdmobAppID));
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.AdmobInterstitial));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClosed() {
                    adLoaded = false;
                    Intent intent = new Intent(HomeActivity.this, StoriesActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A null timer means the wait already ended by timeout, so a late failure must
                    // not open the screen a second time.
                    if (timer == null)
                        return;
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.cancel();
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    adLoaded = false;
                    Intent intent = new Intent(HomeActivity.this, StoriesActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.start, R.anim.end);
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }

                @Override
                public void onAdLoaded() {
                    // As in the chat flow, showing is left to the timer tick.
                    adLoaded = true;

                }
            });
        } else {
            Intent intent = new Intent(HomeActivity.this, StoriesActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.start, R.anim.end);
        }

    }

    /**
     * Shows a progress dialog the user cannot cancel, then polls once a second. Timer ticks run on
     * a background thread, so each tick is posted through a Handler made on the calling thread,
     * where the UI and interstitialAd are used.
     */
    private void startAdWaitTimer() {
        progressDialog = ProgressDialog.show(HomeActivity.this, null, "please wait...", false, false);
        timer = new Timer();
        waitCount = 0;
        // An earlier ad that loaded after its timeout must not count for this one.
        adLoaded = false;
        final long period = 1000;
        handler = new Handler();
        // Delay 0 and period 1000 ms: the first tick runs at once and sets waitCount to 1. The
        // test waitCount > 7 first holds on the eighth tick, about 7 seconds after the start.
        timer.schedule(new TimerTask() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        waitCount++;
                        // Cancelling the timer and clearing it to null comes before show(), so
                        // later ticks and a late onAdFailedToLoad do nothing. The chat screen
                        // opens from onAdClosed.
                        if (adLoaded) {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.cancel();
                            adLoaded = false;
                            interstitialAd.show();
                        } else if (waitCount > 7) {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.cancel();
                            adLoaded = false;
                            Intent intent = new Intent(HomeActivity.this, WhatsAppChat.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.start, R.anim.end);
                        }
                    }
                });
            }
        }, 0, period);
    }

    /**
     * Same polling and 7-second timeout as startAdWaitTimer, but a timeout opens StoriesActivity.
     */
    private void startAdWaitTimerForStories() {
        progressDialog = ProgressDialog.show(HomeActivity.this, null, "please wait...", false, false);
        timer = new Timer();
        waitCount = 0;
        // An earlier ad that loaded after its timeout must not count for this one.
        adLoaded = false;
        final long period = 1000;
        handler = new Handler();
        timer.schedule(new TimerTask() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        waitCount++;
                        // A loaded ad is shown and StoriesActivity opens from onAdClosed.
                        if (adLoaded) {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.cancel();
                            adLoaded = false;
                            interstitialAd.show();
                        } else if (waitCount > 7) {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.cancel();
                            adLoaded = false;
                            Intent intent = new Intent(HomeActivity.this, StoriesActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            }
        }, 0, period);
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open start drawer. Otherwise it opens StartActivity and finishes
        // this activity.
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (mDrawerLayout.isDrawerOpen(Gravity.START))
            mDrawerLayout.closeDrawer(Gravity.START);
        else {
            Intent intent = new Intent(HomeActivity.this, StartActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.start1, R.anim.end1);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_activity_home);
        titleFrame = (LinearLayout) findViewById(R.id.frameaddtitle);
        // Must be created before anything below calls shouldShowAds().
        adManager = new AdManager(this);

        // The referrer step runs only when one specific other package is installed. It reads the
        // "send" and "referrer" values from the "REFF" preferences.
        if (isPackageInstalled("com.funcatch")) {
            SharedPreferences prefs = getSharedPreferences("REFF", MODE_PRIVATE);
            Boolean buyApp = prefs.getBoolean("send", false);
            String ref = prefs.getString("referrer", "");

            Log.i("test", ref + "");
            referrer = new ReferrerHelper();
            // applyReferrer is called only when ads are enabled and the stored referrer is not
            // empty.
            if (adManager.shouldShowAds() && (ref != null && !ref.isEmpty())) {

                referrer.applyReferrer(ref, HomeActivity.this);
            }
        }

        // With ads on, the title frame is hidden and one app-install native ad fills the
        // placeholder. With ads off, the title frame is shown instead.
        if (adManager.shouldShowAds()) {
            titleFrame.setVisibility(View.GONE);
            requestNativeAds(true, false);
        } else
            titleFrame.setVisibility(View.VISIBLE);

        recyclerView = (RecyclerView) findViewById(R.id.recyclehori);
        // The banner is requested whatever shouldShowAds returns.
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Status Downloader for WhatsApp");
        setSupportActionBar(toolbar);

        // pendingAction is still 0 here, so this only asks for permission when it is missing.
        checkStoragePermission();
        files = AppSettings.getStoredFiles();
        // Files are refreshed only when AppSettings has nothing to display.
        if (AppSettings.getDisplayedFiles().isEmpty())
            AppSettings.refreshFiles();

        // The adapter gets SharedState.files, and loadItems runs before the adapter is attached to
        // the RecyclerView.
        storyAdapter = new StatusAdapter(this, SharedState.files);

        storyAdapter.loadItems();

        recyclerView.setAdapter(storyAdapter);

        recyclerView.setHasFixedSize(true);

        // The horizontal layout manager makes the story list scroll sideways.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_action_bar, menu);
        return true;
    }

    public void onHowItWorks(View view) {
        showTutorial();
    }

    /**
     * Only the share item is handled here; every item, including share, is still passed to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.share_actionbar) {
            shareApp();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Records action 1 so the recent-stories load runs once storage access is confirmed.
     */
    public void onRecentStories(View view) {
        pendingAction = 1;
        checkStoragePermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 123 is the request code used in checkStoragePermission.
            case 123: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted; execute the pending action
                    if (pendingAction == 1) {
                        loadRecentStories();
                    } else if (pendingAction == 2) {
                        loadSavedStories();
                    }
                } else {
                    // On denial only a toast appears; pendingAction keeps its value, so the next
                    // grant runs it.
                    Toast.makeText(HomeActivity.this, getString(R.string.if_not_permitted), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * Records action 2 so the saved-stories load runs once storage access is confirmed.
     */
    public void onSavedStories(View view) {
        pendingAction = 2;
        checkStoragePermission();
    }

    /**
     * Goes to the chat screen through the interstitial step.
     */
    public void whatsappdirect(View view) {
        openWhatsAppChat();
    }

}

package com.obrilia.whatsappstatusdownload.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.obrilia.whatsappstatusdownload.R;
import com.obrilia.whatsappstatusdownload.activity.AdManager;
import com.obrilia.whatsappstatusdownload.activity.HomeActivity;
import com.obrilia.whatsappstatusdownload.activity.ImageViewerActivity;
import com.obrilia.whatsappstatusdownload.activity.SharedState;
import com.obrilia.whatsappstatusdownload.activity.VideoViewerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Grid adapter for status files. Tapping a card may wait for an interstitial ad before it opens
 * the image or video viewer.
 */
public class StatusAdapter extends RecyclerView.Adapter {
    boolean adLoaded;
    ProgressDialog progressDialog;
    /**
     * Index of the last tapped card. The ad callbacks and the timer read it later, so a newer tap
     * replaces the index they use.
     */
    int position;
    String adapterTag = "1";
    AdManager adGate;
    InterstitialAd interstitialAd;
    Handler handler;
    Timer timer;
    private Activity activity;
    ArrayList<File> files;
    int viewType = 1;
    /**
     * Counts timer ticks. It is reset to 0 each time startAdTimer runs.
     */
    private int elapsedSeconds = 0;

    public StatusAdapter(HomeActivity homeActivity, ArrayList<File> filelist) {
        activity = homeActivity;
        files = filelist;
    }

    /**
     * Shows the home strip's current list.
     */
    public void loadItems() {
        files = SharedState.files;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createMyHolder(parent,viewType);

    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder baseViewHolder, final int position) {

            bindMyHolder((StatusHolder) baseViewHolder, position);

    }

    @SuppressLint("NewApi")
    public void bindMyHolder(final StatusHolder myholder, final int position) {

        // jumpAnimation is static, so every bind reloads it and all cards share the latest
        // instance.
        jumpAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.jump);
        adGate= new AdManager( activity );

        // Any path containing ".mp4" counts as a video. The same test later picks which viewer
        // opens.
        if (files.get(position).getAbsolutePath().contains(".mp4")) {
            myholder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            myholder.videoIcon.setVisibility(View.INVISIBLE);
        }

        Glide.with(activity).load(files.get(position)).into(myholder.thumbnail);

        final File file=files.get(position);


        myholder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myholder.card.setAnimation(jumpAnimation);
                // Stored in the field because the ad callbacks and timer ticks run after this
                // click returns.
                StatusAdapter.this.position =position;
                showAdThenOpen();
            }
        });
    }

    /**
     * With the gate on, the viewer opens from whichever comes first: the ad closing, the ad
     * failing to load, or the timer giving up. With the gate off, it opens at once. Every path
     * passes the "path", "position" and "adapter" extras.
     */
    private void showAdThenOpen() {
        if (adGate.isEnabled()) {

            // The timer and dialog start before the load, so the dialog covers the whole wait.
            startAdTimer();
            MobileAds.initialize(activity, activity.getString(R.string.AdmobAppID));

            interstitialAd = new InterstitialAd(activity);

            //Set the ad Id.
            interstitialAd.setAdUnitId(activity.getString(R.string.AdmobInterstitial));

            //Create ad request.
            AdRequest adRequest = new AdRequest.Builder().build();

            //Load ad request.
            interstitialAd.loadAd(adRequest);

            //Set the adListener.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // This only raises the flag. The next timer tick shows the ad.
                    StatusAdapter.this.adLoaded = true;
                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClosed() {

                    // The viewer opens after the ad is dismissed, not when it appears.
                    StatusAdapter.this.adLoaded = false;
                    Intent intent;
                    if (files.get(position).getAbsolutePath().contains(".mp4")) {
                        intent = new Intent(activity, VideoViewerActivity.class);
                    } else {
                        intent = new Intent(activity, ImageViewerActivity.class);
                    }
                    intent.putExtra("path", files.get(position).getPath());
                    intent.putExtra("position", position);
                    intent.putExtra("adapter", "adapter");
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.start,R.anim.end);
                }

                @Override
                public void onAdFailedToLoad(int errorcode) {
                    // After the timeout the viewer is already open.
                    if (timer == null)
                        return;
                    // The dialog and timer stop first, so the timer cannot open the viewer again
                    // after this.
                    try {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                            progressDialog = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    StatusAdapter.this.adLoaded = false;
                    Intent intent;
                    if (files.get(position).getAbsolutePath().contains(".mp4")) {
                        intent = new Intent(activity, VideoViewerActivity.class);
                    } else {
                        intent = new Intent(activity, ImageViewerActivity.class);
                    }
                    intent.putExtra("path", files.get(position).getPath());
                    intent.putExtra("position", position);
                    intent.putExtra("adapter", "adapter");
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.start,R.anim.end);

                }
            });


        }
        else{
            Intent intent;
            if (files.get(position).getAbsolutePath().contains(".mp4")) {
                intent = new Intent(activity, VideoViewerActivity.class);
            } else {
                intent = new Intent(activity, ImageViewerActivity.class);
            }
            intent.putExtra("path", files.get(position).getPath());
            intent.putExtra("position", position);
            intent.putExtra("adapter", "adapter");
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.start,R.anim.end);
        }

    }

    // Checks once a second: shows the interstitial as soon as it has loaded,
    // or opens the viewer directly after more than seven ticks.
    private void startAdTimer() {

        // The last argument makes the dialog non-cancelable. It stays up until a tick or the
        // failure callback cancels it.
        progressDialog = ProgressDialog.show(activity, null, "please wait...", false, false);
        timer = new Timer();
        elapsedSeconds = 0;
        // An earlier ad that loaded after its timeout must not count for this one.
        adLoaded = false;
        handler = new Handler();
        // The first tick runs at once, then one runs every 1000 ms on the Timer thread. Posting to
        // the handler moves each tick onto the thread that created it.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Counting happens on the handler's thread, the same one that reads and
                        // clears the flag.
                        StatusAdapter.this.elapsedSeconds++;
                        if (StatusAdapter.this.adLoaded) {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            try {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                    progressDialog = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The flag is cleared before showing, so a tick already posted to the
                            // handler does not show the ad a second time.
                            StatusAdapter.this.adLoaded = false;
                            interstitialAd.show();
                        } else if (StatusAdapter.this.elapsedSeconds > 7) {
                            // The first tick comes at 0 ms and makes the count 1. The count reaches
                            // 8 about 7 seconds in, and the viewer then opens without the ad.
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            try {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                    progressDialog = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            StatusAdapter.this.adLoaded = false;
                            Intent intent;
                            if (files.get(position).getAbsolutePath().contains(".mp4")) {
                                intent = new Intent(activity, VideoViewerActivity.class);
                            } else {
                                intent = new Intent(activity, ImageViewerActivity.class);
                            }
                            intent.putExtra("path", files.get(position).getPath());
                            intent.putExtra("position", position);
                            intent.putExtra("adapter", "adapter");
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.start, R.anim.end);
                        }
                    }
                });
            }
        }, 0, 1000);
    }



    public StatusHolder createMyHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem, parent, false);

        // Each cell is a square a quarter of the screen width wide. A 1080 px wide screen gives
        // 270×270 px cells.
        view.getLayoutParams().height = (activity.getResources().getDisplayMetrics().widthPixels)/4;
        view.getLayoutParams().width = (activity.getResources().getDisplayMetrics().widthPixels)/4;
        return new StatusHolder(view);
    }



    /**
     * Holds one grid cell: the clickable card, the thumbnail, and the video marker.
     */
    public class StatusHolder extends RecyclerView.ViewHolder {
        private CardView card;
        private ImageView thumbnail;
        private ImageView videoIcon;

        public StatusHolder(final View itemView) {

            super(itemView);
            card = (CardView)itemView.findViewById(R.id.view2);
            thumbnail = (ImageView)itemView.findViewById(R.id.whatsapp_Image);
            videoIcon = (ImageView) itemView.findViewById(R.id.whatsapp_Video);

        }

    }

    public static Animation jumpAnimation;

}

/*
 * Plays one video from a file list in a VideoView with a media controller whose next and previous
 * buttons step through that list, wrapping at both ends. onCreate picks the list from AppSettings:
 * the status files when an "adapter" extra is present, otherwise the recent list or the full list,
 * depending on the selected section. The options menu acts on the file named by the "path" extra.
 * It can share that file to WhatsApp or to any app, and it either saves the file (status and
 * recent files) or deletes it (all others). After a save, launchStartScreen chooses the next
 * screen, and the up button finishes the activity.
 */
package com.obrilia.whatsappstatusdownload.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.obrilia.whatsappstatusdownload.R;
import com.obrilia.whatsappstatusdownload.util.AppSettings;
import com.obrilia.whatsappstatusdownload.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class VideoViewerActivity extends AppCompatActivity {
    /**
     * Static, so every instance of this activity shares it, and each onCreate reassigns it; the
     * prev/next listeners read it again on every click.
     */
    private static ArrayList<File> currentFiles;
    AdManager splashAds;
    AdView adView;
    private int retryCount = 0;
    String adapterName;
    String filePath;
    /**
     * Index into currentFiles of the video playing now; the controller buttons move it, while
     * filePath keeps the path from the intent, which every menu action uses.
     */
    int position;

    /**
     * Opens SplashActivity with its two extras and no transition animation when shouldShowSplash
     * returns true, otherwise HomeActivity with the start/end animations. The save branches call
     * it after every save attempt, whether the save succeeded or failed.
     */
    private void launchStartScreen() {
        if (splashAds.shouldShowSplash()) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("splashadd", "splashadd");
            intent.putExtra("count", "5");
            startActivity(intent);
            overridePendingTransition(0, 0);
        } else {
            startActivity(new Intent(this, HomeActivity.class));
            overridePendingTransition(R.anim.start, R.anim.end);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_viewer);

        splashAds = new AdManager(this);

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolimageviewer);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Null when the caller passes no "adapter" extra; this one null test picks both the file
        // list below and whether the menu's save item saves or deletes.
        adapterName = getIntent().getStringExtra("adapter");
        // If the intent has no extras, getExtras() returns null and the NullPointerException is
        // caught. A toast is shown, filePath stays null, and position keeps its field value, which
        // is 0 on a new instance.
        try {
            filePath = getIntent().getExtras().getString("path");
            position = getIntent().getExtras().getInt("position");
        } catch (NullPointerException e) {
            Toast.makeText(this, getString(R.string.imageviewer_error), Toast.LENGTH_SHORT).show();
        }

        if (adapterName != null) {
            currentFiles = AppSettings.getStatusFiles();
        } else {
            if (AppSettings.getSelectedSection().equals("recent")) {
                currentFiles = AppSettings.getRecentFiles();
            } else {
                currentFiles = AppSettings.getAllFiles();
            }
        }
        try {
            position = getIntent().getExtras().getInt("position");
        } catch (NullPointerException e) {
            Toast.makeText(this, getString(R.string.imageviewer_error), Toast.LENGTH_SHORT).show();
        }
        final VideoView videoView = findViewById(R.id.videoView);
        // The first video comes from the chosen list by position, not from filePath.
        videoView.setVideoPath(currentFiles.get(position).getPath());
        // The false argument builds the controller without fast-forward and rewind buttons, and
        // show(0) keeps it on screen until hide() is called.
        MediaController media = new MediaController(VideoViewerActivity.this, false);
        videoView.setMediaController(media);
        videoView.setFitsSystemWindows(true);
        media.show(0);
        media.setVisibility(View.VISIBLE);
        media.setAnchorView(videoView);
        videoView.start();
        // The first listener is "next" and the second is "previous". Each wraps around: with 3
        // files, next at position 2 goes to 0 and previous at 0 goes to 2. Otherwise position
        // moves by one before the path is read.
        media.setPrevNextListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentFiles.size() - 1 == position) {
                    position = 0;
                    videoView.setVideoPath(currentFiles.get(position).getPath());
                } else {
                    videoView.setVideoPath(currentFiles.get(++position).getPath());
                }
                // start() follows each setVideoPath so the newly set file begins playing.
                videoView.start();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    position = currentFiles.size() - 1;
                    videoView.setVideoPath(currentFiles.get(position).getPath());
                } else {
                    videoView.setVideoPath(currentFiles.get(--position).getPath());
                }
                videoView.start();
            }
        });


    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_item_save, menu);
        //after 500 ms show a save icon for status and recent files, a delete icon for all others
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Same test as the save branch of onOptionsItemSelected, so the icon matches what
                // that item will do.
                if (adapterName != null || AppSettings.getSelectedSection().equals("recent")) {
                    menu.findItem(R.id.action_save).setIcon(R.drawable.ic_save_white_24dp);
                } else {
                    menu.findItem(R.id.action_save).setIcon(R.drawable.ic_delete_black_24dp);
                }
            }
        }, 500);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        File file;

        // Shares only to the WhatsApp package: setPackage limits the chooser to that app's
        // activities. The text extra is the share string followed by this app's store link.
        if (id == R.id.action_stories) {
            String pkgname = getPackageName();
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("video/*");
            String image_url = getResources().getString(R.string.shareustext) + "" + " https://play.google.com/store/apps/details?id=" + pkgname;
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Uri uri = Uri.fromFile(new File(filePath));
            sharingIntent.setPackage("com.whatsapp");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, image_url);

            sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sharingIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // getUriForFile throws IllegalArgumentException unless this authority matches a
                // FileProvider declared in the manifest and the file lies under one of its
                // configured paths.
                String authority = "com.obrilia.whatsappstatusdownload" + ".fileProvider";

                Uri imgUri = FileProvider.getUriForFile(this, authority, new File(filePath));
                sharingIntent.setDataAndType(imgUri, "video/*");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, imgUri);

            } else {
                sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));

            }
            // Any exception from launching the chooser is only logged.
            try {
                startActivity(Intent.createChooser(sharingIntent, "Select"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (id == R.id.action_save) {
            // Status files (adapter extra present) and recent-section files both go through
            // Util.save. A failed save shows a toast and still continues to launchStartScreen.
            if (adapterName != null) {
                try {
                    file = new File(filePath);
                    Util.save(file);
                    Toast.makeText(this, getString(R.string.saved_sucess), Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    Toast.makeText(this, getString(R.string.saving_failed), Toast.LENGTH_SHORT).show();
                }
                launchStartScreen();
            } else {
                //files opened from the recent section are saved
                if (AppSettings.getSelectedSection().equals("recent")) {
                    try {
                        file = new File(filePath);
                        Util.save(file);
                        Toast.makeText(this, getString(R.string.saved_sucess), Toast.LENGTH_LONG).show();
                    } catch (IOException e) {
                        Toast.makeText(this, getString(R.string.saving_failed), Toast.LENGTH_SHORT).show();
                    }
                    launchStartScreen();
                    //files from any other section are deleted
                } else {
                    // On a successful delete it shows a toast and opens HomeActivity without
                    // finishing this activity; any exception only shows an error toast, and the
                    // user stays here.
                    try {
                        file = new File(filePath);
                        Util.delete(file);
                        Toast.makeText(this, "Video Deleted", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(this, HomeActivity.class));
                    } catch (Exception e) {
                        Toast.makeText(this, "Error to Delete", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else if (id == R.id.action_share) {
            //share the file with other apps
            String pkgname = getPackageName();
            String image_url = getResources().getString(R.string.shareustext) + "" + " https://play.google.com/store/apps/details?id=" + pkgname;
            File imageFileToShare = new File(filePath);
            Uri uri = Uri.fromFile(imageFileToShare);
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, image_url);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
            sharingIntent.setType("video/*");
            // On N and later, the setFlags call below overrides this addFlags, leaving the same
            // single flag.
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sharingIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                String authority = "com.obrilia.whatsappstatusdownload" + ".fileProvider";

                Uri imgUri = FileProvider.getUriForFile(this, authority, new File(filePath));
                sharingIntent.setDataAndType(imgUri, "video/*");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, imgUri);

            } else {
                sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));

            }
            try {
                startActivity(Intent.createChooser(sharingIntent, "Select"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }


        }
        // Checked apart from the chain above, so the up button finishes the activity with the
        // reverse animations; every item, including this one, also falls through to super.
        if (id == android.R.id.home) {
            this.finish();
            overridePendingTransition(R.anim.start1, R.anim.end1);
        }
        return super.onOptionsItemSelected(item);
    }


}

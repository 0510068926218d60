package com.obrilia.whatsappstatusdownload.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.obrilia.whatsappstatusdownload.R;
import com.obrilia.whatsappstatusdownload.util.AppSettings;
import com.obrilia.whatsappstatusdownload.util.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Shows one image from the list its caller showed, as VideoViewerActivity does for videos. The
 * menu saves, deletes or shares the file named by the "path" extra.
 */
public class ImageViewerActivity extends AppCompatActivity {
    AdManager splashAds;
    AdView adView;
    String adapterName;
    String filePath;
    int position;

    /**
     * Shows SplashActivity with no transition when AdManager asks for it, passing the count as the
     * string "5". Otherwise it returns to HomeActivity with the forward animation.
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

    /** Status (strip) and recent files are saved; saved files are deleted. */
    private boolean savesFile() {
        return adapterName != null || AppSettings.getSelectedSection().equals("recent");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);

        splashAds = new AdManager(this);
        adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolimageviewer);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adapterName = getIntent().getStringExtra("adapter");
        try {
            filePath = getIntent().getExtras().getString("path");
            position = getIntent().getExtras().getInt("position");
        } catch (NullPointerException e) {
            Toast.makeText(this, getString(R.string.imageviewer_error), Toast.LENGTH_SHORT).show();
        }

        // position indexes the list the caller showed: the home strip's, or the image tab's.
        ArrayList<File> currentFiles;
        if (adapterName != null) {
            currentFiles = AppSettings.getStatusFiles();
        } else if (AppSettings.getSelectedSection().equals("recent")) {
            currentFiles = AppSettings.getRecentImages();
        } else {
            currentFiles = AppSettings.getImages();
        }
        if (position < currentFiles.size()) {
            Glide.with(this).load(currentFiles.get(position)).into((ImageView) findViewById(R.id.imageView));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_item_save, menu);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                menu.findItem(R.id.action_save).setIcon(
                        savesFile() ? R.drawable.ic_save_white_24dp : R.drawable.ic_delete_black_24dp);
            }
        }, 500);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_stories) {
            // Shares to WhatsApp alone, with a text and a link to this app.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setPackage("com.whatsapp");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.shareustext)
                    + " https://play.google.com/store/apps/details?id=" + getPackageName());
            sharingIntent.putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(this, Util.AUTHORITY, new File(filePath)));
            sharingIntent.setType("image/jpeg");
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(Intent.createChooser(sharingIntent, "Select"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (id == R.id.action_save) {
            if (savesFile()) {
                try {
                    Util.save(new File(filePath));
                    Toast.makeText(this, getString(R.string.saved_sucess), Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    Toast.makeText(this, getString(R.string.saving_failed), Toast.LENGTH_SHORT).show();
                }
                launchStartScreen();
            } else {
                try {
                    Util.delete(new File(filePath));
                    Toast.makeText(this, "Image Deleted", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, HomeActivity.class));
                } catch (Exception e) {
                    Toast.makeText(this, "Error to Delete", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (id == R.id.action_share) {
            Util.share(new File(filePath), this, 'i');
        }
        if (id == android.R.id.home) {
            this.finish();
            overridePendingTransition(R.anim.start1, R.anim.end1);
        }
        return super.onOptionsItemSelected(item);
    }
}

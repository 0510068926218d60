/*
 * Shows a toolbar, a banner ad and two tabs, images and videos, backed by ImageStatusFragment and
 * VideoStatusFragment in a ViewPager. All of this is built 500 ms after onCreate, and the toolbar
 * title follows AppSettings.getStoriesType(). Both the back key and the up arrow open
 * StartActivity.
 */
package com.obrilia.whatsappstatusdownload.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrilia.whatsappstatusdownload.R;
import com.obrilia.whatsappstatusdownload.util.AppSettings;
import com.obrilia.whatsappstatusdownload.fragment.ImageStatusFragment;
import com.obrilia.whatsappstatusdownload.fragment.VideoStatusFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Recent statues & Saved statues fragment activity class.
 */
public class StoriesActivity extends AppCompatActivity {
    FirebaseAnalytics analytics;
    Toolbar toolbar;

    /**
     * Found and loaded only inside the delayed setup, so it is null for the first 500 ms.
     */
    AdView bannerAdView;
    AdRequest adRequest;

    /**
     * Sends the toolbar's up arrow through the same route as the back key.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Opens StartActivity with the start1/end1 animation instead of calling super, so this
     * activity is not finished here.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(StoriesActivity.this, StartActivity.class));
        overridePendingTransition(R.anim.start1, R.anim.end1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.st_activity_saved_stories);
        analytics=FirebaseAnalytics.getInstance(this);

        toolbar=(Toolbar)findViewById(R.id.toolbar);
        // Everything below runs 500 ms later on the main thread; until then the toolbar is not the
        // action bar and the pager has no adapter.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                bannerAdView=findViewById(R.id.adView);
                adRequest = new AdRequest.Builder()
                        .build();
                bannerAdView.loadAd(adRequest);

                // Any value other than "recent" gives the saved-stories title.
                if (AppSettings.getStoriesType().equals("recent")) {
                    toolbar.setTitle(getString(R.string.title_activity_recent_stories));
                } else {
                    toolbar.setTitle(getString(R.string.title_activity_saved_stories));
                }
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                StoriesPagerAdapter adapter = new StoriesPagerAdapter(getSupportFragmentManager());
                ViewPager pager = (ViewPager) findViewById(R.id.container);
                pager.setAdapter(adapter);
                TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
                // The two listeners keep tabs and pages in step both ways: swiping selects the
                // tab, and tapping a tab moves the pager.
                pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
            }
        },500);
    }

    /**
     * PagerAdapter
     */
    public class StoriesPagerAdapter extends FragmentPagerAdapter {
        /**
         * Parallel lists: the title at index i labels the fragment at index i, so position 0 is
         * the image tab and 1 the video tab.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> fragmentTitles = new ArrayList<>();

        StoriesPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            fragments.clear();
            fragments.add(new ImageStatusFragment());
            fragmentTitles.add(getString(R.string.tab_image));
            fragments.add(new VideoStatusFragment());
            fragmentTitles.add(getString(R.string.tab_video));
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in the constructor for that position; getCount() is 2, so
            // the positions are 0 and 1.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentTitles.get(position);
        }
    }
}

package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad network's full-screen ad (stubs/): every load answers "no fill", so show()
 * never has an ad to show.
 */
public final class InterstitialAd {
    private final NoFill noFill = new NoFill();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        noFill.setListener(adListener);
    }

    public void loadAd(AdRequest request) {
        noFill.load();
    }

    public void show() {
    }
}

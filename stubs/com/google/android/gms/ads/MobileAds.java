package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad network's set-up call (stubs/): nothing to set up.
 */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
    }
}

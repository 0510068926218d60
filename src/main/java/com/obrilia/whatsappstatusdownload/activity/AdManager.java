package com.obrilia.whatsappstatusdownload.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Decides whether ads are on: they are while the device has a connected network. The four
 * methods are one rule under the names their callers use.
 */
public class AdManager {
    private final Context context;

    public AdManager(Context context) {
        this.context = context;
    }

    public boolean shouldShowAds() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public boolean shouldShowSplash() {
        return shouldShowAds();
    }

    public boolean isAdReady() {
        return shouldShowAds();
    }

    public boolean isEnabled() {
        return shouldShowAds();
    }
}

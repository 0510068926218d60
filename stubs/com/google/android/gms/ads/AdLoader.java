/*
 * The builder drops the app-install listener, content-ad listener and options, which the real
 * builder keeps; only the ad listener reaches the loader.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * Stand-in for the ad network's native-ad loader (stubs/): every load answers "no fill" to the
 * builder's listener, so no native ad is ever handed out.
 */
public final class AdLoader {
    private final NoFill noFill = new NoFill();

    private AdLoader(AdListener adListener) {
        noFill.setListener(adListener);
    }

    public void loadAd(AdRequest request) {
        noFill.load();
    }

    public static final class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}

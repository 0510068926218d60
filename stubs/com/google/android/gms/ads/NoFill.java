package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Part of the ad network stand-in (stubs/): answers a load with "no fill" on the main looper,
 * after the call that asked for it has returned. A listener set later still gets the answer.
 */
final class NoFill {
    private AdListener listener;
    private boolean pending;

    void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                pending = true;
                deliver();
            }
        });
    }

    void setListener(AdListener adListener) {
        listener = adListener;
        if (pending) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver();
                }
            });
        }
    }

    private void deliver() {
        if (pending && listener != null) {
            pending = false;
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }
}

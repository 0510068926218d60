package com.obrilia.whatsappstatusdownload.refer;

import android.app.Activity;
import android.content.Intent;

/**
 * Hands the stored install referrer on to com.funcatch, as the store's install-referrer broadcast.
 */
public class ReferrerHelper {
    public static final String ACTION = "com.android.vending.INSTALL_REFERRER";

    public void applyReferrer(String referrer, Activity activity) {
        Intent intent = new Intent(ACTION);
        intent.setPackage("com.funcatch");
        intent.putExtra("referrer", referrer);
        activity.sendBroadcast(intent);
    }
}

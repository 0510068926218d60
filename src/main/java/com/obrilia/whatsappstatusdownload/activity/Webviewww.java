/*
 * Loads a fixed web page into the layout's WebView, then schedules the activity to finish 100 ms
 * later. The no-argument Handler posts to the main thread that runs onCreate, so the screen closes
 * almost at once.
 */
package com.obrilia.whatsappstatusdownload.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrilia.whatsappstatusdownload.R;

public class Webviewww extends Activity {
    FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        ((WebView) findViewById(R.id.webview)).loadUrl("https://appvendor.example/privacy.html");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Webviewww.this.finish();
            }
        }, 100);
    }
}

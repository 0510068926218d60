package com.obrilia.whatsappstatusdownload.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obrilia.whatsappstatusdownload.R;

/**
 * Shows the steps for using the app.
 */
public class Howtouse extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howtouse);
    }
}

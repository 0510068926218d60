/*
 * Static ad lists and flags held for the whole process. Onbackadds reads storyAds and statusAds
 * from here for ad images and links, so no ad appears there until they are filled.
 */
package com.obrilia.whatsappstatusdownload.allads;

import android.net.Uri;

import com.obrilia.whatsappstatusdownload.saiadds.AdItem;

import java.util.ArrayList;

public class AdRegistry {
    public static ArrayList<AdItem> storyAds = new ArrayList<>();
    public static ArrayList<AdItem> statusAds = new ArrayList<>();
    public static ArrayList<Object> reserveAdsA = new ArrayList<>();
    public static ArrayList<Object> reserveAdsB = new ArrayList<>();
    public static boolean adsShown = false;
    public static int clickCount = 0;
    public static Uri pendingUri = null;
    public static int lastIndex = 0;
}

package com.obrilia.whatsappstatusdownload.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Static references that let an adapter refresh the saved images and saved videos grids after a
 * delete.
 */
public class AdapterRegistry {
    public static RecyclerView.Adapter imageAdapter;
    public static RecyclerView.Adapter videoAdapter;
    public static RecyclerView.Adapter recentImageAdapter;
    public static RecyclerView.Adapter recentVideoAdapter;
    public static RecyclerView recentImageList;
    public static RecyclerView recentVideoList;
    public static RecyclerView imageRecycler;
    public static RecyclerView videoRecycler;
}

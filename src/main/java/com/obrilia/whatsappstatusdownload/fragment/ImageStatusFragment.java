/*
 * Builds the image status grid: it inflates a layout holding one RecyclerView, then wires that
 * list up 150 ms later on a Handler created on the calling thread. In "recent" mode, the list and
 * its adapter go into AdapterRegistry's recent image slots and are filled from getRecentImages().
 * Any other mode uses the general image slots filled from getImages(). Each list is loaded on
 * demand, only when it is empty, and the adapter gets the 'i' type code. The registry fields are
 * overwritten every time the view is created.
 */
package com.obrilia.whatsappstatusdownload.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrilia.whatsappstatusdownload.R;
import com.obrilia.whatsappstatusdownload.adapter.AdapterRegistry;
import com.obrilia.whatsappstatusdownload.adapter.MediaAdapter;
import com.obrilia.whatsappstatusdownload.util.AppSettings;

public class ImageStatusFragment extends Fragment {

    /**
     * Kept as a field because the delayed Runnable reads it after onCreateView() has already returned.
     */
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false because the fragment framework adds the
        // returned view to the container itself.
        view=inflater.inflate(R.layout.st_video_image_fragment,container,false);
        // The list is filled shortly after the view has been created
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(AppSettings.getMode().equals("recent")){
                    AdapterRegistry.recentImageList=(RecyclerView) view.findViewById(R.id.videoImageRecyclerView);
                    AdapterRegistry.recentImageList.setHasFixedSize(true);
                    LinearLayoutManager recentLLM = new LinearLayoutManager(getActivity());
                    AdapterRegistry.recentImageList.setLayoutManager(recentLLM);
                    // Loading runs only when the recent image list is empty, and getRecentImages()
                    // is read again afterwards so the adapter gets the loaded entries.
                    if(AppSettings.getRecentImages().isEmpty()) AppSettings.loadRecentStatuses();
                    AdapterRegistry.recentImageAdapter=new MediaAdapter(AppSettings.getRecentImages(),getActivity(),'i');
                    AdapterRegistry.recentImageList.setAdapter(AdapterRegistry.recentImageAdapter);
                    // This two-column grid replaces the LinearLayoutManager set above, so the list
                    // ends up shown as a grid.
                    GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),2);
                    AdapterRegistry.recentImageList.setLayoutManager(gridLayoutManager);
                }else{
                    AdapterRegistry.imageRecycler=(RecyclerView) view.findViewById(R.id.videoImageRecyclerView);
                    AdapterRegistry.imageRecycler.setHasFixedSize(true);
                    LinearLayoutManager videoLLM = new LinearLayoutManager(getActivity());
                    AdapterRegistry.imageRecycler.setLayoutManager(videoLLM);
                    // The general image list gets the same on-demand load, triggered only while it
                    // is empty.
                    if(AppSettings.getImages().isEmpty()) AppSettings.loadStatuses();
                    AdapterRegistry.imageAdapter=new MediaAdapter(AppSettings.getImages(),getActivity(),'i');
                    AdapterRegistry.imageRecycler.setAdapter(AdapterRegistry.imageAdapter);
                    GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),2);
                    AdapterRegistry.imageRecycler.setLayoutManager(gridLayoutManager);
                }
            }
        },150);
        return view;
    }
}

/*
 * Builds the video status grid the same way as the image fragment, but synchronously, before
 * onCreateView() returns, which is why the view can be a local. The AppSettings mode picks the
 * target. "recent" stores the RecyclerView and adapter in AdapterRegistry's recent video slots
 * over getRecentVideos(), and any other mode uses the general video slots over getVideos().
 * Adapters are created with the 'v' type code, and the registry fields are replaced on every view
 * creation.
 */
package com.obrilia.whatsappstatusdownload.fragment;

import android.os.Bundle;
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

public class VideoStatusFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.st_video_image_fragment,container,false);
        if(AppSettings.getMode().equals("recent")){
            AdapterRegistry.recentVideoList=(RecyclerView) view.findViewById(R.id.videoImageRecyclerView);
            AdapterRegistry.recentVideoList.setHasFixedSize(true);
            LinearLayoutManager recentLLM = new LinearLayoutManager(getActivity());
            AdapterRegistry.recentVideoList.setLayoutManager(recentLLM);
            // loadRecentStatuses() runs only if the recent video list is empty, and the list is
            // fetched again after it.
            if(AppSettings.getRecentVideos().isEmpty()) AppSettings.loadRecentStatuses();
            AdapterRegistry.recentVideoAdapter=new MediaAdapter(AppSettings.getRecentVideos(),getActivity(),'v');
            AdapterRegistry.recentVideoList.setAdapter(AdapterRegistry.recentVideoAdapter);
            // This replaces the linear manager set earlier, giving a two-column grid.
            GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),2);
            AdapterRegistry.recentVideoList.setLayoutManager(gridLayoutManager);
        }else{
            AdapterRegistry.videoRecycler=(RecyclerView) view.findViewById(R.id.videoImageRecyclerView);
            AdapterRegistry.videoRecycler.setHasFixedSize(true);
            LinearLayoutManager videoLLM = new LinearLayoutManager(getActivity());
            AdapterRegistry.videoRecycler.setLayoutManager(videoLLM);
            // An empty general video list triggers loadStatuses() before the adapter is built.
            if(AppSettings.getVideos().isEmpty()) AppSettings.loadStatuses();
            AdapterRegistry.videoAdapter=new MediaAdapter(AppSettings.getVideos(),getActivity(),'v');
            AdapterRegistry.videoRecycler.setAdapter(AdapterRegistry.videoAdapter);
            GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),2);
            AdapterRegistry.videoRecycler.setLayoutManager(gridLayoutManager);
        }
        return view;
    }
}

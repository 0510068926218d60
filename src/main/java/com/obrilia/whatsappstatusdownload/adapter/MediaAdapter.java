package com.obrilia.whatsappstatusdownload.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.obrilia.whatsappstatusdownload.R;
import com.obrilia.whatsappstatusdownload.activity.ImageViewerActivity;
import com.obrilia.whatsappstatusdownload.activity.VideoViewerActivity;
import com.obrilia.whatsappstatusdownload.util.AppSettings;
import com.obrilia.whatsappstatusdownload.util.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists saved or recent status media. A mediaType of 'i' means images; any other char is handled
 * as video.
 */
public class MediaAdapter extends RecyclerView.Adapter {

    private ArrayList<File> items = new ArrayList<>();
    private Context context;
    private char mediaType;

    public MediaAdapter(ArrayList<File> items, Context context, char mediaType) {
        this.items = items;
        this.context = context;
        this.mediaType = mediaType;
    }

    /**
     * A null list gives no rows.
     */
    @Override
    public int getItemCount() {
        if (items != null){
            // an empty list still shows one warning card
            if (items.isEmpty()){
                return 1;
            }else {
                return items.size();
            }
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        bindMedia((MediaHolder) viewHolder, i);
    }

    /**
     * If the list is null or empty, the warning card is left exactly as inflated.
     */
    public void bindMedia(MediaHolder mediaHolder, final int position) {
        if (items != null && !items.isEmpty()){
            if (mediaType == 'i'){
                Glide.with(context).load(items.get(position).getPath()).into(mediaHolder.thumbnail);
                mediaHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ImageViewerActivity.class);
                        intent.putExtra("path", items.get(position).getPath());
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    }
                });
            } else {
                Glide.with(context).load(items.get(position).getPath()).into(mediaHolder.thumbnail);
                mediaHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, VideoViewerActivity.class);
                        intent.putExtra("path", items.get(position).getPath());
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    }
                });
            }

            // The share button passes mediaType to Util.share along with the file.
            mediaHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Util.share(items.get(position), context, mediaType);
                }
            });

            if (!AppSettings.getMode().equals("recent")){
                mediaHolder.saveOrDeleteButton.setText(context.getString(R.string.delete));
            } else {
                mediaHolder.saveOrDeleteButton.setText(context.getString(R.string.save));
            }

            mediaHolder.saveOrDeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In "recent" mode a click copies the file with Util.save. An IOException
                    // shows the failure toast instead of the success one.
                    if (AppSettings.getMode().equals("recent")){
                        try{
                            Util.save(items.get(position));
                            Toast.makeText(context, context.getString(R.string.story_saved), Toast.LENGTH_SHORT).show();
                        } catch (IOException e){
                            Toast.makeText(context, context.getString(R.string.saving_failed), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Deletes the entry at this position from the store's saved list, which
                        // assumes items and that list share the same order. It then reloads items
                        // and reattaches the registered adapter so the grid redraws.
                        if (mediaType == 'i'){
                            Util.delete(AppSettings.getSavedImages().get(position));
                            items = AppSettings.getSavedImages();
                            AdapterRegistry.imageAdapter.notifyDataSetChanged();
                            AdapterRegistry.imageRecycler.setAdapter(AdapterRegistry.imageAdapter);
                        } else {
                            Util.delete(AppSettings.getSavedVideos().get(position));
                            items = AppSettings.getSavedVideos();
                            AdapterRegistry.videoAdapter.notifyDataSetChanged();
                            AdapterRegistry.videoRecycler.setAdapter(AdapterRegistry.videoAdapter);
                        }
                    }
                }
            });
        }
    }

    /**
     * viewType is ignored. The layout depends only on whether the list is empty when the holder is
     * created.
     */
    public MediaHolder createHolder(ViewGroup parent, int viewType) {
        CardView view;
        if (items != null && !items.isEmpty()) {
            if (mediaType == 'i') {
                view = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.st_recyclerview_image_item, parent, false);
            } else {
                view = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.st_recyclerview_video_item, parent, false);
            }
        } else {
            view = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.st_empty_warning, parent, false);
        }
        return new MediaHolder(view);
    }

    /**
     * One holder class serves the image, video and empty-warning layouts.
     */
    protected class MediaHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;
        private Button shareButton;
        private Button saveOrDeleteButton;
        public MediaHolder(CardView view) {
            super(view);
            thumbnail = (ImageView)view.findViewById(R.id.vvr);
            shareButton = (Button) view.findViewById(R.id.sharefilebutton);
            saveOrDeleteButton = (Button) view.findViewById(R.id.saveORdelete);
        }
    }
}

/*
 * Supplies a list view with one row per map in the given list, each map holding a video's file
 * path, title, duration and size as strings under fixed keys. A row is inflated once and then
 * reused: getView keeps a VideoViewHolder in the row's tag so recycled rows skip view lookups. The
 * list is kept by reference, so caller changes show after the adapter is notified.
 */
package com.brisatia.player;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

final class VideoListAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<HashMap<String, String>> items;

    public VideoListAdapter(Activity activity1, ArrayList<HashMap<String, String>> listItems) {
        activity = activity1;
        items = listItems;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup parent) {
        VideoViewHolder holder;
        View view = convertView;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are cached in a holder on the tag.
        if (view == null) {
            holder = new VideoViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.video_itemm, parent, false);
            holder.thumbnail = view.findViewById(R.id.iv_video_thumb);
            holder.title = view.findViewById(R.id.tv_title);
            holder.duration = view.findViewById(R.id.tv_duration);
            holder.size = view.findViewById(R.id.tv_size);
            view.setTag(holder);
        } else {
            holder = (VideoViewHolder) view.getTag();
        }
        // Each bind sets the thumbnail's view id to the row position, so a recycled row's id
        // follows the item it now shows.
        holder.thumbnail.setId(i);
        HashMap<String, String> map = items.get(i);
        // Any exception here, such as a null path making new File throw, is swallowed, and the
        // fields after it keep the recycled row's old values.
        try {
            Glide.with(activity).load(new File(map.get("path"))).into(holder.thumbnail);
            holder.title.setText(map.get("album_name"));
            holder.duration.setText(map.get("video_duration"));
            holder.size.setText(map.get("size"));
        } catch (Exception e) {
        }
        return view;
    }
}

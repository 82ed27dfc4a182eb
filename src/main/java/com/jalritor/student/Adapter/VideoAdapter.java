/*
 * Shows videos as rows with a YouTube thumbnail and the video's name. getView derives the
 * thumbnail address from each item's video url, hands it to Picasso to load into video_thumbnail,
 * and sets video_title from getName.
 */
package com.jalritor.student.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalritor.student.Bean.VideoData;
import com.jalritor.student.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VideoAdapter extends BaseAdapter {

    ArrayList<VideoData> video_List = new ArrayList<>();
    Context mContext;
    /**
     * Rewritten on every getView call; it only holds the last row's thumbnail address.
     */
    String url;


    public VideoAdapter(Context mContext,ArrayList<VideoData> list){
        this.mContext=mContext;
        this.video_List=list;
    }

    @Override
    public int getCount() {
        return video_List.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {

        if(view==null)
        {
            view= LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.video_item,parent,false);
        }


        ImageView video_thumb = view.findViewById(R.id.video_thumbnail);
        TextView video_title = view.findViewById(R.id.video_title);


        VideoData data = video_List.get(i);


        // the video id follows the "=" of the watch url
        String[] img_url=data.getVideo_url().split("=");

        // A url ending in watch?v=abc123 splits into two parts, the second being abc123, giving
        // the address /vi/abc123/default.jpg. A url with no "=" yields a one-element array, and
        // reading img_url[1] throws ArrayIndexOutOfBoundsException.
        url = "https://img.youtube.com/vi/"+img_url[1]+"/default.jpg";

        Picasso.with(mContext).load(url).into(video_thumb);

        video_title.setText(data.getName());

        return  view;
    }
}

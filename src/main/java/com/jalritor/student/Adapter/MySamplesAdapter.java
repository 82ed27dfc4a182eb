/*
 * Shows a list of sample images in an AdapterView: each row shows one image, which Picasso loads
 * from the item's getImage value into the img_thumb view. The constructor keeps the caller's list
 * object itself, so the row count follows that list's current size.
 */
package com.jalritor.student.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalritor.student.Bean.SamplesImgData;
import com.jalritor.student.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MySamplesAdapter extends BaseAdapter {

    ArrayList<SamplesImgData> img_List = new ArrayList<>();
    private Context mContext;

    public MySamplesAdapter(Context mContext,ArrayList<SamplesImgData> list){
        this.mContext=mContext;
        this.img_List=list;
    }

    @Override
    public int getCount() {
        return img_List.size();
    }

    @Override
    public Object getItem(int i) {
        return img_List.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }


    @Override
    public View getView(int i, View view, ViewGroup parent) {

        // A null view means no recycled row is on offer; otherwise the old row is rebound, so
        // scrolling does not inflate a new layout each time.
        if(view == null){
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_samples_img, parent, false);
        }

        ImageView imageview=view.findViewById(R.id.img_thumb);

        SamplesImgData data = img_List.get(i);

        Picasso.with(mContext).load(data.getImage()).into(imageview);


        return view;
    }
}

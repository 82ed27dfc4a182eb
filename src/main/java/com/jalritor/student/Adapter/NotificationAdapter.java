/*
 * Binds notification entries to rows of an AdapterView, each row showing the entry's Message and
 * Date in list_item_notification. getView inflates a row only when no recycled view is offered,
 * then reads the item at that position from the list given to the constructor, which is kept as
 * the same object.
 */
package com.jalritor.student.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalritor.student.Bean.NotificationData;
import com.jalritor.student.R;

import java.util.ArrayList;

public class NotificationAdapter extends BaseAdapter {

    ArrayList<NotificationData> Notification_List = new ArrayList<>();
    /**
     * Holds whichever item was bound last; getView overwrites it on every call.
     */
    NotificationData notificationData;
    Context mContext;
    ImageView iconimg;
    private int selectedIndex;


    public NotificationAdapter(Context mContext,ArrayList<NotificationData> list){
        this.mContext=mContext;
        this.Notification_List=list;
    }

    @Override
    public int getCount() {
        return Notification_List.size();
    }

    @Override
    public Object getItem(int i) {
        return Notification_List.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id, so ids stay distinct and follow list order.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {


        if(view == null)
        {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_notification, parent, false);
        }

         notificationData = Notification_List.get(i);

         TextView msg = view.findViewById(R.id.tv_notification);
         TextView date = view.findViewById(R.id.tv_date);

         // Message and Date are read straight from NotificationData's public fields, which start
         // as empty strings, so an unset entry shows blank text.
         msg.setText(notificationData.Message);
         date.setText(notificationData.Date);


        return view;
    }

    /**
     * Stores the index, then notifyDataSetChanged makes the list redraw its rows.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

}

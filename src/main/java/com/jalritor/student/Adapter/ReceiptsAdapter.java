/*
 * Lists payment receipts: for each position getView takes the ReceiptsData from the constructor's
 * list and fills the date, total amount and mode text views of list_item_receipts. Rows are
 * inflated only when no recycled view is offered.
 */
package com.jalritor.student.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalritor.student.Bean.ReceiptsData;
import com.jalritor.student.R;

import java.util.ArrayList;

public class ReceiptsAdapter extends BaseAdapter{

    ArrayList<ReceiptsData> DataList = new ArrayList<>();
    Context mContext;

    public ReceiptsAdapter(Context mContext,ArrayList<ReceiptsData> list){

        this.mContext=mContext;
        this.DataList=list;

    }

    @Override
    public int getCount() {
        return DataList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position; getView reads each row's data straight from DataList
        // instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {

        if(view == null)
        {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_receipts, parent, false);
        }


        ReceiptsData data = DataList.get(i);

        TextView date = view.findViewById(R.id.tv_date);
        TextView amt = view.findViewById(R.id.tv_amt);
        TextView mode= view.findViewById(R.id.tv_mode);


        date.setText(data.getDate());
       // TotalAmount is a String, so setText shows it as given rather than treating it as a
       // resource id.
       amt.setText(data.getTotalAmount());
       mode.setText(data.getMode());


        return view;
    }
}

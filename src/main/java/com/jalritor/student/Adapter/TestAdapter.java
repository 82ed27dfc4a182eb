/*
 * Feeds a RecyclerView of question labels for an exam, where each cell's colours show that
 * question's state. onBindViewHolder sets the label from the constructor's list, then checks in
 * order whether the position is the selected one, whether DemoExam.Test_Record holds that
 * question's id, and whether DemoExam.Skip_Record holds it, falling back to the plain background.
 * setSelectedIndex moves the highlight and redraws every cell.
 */
package com.jalritor.student.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalritor.student.Fragment.DemoExam;
import com.jalritor.student.R;

import java.util.ArrayList;

public class TestAdapter extends RecyclerView.Adapter<TestAdapter.ViewHolder> {

    ArrayList<String> Ques_List=new ArrayList<>();
    Context mContext;
    /**
     * Starts at 0, so the first cell is highlighted until setSelectedIndex is called; -1 matches
     * no position and so turns the highlight off.
     */
    private int selectedIndex;


    public TestAdapter(Context mContext,ArrayList<String> list){
        this.mContext=mContext;
        this.Ques_List=list;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view= LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.listitem_test,viewGroup,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {

        holder.text.setText(Ques_List.get(i));


        // Order matters: a selected cell shows grey even if answered or skipped, and an answered
        // question wins over a skipped one. The later checks index DemoExam.Test_List by the same
        // position, so that list must hold at least as many entries as Ques_List.
        if(selectedIndex != - 1 && i == selectedIndex){

            holder.text.setBackgroundColor(Color.parseColor("#797679"));
            holder.text.setTextColor(Color.parseColor("#FFFFFF"));

        }else if (DemoExam.Test_Record.containsKey(DemoExam.Test_List.get(i).getQuestionId())){

            holder.text.setBackgroundResource(R.drawable.submitquebg);
            holder.text.setTextColor(Color.parseColor("#ffffff"));


        }else if (DemoExam.Skip_Record.contains(DemoExam.Test_List.get(i).getQuestionId())){

            holder.text.setBackgroundResource(R.drawable.skipquebg);
            holder.text.setTextColor(Color.parseColor("#ffffff"));
        }else {

            holder.text.setBackgroundResource(R.drawable.quesitionlistbg);
            holder.text.setTextColor(Color.parseColor("#000000"));
        }

    }

    @Override
    public int getItemCount() {
        return Ques_List.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        public ViewHolder(View itemView) {
            super(itemView);

            // Looked up once per holder, so binding does not search the view tree again.
            text = itemView.findViewById(R.id.text_id);

        }
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }
}

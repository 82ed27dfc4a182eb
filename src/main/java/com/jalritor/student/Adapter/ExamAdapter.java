/*
 * Binds one question label per RecyclerView row and colours each row from the exam state in Exam's
 * static fields. The checks run in order: the selected row first, then answered questions, then
 * skipped ones, then the default look. Each row reads its question id from Exam.Exam_Test_List at
 * the same position, so that list must be at least as long as the label list. setSelectedIndex
 * moves the highlight and rebinds every row.
 */
package com.jalritor.student.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalritor.student.Fragment.Exam;
import com.jalritor.student.R;

import java.util.ArrayList;

/**
 * Exam's question list, as TestAdapter is DemoExam's: each row's colours follow Exam's records.
 */
public class ExamAdapter extends RecyclerView.Adapter<ExamAdapter.ViewHolder> {

    ArrayList<String> Ques_List=new ArrayList<>();
    Context mContext;
    /**
     * Starts at 0, so the first row is highlighted until setSelectedIndex is called.
     */
    private int selectedIndex;

    public ExamAdapter(Context mContext,ArrayList<String> list){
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
        String id = Exam.Exam_Test_List.get(i).getQuestionId();
        // A selected question keeps the grey highlight even when it is also answered or skipped.
        if(i == selectedIndex){
            holder.text.setBackgroundColor(Color.parseColor("#797679"));
            holder.text.setTextColor(Color.parseColor("#FFFFFF"));
        }else if (Exam.Exam_Test_Record.containsKey(id)){
            holder.text.setBackgroundResource(R.drawable.submitquebg);
            holder.text.setTextColor(Color.parseColor("#ffffff"));
        }else if (Exam.Exam_Skip_Record.contains(id)){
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
            text = itemView.findViewById(R.id.text_id);
        }
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // Rebinding all rows lets the previously selected row lose its highlight too.
        notifyDataSetChanged();
    }
}

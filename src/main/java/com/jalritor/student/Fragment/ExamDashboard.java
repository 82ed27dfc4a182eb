/*
 * Shows the exam dashboard with two buttons: one opens Dialog_Start_Exam and the other opens
 * Dialog_Start_Practice, each as a cancelable dialog with no title. When its view is created, the
 * fragment sets the host's action bar title through a cast to NavigationActivity, so any other
 * host activity causes a ClassCastException.
 */
package com.jalritor.student.Fragment;

import android.app.DialogFragment;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalritor.student.Activity.NavigationActivity;
import com.jalritor.student.Dialog.Dialog_Start_Exam;
import com.jalritor.student.Dialog.Dialog_Start_Practice;
import com.jalritor.student.R;

public class ExamDashboard extends Fragment implements View.OnClickListener {
    Fragment fragment = null;
    Button btn_start_exam, btn_start_practice;
    public ExamDashboard() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_exam_dashboard, container, false);
        ((NavigationActivity) getActivity()).setActionbarTitle("Exam Dashboard");
        btn_start_exam = view.findViewById(R.id.btn_start_exam);
        btn_start_practice = view.findViewById(R.id.btn_start_practice);
        btn_start_exam.setOnClickListener(this);
        btn_start_practice.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Both dialogs are shown under the tag "start_practiceDialog", so a lookup by that tag
        // cannot tell them apart.
        switch (v.getId()) {
            case R.id.btn_start_exam:
                Dialog_Start_Exam examDialog = new Dialog_Start_Exam();
                // STYLE_NO_TITLE with theme 0 drops the title bar and keeps the default dialog
                // theme.
                examDialog.setStyle(DialogFragment.STYLE_NO_TITLE,0);
                examDialog.setCancelable(true);
                examDialog.show(getFragmentManager(),"start_practiceDialog");
                break;
            case R.id.btn_start_practice:
                Dialog_Start_Practice practiceDialog = new Dialog_Start_Practice();
                practiceDialog.setStyle(DialogFragment.STYLE_NO_TITLE,0);
                practiceDialog.setCancelable(true);
                practiceDialog.show(getFragmentManager(),"start_practiceDialog");
                break;


        }
    }
}

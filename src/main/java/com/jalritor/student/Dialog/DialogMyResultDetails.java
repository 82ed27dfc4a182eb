/*
 * Shows the stored details of one result from strings passed in the fragment arguments, formatting
 * the time taken as hours, minutes and seconds. When the "DPM" value is exactly "0.00", the DPM
 * row is hidden and the marks row gets the hint color instead. The button only closes the dialog.
 */
package com.jalritor.student.Dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalritor.student.R;

public class DialogMyResultDetails extends DialogFragment {

    Context mContext = getActivity();
    SharedPreferences sharedPreferences;
    LinearLayout ll_dpm, ll_marks;
    Button btn_Start_Examtxt;
    TextView tv_wrong, tv_marks, tv_right, tv_dpm, tv_attempted, tv_skipped, tv_time;

    View v;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AlertDialog);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.dialog_myresult_details, null);
        tv_attempted = v.findViewById(R.id.tv_attempted);
        tv_wrong = v.findViewById(R.id.tv_wrong);
        tv_right = v.findViewById(R.id.tv_right);
        tv_dpm = v.findViewById(R.id.tv_dpm);
        tv_time = v.findViewById(R.id.tv_time);
        tv_skipped = v.findViewById(R.id.tv_skipped);
        tv_marks = v.findViewById(R.id.tv_marks);
        ll_dpm = v.findViewById(R.id.ll_dpm);
        ll_marks = v.findViewById(R.id.ll_marks);
        btn_Start_Examtxt = v.findViewById(R.id.btn_Start_Exam);
        sharedPreferences = getActivity().getSharedPreferences("User_Details", Context.MODE_PRIVATE);

        // "DPM" and "TimeTaken" must be present, because methods are called on both values below;
        // the other keys only feed setText.
        Bundle bundle = getArguments();

        tv_attempted.setText(bundle.getString("QueAttempted"));
        tv_wrong.setText(bundle.getString("Wrong"));
        tv_right.setText(bundle.getString("Right"));
        tv_dpm.setText(bundle.getString("DPM"));
        tv_skipped.setText(bundle.getString("Skipped"));
        tv_marks.setText(bundle.getString("Marks"));
        String TimeTaken = bundle.getString("TimeTaken");

        // The match is on the exact string, so a value such as "0" or "0.0" keeps the row visible.
        if(bundle.getString("DPM").equals("0.00")){
            ll_dpm.setVisibility(View.GONE);
            ll_marks.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.hint_color));
        }

        // The seconds may arrive with a fraction, which the cast drops, so "125.9" becomes 125.
        long secondsDuration = (long)Double.parseDouble(TimeTaken);
        // Example: 3725 seconds give 3725 / 3600 = 1 hour, (3725 % 3600) / 60 = 125 / 60 = 2
        // minutes and 3725 % 60 = 5 seconds, shown as 01:02:05. Hours past 99 print with more
        // digits.
        long Hr = secondsDuration / 3600;
        long Min = (secondsDuration % 3600) / 60;
        long Sec = secondsDuration % 60;
        String Time = String.format("%02d:%02d:%02d", Hr, Min, Sec);

        tv_time.setText(Time);

        btn_Start_Examtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return v;

    }

}

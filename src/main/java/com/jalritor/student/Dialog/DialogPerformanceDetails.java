/*
 * Shows attempted, wrong, right and DPM figures for a performance entry, all taken as strings from
 * the fragment arguments. The DPM row appears only when the "Product_id" saved in the
 * "User_Details" preferences is "3". The button just closes the dialog.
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

import com.jalritor.student.R;

public class DialogPerformanceDetails extends DialogFragment {

    Context mContext = getActivity();
    SharedPreferences sharedPreferences;
    LinearLayout ll_dpm;
    Button btn_Start_Examtxt;
    TextView tv_queattem, tv_wrong, tv_right, tv_dpm;

    View v;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AlertDialog);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.dialog_peformance_details, null);
        tv_queattem = v.findViewById(R.id.tv_queattem);
        tv_wrong = v.findViewById(R.id.tv_wrong);
        tv_right = v.findViewById(R.id.tv_right);
        tv_dpm = v.findViewById(R.id.tv_dpm);
        btn_Start_Examtxt = v.findViewById(R.id.btn_Start_Exam);
        ll_dpm = v.findViewById(R.id.ll_dpm);

        sharedPreferences = getActivity().getSharedPreferences("User_Details", Context.MODE_PRIVATE);

        // A missing product id reads as the empty string and so hides the DPM row.
        String Product_id = sharedPreferences.getString("Product_id", "");

        // Visibility is set in both branches, so the row's state never depends on the layout
        // default.
        if(Product_id.equals("3")){
            ll_dpm.setVisibility(View.VISIBLE);
        }else{
            ll_dpm.setVisibility(View.GONE);
        }

        // The texts are filled even when the DPM row is hidden, so tv_dpm still holds the passed
        // value.
        Bundle bundle = getArguments();

        tv_queattem.setText(bundle.getString("QueAttempted"));
        tv_wrong.setText(bundle.getString("Wrong"));
        tv_right.setText(bundle.getString("Right"));
        tv_dpm.setText(bundle.getString("DPM"));

        btn_Start_Examtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return v;

    }

}

/*
 * Shows a message in a styled dialog that either of two controls closes. The message travels
 * through the fragment arguments under the key "Message". The one-argument constructor stores it,
 * onCreate reads it back into Message, and onCreateView puts it on screen. Because the text lives
 * in the arguments, it comes back when the system recreates the fragment with its no-argument
 * constructor.
 */
package com.jalritor.student.Dialog;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalritor.student.R;

public class BirthDayAlertboxDialog extends DialogFragment {
    ImageView cancel;
    String Message = "";
    TextView msgtxt;
    Button okbtn;
    Fragment fragment=null;
    Context mContext=null;
    SharedPreferences sharedPreferences;
    View v;

    public BirthDayAlertboxDialog() {
        mContext = getActivity();
    }

    public BirthDayAlertboxDialog(String Msg) {
        Bundle arguments = new Bundle();
        arguments.putString("Message", Msg);
        setArguments(arguments);
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as after the no-argument constructor, Message keeps its empty default
        // and the dialog shows blank text.
        if (getArguments() != null) Message = getArguments().getString("Message");
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AlertDialog);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.dialog_birth_day_alertbox, null);
        sharedPreferences = getActivity().getSharedPreferences("User_Details", Context.MODE_PRIVATE);

        msgtxt = v.findViewById(R.id.msg_id);
        okbtn = v.findViewById(R.id.ok_id);
        cancel=v.findViewById(R.id.cancel_id);

        msgtxt.setText(Message);

        // The OK button and the cancel image behave the same way: each only dismisses the dialog.
        okbtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return v;
    }

}

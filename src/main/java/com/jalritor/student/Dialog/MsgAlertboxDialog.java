/*
 * Displays a simple message box. The text passed to the constructor is stored in the arguments,
 * read back in onCreate and shown. Both the OK button and the close image dismiss the dialog.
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

public class MsgAlertboxDialog extends DialogFragment {
    View v;
    SharedPreferences sharedPreferences;
    Button okbtn;
    TextView msgtxt;
    ImageView cancel;
    String Message = "";
    Fragment fragment = null;
    Context mContext;

    public MsgAlertboxDialog() {
        mContext = getActivity();
    }

    /**
     * The message goes into the arguments bundle rather than a field, because the framework
     * restores arguments when it recreates the fragment.
     */
    public MsgAlertboxDialog(String msg) {
        Bundle arguments = new Bundle();
        arguments.putString("Message", msg);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Without arguments, as with the no-argument constructor, Message stays "" and the box
        // shows empty text.
        if (getArguments() != null) Message = getArguments().getString("Message");
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AlertDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.dialog_msg_alertbox, null);
        sharedPreferences = getActivity().getSharedPreferences("User_Details", Context.MODE_PRIVATE);
        msgtxt = v.findViewById(R.id.msg_id);
        okbtn = v.findViewById(R.id.ok_id);
        cancel = v.findViewById(R.id.cancel_id);


        // Message was filled in onCreate, which runs before onCreateView.
        msgtxt.setText(Message);

        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });

        // The close image behaves exactly like OK; neither tells the caller which one was pressed.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return v;


    }
}

/*
 * Collects a friend's name, an optional email and a contact number, checks them in order, and
 * posts a referral to the server together with the current user's id from the "User_Details"
 * preferences. The click handler copies the three inputs into the user, email and contact fields,
 * which getParamsArea then reads, so the request carries what was typed at the moment of the tap.
 * Only the first failing check shows an error, and nothing is sent until all checks pass.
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
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;

import com.jalritor.student.Helper.Helper;
import com.jalritor.student.Helper.JSONParser;
import com.jalritor.student.R;

import java.util.HashMap;
import java.util.Map;

public class Dialog_Refer_Friend extends DialogFragment {
    EditText user_idtxt, email_idtxt, contactnotxt;

    Context mContext = getActivity();

    SharedPreferences sharedPreferences;
    String id, user, email, contact;

    Button btn_submit;
    View v;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AlertDialog);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.dialog_refer_a_friend, null);
        user_idtxt = v.findViewById(R.id.user_id);
        email_idtxt = v.findViewById(R.id.email_id);
        contactnotxt = v.findViewById(R.id.contactno_id);
        btn_submit = v.findViewById(R.id.btn_submit);

        sharedPreferences = getActivity().getSharedPreferences("User_Details", Context.MODE_PRIVATE);
        // This is the current user's id; an absent entry gives the empty string, which is then
        // sent as referred_id.
        id = sharedPreferences.getString("User_id", "");

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                user = user_idtxt.getText().toString();
                email = email_idtxt.getText().toString();
                contact = contactnotxt.getText().toString();

                if (user.equals("")) {
                    user_idtxt.setError("Field is Required !");
                } else if (user.matches(".*[0-9/@].*")) {
                    user_idtxt.setError("Name Should be In Character !");
                } else if (email.length() > 0 && !email.matches("[a-zA-Z0-9._-]+@[a-z]+\\.[a-z]+")) {
                    email_idtxt.setError("Invalid Email Address");
                } else if (contact.equals("")) {
                    contactnotxt.setError("Field is Required !");
                } else if (contact.length() < 10 || contact.length() > 13) {
                    contactnotxt.setError("Invalid Mobile No !");
                } else {
                    SubmitDataOnServer("https://exam-portal.example/franstudapp/webservices.php");
                }
            }
        });

        return v;
    }

    private void SubmitDataOnServer(String url) {
        JSONParser jsonParser = new JSONParser(getActivity());
        jsonParser.parseVollyStringRequest(url, Request.Method.POST, getParamsArea(), new Helper() {
            @Override
            public void backResponse(String response) {
                // Replies that arrive once the fragment is no longer attached are dropped, since
                // there is then no activity for the toast.
                if (!isAdded()) return;
                // Success is recognized only by this exact reply text; anything else keeps the
                // form open for another try.
                if (response.equals("Result Added Successfully")) {
                    dismiss();
                } else {
                    Toast.makeText(getActivity(), "Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private Map<String, String> getParamsArea() {
        final Map<String, String> map = new HashMap<>();
        // "type" selects the server action; referred_id carries the current user's id, not the
        // friend's.
        map.put("type", "get_student_referral");
        map.put("student_name", user);
        map.put("email_id", email);
        map.put("contact_no", contact);
        map.put("referred_id", id);
        return map;
    }

}

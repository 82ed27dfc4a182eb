/*
 * Shows the outcome of a finished demo test and, when the user taps the view button, sends it to
 * the server before switching navigation to the practice performance screen. onCreateView reads
 * the counts and time from the fragment arguments into string fields and shows them. The click
 * handler first computes Score from those strings, then ResultAdd posts the parameters built by
 * getParamsArea. The order matters because getParamsArea reads Score, which stays 0.0 until
 * GetScore has run.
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
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;

import com.jalritor.student.Activity.NavigationActivity;
import com.jalritor.student.Activity.SplashScreenActivity;
import com.jalritor.student.Helper.Helper;
import com.jalritor.student.Helper.JSONParser;
import com.jalritor.student.R;

import java.util.HashMap;
import java.util.Map;

public class DemoExamResultDialog extends DialogFragment {

    /**
     * The integer counts from the arguments are kept here as strings, ready both for display and
     * for the request map.
     */
    String User_id = "", Time = "", RightAns = "", WrongAns = "",
            SkipQue = "", QueAttempt = "", Level_ID = "";
    int Length = 0;

    Context mContext = getActivity();
    SharedPreferences sharedpreferences;
    TextView timetxt, attempttxt, righttxt, wrongtxt, skiptxt;
    Button viewbtn;

    View v;
    double Score;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.dialog_test_result, null);

        timetxt = v.findViewById(R.id.time_id);
        attempttxt = v.findViewById(R.id.qattempt_id);
        righttxt = v.findViewById(R.id.right_id);
        wrongtxt = v.findViewById(R.id.wrong_id);
        skiptxt = v.findViewById(R.id.skip_id);
        viewbtn = v.findViewById(R.id.solfile_id);

        sharedpreferences = getActivity().getSharedPreferences("User_Details", Context.MODE_PRIVATE);
        User_id = sharedpreferences.getString("User_id", "");

        // Counts missing from the bundle come back as 0 from getInt, while a missing "Time" or
        // "Level_ID" gives null.
        Time = getArguments().getString("Time");
        RightAns = String.valueOf(getArguments().getInt("RightAns"));
        WrongAns = String.valueOf(getArguments().getInt("WrongAns"));
        SkipQue = String.valueOf(getArguments().getInt("SkipQue"));
        QueAttempt = String.valueOf(getArguments().getInt("QueAttempt"));
        Level_ID = getArguments().getString("Level_ID");
        Length = getArguments().getInt("QueLength");

        timetxt.setText(Time);
        righttxt.setText(RightAns);
        wrongtxt.setText(WrongAns);
        skiptxt.setText(SkipQue);
        attempttxt.setText(QueAttempt);

        viewbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Parsing back to int cannot fail here, since each string came from String.valueOf
                // of an int.
                GetScore(Integer.parseInt(RightAns), Integer.parseInt(WrongAns));
                ResultAdd(SplashScreenActivity.APIURL);
            }
        });

        return v;

    }

    private void ResultAdd(String url) {
        JSONParser jsonParser = new JSONParser(getActivity());
        jsonParser.parseVollyStringRequest(url, Request.Method.POST, getParamsArea(), new Helper() {
            @Override
            public void backResponse(String response) {
                // Only this exact reply text counts as success; any other response keeps the
                // dialog open and shows a retry toast.
                if (response.equals("Result Added Successfully")) {
                    // On success the navigation activity moves to the practice performance entry
                    // before this dialog closes.
                    NavigationActivity.navigationActivity.UpdatePosition(getString(R.string.side_practice_performance));
                    dismiss();
                } else {
                    Toast.makeText(getActivity(), "Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private Map<String, String> getParamsArea() {
        final Map<String, String> map = new HashMap<>();
        // "type" selects the server action; the remaining keys carry the student id from shared
        // preferences and this test's results.
        map.put("type", "save_result");
        map.put("student_id", User_id);
        map.put("right_ans", RightAns);
        map.put("wrong_ans", WrongAns);
        map.put("score", String.valueOf(Score));
        map.put("time_taken", Time);
        map.put("level_id", Level_ID);
        map.put("question_length", String.valueOf(Length));
        return map;
    }

    // Each wrong answer costs a quarter mark
    public void GetScore(int Right, int Wrong) {
        // Example: 8 right and 4 wrong give 8 - 4 * 0.25 = 7.0. The result can drop below zero, as
        // 0 right and 4 wrong give -1.0.
        Score = Right - (Wrong * 0.25);
    }

}

/*
 * Shows the counts and time of a finished game, and on the button press scores it and saves the
 * result. Everything displayed and sent comes from the fragment arguments plus the stored user ID.
 * The click computes Score with GetScore before ResultAdd posts getParamsArea's map. A matching
 * success reply switches the navigation to the game-performance section and closes the dialog. It
 * extends the androidx DialogFragment, so it must be shown through a support fragment manager.
 */
package com.jalritor.student.Dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.android.volley.Request;

import com.jalritor.student.Activity.NavigationActivity;
import com.jalritor.student.Activity.SplashScreenActivity;
import com.jalritor.student.Helper.Helper;
import com.jalritor.student.Helper.JSONParser;
import com.jalritor.student.R;

import java.util.HashMap;
import java.util.Map;

public class GameResultDialog extends DialogFragment {
    View v;
    SharedPreferences sharedpreferences;
    Button viewbtn;
    String User_id = "", Time = "", RightAns = "", WrongAns = "", SkipQue = "", QueAttempt = "", Level_ID = "", Day_ID = "";
    double Score;
    TextView text_id,timetxt;
    TextView righttxt, wrongtxt, skiptxt, attempttxt;
    int Length = 0;
    Context mContext = getActivity();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.dialog_test_result, null);
        timetxt = v.findViewById(R.id.time_id);
        text_id = v.findViewById(R.id.text_id);
        attempttxt = v.findViewById(R.id.qattempt_id);
        righttxt = v.findViewById(R.id.right_id);
        wrongtxt = v.findViewById(R.id.wrong_id);
        skiptxt = v.findViewById(R.id.skip_id);
        viewbtn = v.findViewById(R.id.solfile_id);
        sharedpreferences = getActivity().getSharedPreferences("User_Details", Context.MODE_PRIVATE);
        User_id = sharedpreferences.getString("User_id", "");
        text_id.setText("You Have Successfully Completed Your Game");
        // The string arguments come back null when absent, while the count keys are read with
        // getInt and default to 0.
        Time = getArguments().getString("Time");
        RightAns = String.valueOf(getArguments().getInt("RightAns"));
        WrongAns = String.valueOf(getArguments().getInt("WrongAns"));
        SkipQue = String.valueOf(getArguments().getInt("SkipQue"));
        QueAttempt = String.valueOf(getArguments().getInt("QueAttempt"));
        Level_ID = getArguments().getString("Level_ID");
        Day_ID = getArguments().getString("Day_ID");
        Length = getArguments().getInt("QueLength");
        timetxt.setText(Time);
        righttxt.setText(RightAns);
        wrongtxt.setText(WrongAns);
        skiptxt.setText(SkipQue);
        attempttxt.setText(QueAttempt);
        viewbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // GetScore runs first because getParamsArea reads Score while ResultAdd builds the
                // request.
                GetScore(Integer.parseInt(RightAns), Integer.parseInt(WrongAns));
                ResultAdd(SplashScreenActivity.APIURL);
            }
        });
        return v;
    }

    private void ResultAdd(String Api_url) {
        JSONParser jsonParser = new JSONParser(getActivity());
        jsonParser.parseVollyStringRequest(Api_url, Request.Method.POST, getParamsArea(), new Helper() {
            @Override
            public void backResponse(String result) {
                // The reply is asynchronous; a detached dialog cannot use getString or dismiss, so
                // late replies are ignored.
                if (!isAdded()) return;
                // Any other reply text shows a retry toast and keeps the dialog open for another
                // try.
                if (result.equals("Result Added Successfully")) {

                    NavigationActivity.navigationActivity.UpdatePosition(getString(R.string.side_game_performance));

                    dismiss();

                } else {
                    Toast.makeText(getActivity(), "Please Try Again", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    private Map<String, String> getParamsArea() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "save_game_result");
        params.put("student_id", User_id);
        params.put("right_ans", RightAns);
        params.put("wrong_ans", WrongAns);
        params.put("score", String.valueOf(Score));
        // The same Time string shown on screen is sent as the time taken.
        params.put("time_taken",Time);
        params.put("level_id", Level_ID);
        params.put("question_length", String.valueOf(Length));
        params.put("skip_qus", SkipQue);
        params.put("dayno", Day_ID);
        return params;
    }

    public void GetScore(int right, int wrong) {
        // Each wrong answer costs a fixed quarter mark: 8 right and 4 wrong give 8 - 1.0 = 7.0,
        // and 1 right with 5 wrong gives -0.25, so the score goes negative whenever wrong exceeds
        // four times right.
        Score = (right - wrong *0.25);
    }

}

/*
 * Shows the time of a finished exam, and on the button press scores the attempt and saves it to
 * the server. Counts and times come from the fragment arguments. Exam-level values such as IDs,
 * total marks, the negative-marking percentage and the passing percentage are parsed from the
 * "Instruction" JSON string. The click first computes Score with GetScore and then posts
 * getParamsArea's map. On the exact success reply, the navigation activity switches to the results
 * section and the dialog closes.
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

import org.json.JSONException;
import org.json.JSONObject;

public class ExamResultDialog extends DialogFragment {
    View v;
    SharedPreferences sharedpreferences;
    Button viewbtn;
    /**
     * The question counts arrive as ints and are held as decimal strings; they go straight into
     * the request map and are parsed back for scoring.
     */
    String User_id = "", Time = "", TimeTaken = "", RightAns = "", WrongAns = "", SkipQue = "", QueAttempt = "", Level_ID = "", Exam_Id = "", Request_Id = "";
    /**
     * NagitiveMarking is the percentage of one mark deducted per wrong answer; it stays 0 when the
     * exam reports "N/A".
     */
    int NagitiveMarking = 0, PassingPercentage = 0;
    double Score;
    TextView timetxt;
    TextView righttxt, wrongtxt, skiptxt, attempttxt;
    String TotalMarks = "", NoofQues = "", LevelNo = "";
    int Length = 0;
    Context mContext = getActivity();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.dialog_exam_result, null);
        timetxt = v.findViewById(R.id.time_id);
        viewbtn = v.findViewById(R.id.solfile_id);
        sharedpreferences = getActivity().getSharedPreferences("User_Details", Context.MODE_PRIVATE);
        User_id = sharedpreferences.getString("User_id", "");
        // The caller must supply arguments; the count keys are read with getInt, so any that are
        // absent become 0.
        Time = getArguments().getString("Time");
        TimeTaken = getArguments().getString("TimeTaken");
        RightAns = String.valueOf(getArguments().getInt("RightAns"));
        WrongAns = String.valueOf(getArguments().getInt("WrongAns"));
        SkipQue = String.valueOf(getArguments().getInt("SkipQue"));
        QueAttempt = String.valueOf(getArguments().getInt("QueAttempt"));
        Level_ID = getArguments().getString("Level_ID");
        Length = getArguments().getInt("QueLength");
        // Parsed up front, so the exam fields are ready when getParamsArea builds the request.
        GetInstructionValue(getArguments().getString("Instruction"));

        timetxt.setText(Time);
        viewbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Order matters: Score must be computed before ResultAdd, because getParamsArea
                // reads it while building the request.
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
                // Only this exact reply text counts as success; any other reply shows a retry
                // toast and leaves the dialog open so the button can be pressed again.
                if (result.equals("Result Added Successfully")) {

                    // Switches the main navigation to the entry titled by side_my_result, through
                    // the activity's static reference.
                    NavigationActivity.navigationActivity.UpdatePosition(getString(R.string.side_my_result));

                    dismiss();

                } else {
                    Toast.makeText(getActivity(), "Please Try Again", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    private Map<String, String> getParamsArea() {
        Map<String, String> params = new HashMap<>();

        params.put("type", "save_exam_result");
        params.put("st_id", sharedpreferences.getString("username", ""));
        params.put("request_id", Request_Id);
        params.put("exam_id", Exam_Id);
        params.put("total_examques", NoofQues);
        params.put("total_exammarks", TotalMarks);
        params.put("student_id", User_id);
        params.put("rightques", RightAns);
        params.put("wrongques", WrongAns);
        params.put("totalskiped", SkipQue);
        // Score is formatted as a double, for example "7.0".
        params.put("totalmarksobtain", String.valueOf(Score));
        params.put("timetaken", TimeTaken);
        // The key passingmarks carries PassingPercentage, the value parsed from
        // "passing_percentage".
        params.put("passingmarks", String.valueOf(PassingPercentage));
        params.put("levelno", LevelNo);
        params.put("question_length", String.valueOf(Length));


        return params;
    }

    public void GetScore(int right, int wrong) {
        // wrong * NagitiveMarking is an int product divided by 100.0, so the deduction can be
        // fractional: 8 right and 4 wrong at 25 gives 8 - 100/100.0 = 7.0; with "N/A" (0), the
        // score equals the right count.
        Score = (right - wrong * NagitiveMarking / 100.0);
    }

    public void GetInstructionValue(String Instruction) {
        try {
            JSONObject Instruction_obj = new JSONObject(Instruction);
            LevelNo = Instruction_obj.getString("levelno");
            Request_Id = Instruction_obj.getString("request_id");
            Exam_Id = Instruction_obj.getString("exam_id");
            // The results of these getString calls are discarded, but each call still throws if
            // its key is missing, which ends parsing and leaves the later fields at their
            // defaults.
            Instruction_obj.getString("examname");
            TotalMarks = Instruction_obj.getString("totalmarks");
            // getString throws when the key is absent, so the key must be present even when "N/A"
            // turns the penalty off.
            if (!Instruction_obj.getString("nagitive_marking").equals("N/A")) {
                NagitiveMarking = Integer.parseInt(Instruction_obj.getString("nagitive_marking"));
            }
            PassingPercentage = Integer.parseInt(Instruction_obj.getString("passing_percentage"));
            Instruction_obj.getString("exam_timeduration");
            NoofQues = Instruction_obj.getString("noof_ques");
            Instruction_obj.getString("instruction");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}

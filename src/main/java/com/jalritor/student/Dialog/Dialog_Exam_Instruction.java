/*
 * Presents an exam's details and instructions and lets the user start the exam only after ticking
 * the acceptance box. The "Instruction" argument is a JSON string that GetInstructionValue parses
 * to fill the labels and ExamDuration. The start button then passes both original argument strings
 * and that duration to a new Exam fragment, which replaces the content area before the dialog
 * closes. The button starts disabled, and the checkbox listener keeps its enabled state and look
 * in step with the tick.
 */
package com.jalritor.student.Dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jalritor.student.Fragment.Exam;
import com.jalritor.student.R;

import org.json.JSONException;
import org.json.JSONObject;

public class Dialog_Exam_Instruction extends DialogFragment {
    CheckBox checkBox;
    Button btn_submit;
    TextView tv_name, tv_tmarks, tv_examtime, tv_tques, tv_negative, tv_percentage, tv_instruction;
    SharedPreferences sharedPreferences;

    Context mContext = getActivity();
    View v;
    int ExamDuration = 0;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AlertDialog);
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.dialog_exam_instruction, null);
        btn_submit = v.findViewById(R.id.btn_Start_Exam);
        tv_name = v.findViewById(R.id.tv_name);
        tv_tmarks = v.findViewById(R.id.tv_tmarks);
        tv_examtime = v.findViewById(R.id.tv_examtime);
        tv_tques = v.findViewById(R.id.tv_tques);
        tv_negative = v.findViewById(R.id.tv_negative);
        tv_percentage = v.findViewById(R.id.tv_percentage);
        tv_instruction = v.findViewById(R.id.tv_instruction);
        checkBox = v.findViewById(R.id.termcheck_id);

        sharedPreferences = getActivity().getSharedPreferences("User_Details", Context.MODE_PRIVATE);

        Bundle bundle = getArguments();

        // The click handler below captures both strings and passes them on unchanged to the exam.
        String Instruction = bundle.getString("Instruction");
        String TestQuestion = bundle.getString("TestQuestion");

        // This runs before any click can happen, because it sets ExamDuration, which the handler
        // puts into the exam's arguments.
        GetInstructionValue(Instruction);

        // Whatever the layout declares, the button starts disabled until the terms box is ticked.
        btn_submit.setEnabled(false);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Bundle bundle1 = new Bundle();

                bundle1.putString("TestQuestion", TestQuestion);
                bundle1.putString("Instruction", Instruction);
                // ExamDuration holds the "exam_timeduration" value shown to the user in minutes;
                // if the JSON could not be read it stays 0.
                bundle1.putInt("ExamTimeDuration", ExamDuration);
                Exam exam = new Exam();
                FragmentManager fragmentManager = getFragmentManager();
                exam.setArguments(bundle1);
                // The exam replaces whatever fragment occupies the content_id container in the
                // host's fragment manager, and only then is this dialog dismissed.
                fragmentManager.beginTransaction().replace(R.id.content_id, exam).commit();
                dismiss();
            }
        });

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unticking reverses every change, so the button is enabled exactly while the box
                // is checked.
                if (isChecked) {
                    btn_submit.setEnabled(true);
                    btn_submit.setBackgroundResource(R.drawable.button_start_test);
                    btn_submit.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    btn_submit.setEnabled(false);
                    btn_submit.setBackgroundResource(R.drawable.login_disable_bg);
                    btn_submit.setTextColor(Color.parseColor("#A5D1FA"));
                }
            }
        });

        return v;

    }

    public void GetInstructionValue(String Instruction) {
        try {
            // All keys are read before any label is set, so a missing key or malformed JSON throws
            // JSONException before any text changes, and ExamDuration keeps its prior value.
            JSONObject jsonObject = new JSONObject(Instruction);
            String Name = jsonObject.getString("examname");
            String TotalMarks = jsonObject.getString("totalmarks");
            String NegativeMarking = jsonObject.getString("nagitive_marking");
            String PassingPer = jsonObject.getString("passing_percentage");
            String ExamTimeDuration = jsonObject.getString("exam_timeduration");
            String NoofQues = jsonObject.getString("noof_ques");
            String Instruct = jsonObject.getString("instruction");

            ExamDuration = Integer.parseInt(ExamTimeDuration);

            tv_name.setText(Name);
            tv_tmarks.setText(TotalMarks);
            tv_negative.setText(NegativeMarking + " %");
            tv_percentage.setText(PassingPer + " %");
            // The duration is shown in minutes, so "30" appears as "30 Min.".
            tv_examtime.setText(ExamTimeDuration + " Min.");
            tv_tques.setText(NoofQues);
            // The instruction text is HTML and is rendered with its markup applied rather than
            // shown raw.
            tv_instruction.setText(Html.fromHtml(Instruct));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

/*
 * Asks the logged-in student for a password, requests their exam from the web service, and passes
 * the exam on to Dialog_Exam_Instruction. onCreateView fills the read-only user field from the
 * "User_Details" preferences and wires the button. A non-empty password triggers TestDataQuiz,
 * which posts the map built by getParamsArea. In the asynchronous callback it either shows the
 * server's message or forwards the exam details and questions as JSON strings.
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
import android.widget.TextView;

import com.android.volley.Request;

import com.jalritor.student.Bean.TestData;
import com.jalritor.student.Helper.Helper;
import com.jalritor.student.Helper.JSONParser;
import com.jalritor.student.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Dialog_Start_Exam extends DialogFragment {
    public ArrayList<TestData> Test_List = new ArrayList<>();
    View v;
    Button btn_Start_Examtxt;
    EditText user_idtxt, et_pass;
    TextView tv_msg;
    SharedPreferences sharedPreferences;


    Context mContext = getActivity();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AlertDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.dialog_start_exam, null);

        user_idtxt = v.findViewById(R.id.user_id);
        et_pass = v.findViewById(R.id.password_id);
        btn_Start_Examtxt = v.findViewById(R.id.btn_Start_Exam);
        tv_msg = v.findViewById(R.id.tv_msg);
        sharedPreferences = getActivity().getSharedPreferences("User_Details", Context.MODE_PRIVATE);
        // The field is display-only: getParamsArea reads the username from preferences again
        // rather than from this field, and "" is shown when nothing is stored.
        user_idtxt.setText(sharedPreferences.getString("username", ""));
        user_idtxt.setEnabled(false);
        btn_Start_Examtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty password is rejected here; an all-space entry passes this check
                // but is trimmed to "" in getParamsArea.
                if (et_pass.getText().toString().equals("")) {
                    tv_msg.setVisibility(View.VISIBLE);
                    tv_msg.setText("Filed is Required !");
                } else {
                    tv_msg.setVisibility(View.GONE);
                    TestDataQuiz("https://exam-portal.example/app/webservices.php");
                }
            }
        });

        return v;
    }

    private void TestDataQuiz(String Api_url) {
        JSONParser jsonParser = new JSONParser(getActivity());
        jsonParser.parseVollyStringRequest(Api_url, Request.Method.POST, getParamsArea(), new Helper() {
            @Override
            public void backResponse(String result) {
                // The reply arrives asynchronously; if the dialog was dismissed or detached in the
                // meantime, its views and fragment manager can no longer be used, so the response
                // is dropped.
                if (!isAdded()) return;
                try {

                    JSONObject examJsonobj = new JSONObject(result);
                    JSONObject info = examJsonobj.getJSONObject("info");
                    // A "msg" key takes precedence over questions and is shown instead of the
                    // exam; if info holds neither key, nothing changes and the dialog stays open.
                    if (info.has("msg")) {
                        tv_msg.setVisibility(View.VISIBLE);
                        tv_msg.setText(info.getString("msg"));
                    } else if (info.has("exam_questions")) {

                        JSONArray array = info.getJSONArray("exam_questions");
                        JSONObject jsonObject = info.getJSONObject("exam_detials");
                        Bundle bundle = new Bundle();
                        // The exam details and question array travel as JSON text, so the
                        // receiving dialog has to parse them back.
                        bundle.putString("Instruction", jsonObject.toString());
                        bundle.putString("TestQuestion", array.toString());
                        dismiss();
                        Dialog_Exam_Instruction instructionDialog = new Dialog_Exam_Instruction();
                        instructionDialog.setArguments(bundle);
                        instructionDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                        // Not cancelable, so back presses and outside taps cannot skip the
                        // instructions.
                        instructionDialog.setCancelable(false);
                        instructionDialog.show(getFragmentManager(), "Dialog_Exam_Instruction");


                    }
                } catch (JSONException e1) {
                    // A malformed reply, or one missing "info", "exam_detials" or the expected
                    // types, is only logged; the user sees no message and the dialog stays open.
                    e1.printStackTrace();
                }


            }
        });
    }


    private Map<String, String> getParamsArea() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "get_student_exam");
        params.put("st_id", sharedPreferences.getString("username", ""));
        // The trimmed password is sent under the key "l".
        params.put("l",et_pass.getText().toString().trim());

        return params;
    }


}

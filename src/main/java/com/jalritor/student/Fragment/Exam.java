/*
 * Runs a timed multiple-choice exam inside a fragment. The questions arrive as a JSON array in the
 * "TestQuestion" argument and are parsed into the static Exam_Test_List. A horizontal RecyclerView
 * of question labels lets the user jump between questions, and the Submit and Skip buttons record
 * a choice or a skip for the current position and then move on. Answers, skips and visited
 * positions live in shared maps and lists that every handler reads and updates together with the
 * Skip_Que counter. A CountDownTimer is stopped in onStop and rebuilt from the time left in
 * onResume; its expiry or a confirmed Finish calls FinishTest, which scores the answers and opens
 * ExamResultDialog with the totals.
 */
package com.jalritor.student.Fragment;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalritor.student.Adapter.ExamAdapter;
import com.jalritor.student.Bean.TestData;
import com.jalritor.student.Dialog.ExamResultDialog;
import com.jalritor.student.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Exam extends Fragment implements View.OnClickListener{
    RecyclerView mrecyclerView;
    ExamAdapter testAdapter;
    /**
     * Parsed questions in display order. The list is static, so it outlives this fragment and is
     * emptied each time a new view is created.
     */
    public static ArrayList<TestData> Exam_Test_List = new ArrayList<>();
    /**
     * Maps a question id to the chosen option, 1 to 4 for A to D. Skipped questions have no entry,
     * so scoring counts only answered ones.
     */
    public static HashMap<String, Integer> Exam_Test_Record = new HashMap<>();
    /**
     * Each id here is also counted in Skip_Que; both are reduced together when the question is
     * answered or skipped again.
     */
    public static ArrayList<String> Exam_Skip_Record = new ArrayList<>();
    /**
     * Maps a question id to its correct option; TestChecking fills it from each question's answer.
     */
    public HashMap<String,Integer> Test_Data = new HashMap<>();
    /**
     * Positions that were answered or skipped. The Submit and Skip handlers pick the first
     * position missing here as the next question, and GetLength sums over it.
     */
    public ArrayList<Integer> AttemptQue_Record = new ArrayList<>();
    SharedPreferences sharedpreferences;
    int radioId;
    TextView questiontxt, quesnotxt,tv_time, op1, op2, op3, op4, titletxt;
    Button submitbtn, skipbtn, finishbtn;
    String TestQuestion = "", Instruction = "";
    int ExamTimeDuraton = 0;
    ArrayList<String> Que_List = new ArrayList<>();
    /**
     * Hours, minutes and seconds as two digits each, for example 01:02:05.
     */
    private static final String Exam_FORMAT = "%02d:%02d:%02d";
    /**
     * position is the index of the question on screen. SelectOptionValue is 0 when no option is
     * tapped and 1 to 4 for A to D.
     */
    int position = 0, Right_Ans = 0, Wrong_Ans = 0, Skip_Que = 0, Que_Attempt = 0, SelectOptionValue = 0;
    LinearLayout linearLayout, ll_exam, ll_optionA, ll_optionB, ll_optionC, ll_optionD;
    CountDownTimer countDownTimer;
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Milliseconds left at the last tick. 0 means no tick has happened yet, the time ran out or
     * the exam is finished, and in that case onResume starts no timer.
     */
    private long timeRemaining = 0;

    /**
     * Wall-clock times in milliseconds, taken when the view is created and when the exam finishes.
     */
    Long Start_Time,End_Time;

    public Exam() {
        // Required empty public constructor
    }
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_demoexam, container, false);

        linearLayout =  view.findViewById(R.id.mainlayout_id);
        submitbtn = view.findViewById(R.id.submit_id);
        skipbtn = view.findViewById(R.id.skip_id);
        finishbtn = view.findViewById(R.id.finish_id);
        mrecyclerView = view.findViewById(R.id.testlist_id);
        questiontxt = view.findViewById(R.id.ques_id);
        quesnotxt = view.findViewById(R.id.quesno_id);
        op1 = view.findViewById(R.id.optionA_id);
        op2 = view.findViewById(R.id.optionB_id);
        op3 = view.findViewById(R.id.optionC_id);
        op4 = view.findViewById(R.id.optionD_id);
        tv_time = view.findViewById(R.id.tv_time);
        ll_exam = view.findViewById(R.id.ll_exam);
        ll_optionA = view.findViewById(R.id.ll_optionA);
        ll_optionB = view.findViewById(R.id.ll_optionB);
        ll_optionC = view.findViewById(R.id.ll_optionC);
        ll_optionD = view.findViewById(R.id.ll_optionD);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false);
        mrecyclerView.setLayoutManager(manager);

        // The duration argument is in minutes; the timers multiply it by 60 000 to get
        // milliseconds.
        Bundle bundle = this.getArguments();
        TestQuestion =  bundle.getString("TestQuestion");
        Instruction =  bundle.getString("Instruction");
        ExamTimeDuraton = bundle.getInt("ExamTimeDuration");

        // The static collections still hold the previous exam's data, so they are emptied before
        // parsing; otherwise the new questions would be appended after the old ones.
        Exam_Test_List.clear();
        Exam_Test_Record.clear();
        Exam_Skip_Record.clear();
        AttemptQue_Record.clear();

        // Parsing fills the list and calls SetListData, which uses the views found above, so the
        // views must be found first. The timer starts only after the questions are on screen.
        TestdataQuiz(TestQuestion);
        CountTimerStart();

        Start_Time = System.currentTimeMillis();

        mrecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
                @Override public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });

            // Only a single tap reported by the GestureDetector over a label changes the question.
            // Returning false leaves the RecyclerView free to handle the touch itself, so
            // scrolling still works.
            @Override public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                if (child != null && gestureDetector.onTouchEvent(motionEvent)) {
                    // Skip is enabled here first, because SetQuestionOnScreen disables it again if
                    // the tapped question already has an answer.
                    skipbtn.setEnabled(true);
                    skipbtn.setBackgroundResource(R.drawable.skipbtn);
                    Clearoption();
                    position = recyclerView.getChildAdapterPosition(child);
                    SetQuestionOnScreen(position);
                }
                return false;
            }
            @Override public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            }
            @Override public void onRequestDisallowInterceptTouchEvent(boolean disallowed) {
            }
        });

        skipbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping a question again undoes the earlier skip, so it is counted once.
                if(Exam_Skip_Record.contains(Exam_Test_List.get(position).getQuestionId())){
                    Skip_Que--;
                    Exam_Skip_Record.remove(Exam_Test_List.get(position).getQuestionId());
                    AttemptQue_Record.remove(Integer.valueOf(position));
                }
                // The skip is stored under the question id and the position is marked visited, so
                // the search for the next question passes over it.
                Exam_Skip_Record.add(Exam_Test_List.get(position).getQuestionId());
                AttemptQue_Record.add(position);
                // From the last position, the next question is the first unvisited one counted
                // from the start. If every position is visited, position stays on the last
                // question. Example: with three questions and positions 0 and 2 visited, pressing
                // Skip on 2 moves to 1.
                if (position >= Exam_Test_List.size() - 1) {
                    Skip_Que++;
                    for (int i = 0; i < Exam_Test_List.size(); i++){
                        if(AttemptQue_Record.contains(i))  continue;
                        else{ position = i; break;}
                    }
                    mrecyclerView.smoothScrollToPosition(position);
                    SetQuestionOnScreen(position);
                }
                else{
                    // From any other position it steps to the next index, even if that question
                    // was answered already.
                    position++;
                    Skip_Que++;
                    mrecyclerView.smoothScrollToPosition(position);
                    SetQuestionOnScreen(position);
                }
            }
        });

        submitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 means no option was tapped since the question was shown, because
                // SetQuestionOnScreen resets the value.
                if (SelectOptionValue == 0) showAlertDialog1(getActivity(),"", "Please Select Any One Option !",false);
                else  {
                    skipbtn.setEnabled(true);
                    skipbtn.setBackgroundResource(R.drawable.skipbtn);
                    radioId = SelectOptionValue;
                    // Answering a question that was skipped turns the skip into an answer, so
                    // Skip_Que falls by one and the id leaves the skip list.
                    if(Exam_Skip_Record.contains(Exam_Test_List.get(position).getQuestionId())){
                        Skip_Que--;
                        Exam_Skip_Record.remove(Exam_Test_List.get(position).getQuestionId());
                        AttemptQue_Record.remove(Integer.valueOf(position));
                    }
                    // A repeated submit overwrites the earlier choice stored for this question id.
                    Exam_Test_Record.put(Exam_Test_List.get(position).getQuestionId(), radioId);
                    // The check keeps a position from being listed twice, which would make
                    // GetLength count its length twice.
                    if (!AttemptQue_Record.contains(position)) {
                        AttemptQue_Record.add(position);
                    }
                    // Same move as in Skip: from the last position go to the first unvisited one,
                    // otherwise go to the next index.
                    if (position >= Exam_Test_List.size() - 1) {
                        for (int i = 0; i < Exam_Test_List.size(); i++) {
                            if (AttemptQue_Record.contains(i)) continue;
                            else {
                                position = i;
                                break;
                            }
                        }
                        mrecyclerView.smoothScrollToPosition(position);
                        SetQuestionOnScreen(position);
                    } else {
                        position++;
                        mrecyclerView.smoothScrollToPosition(position);
                        SetQuestionOnScreen(position);
                    }
                }
            }
        });

        finishbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing needs confirmation. Choosing No only closes the dialog, and the timer
                // keeps running.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Are you sure you want to finish the exam?");
                builder.setCancelable(true);
                builder.setPositiveButton(
                        "YES",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                FinishTest();
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton(
                        "No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        ll_optionA.setOnClickListener(this);
        ll_optionB.setOnClickListener(this);
        ll_optionC.setOnClickListener(this);
        ll_optionD.setOnClickListener(this);

        return view;
    }

    /**
     * Resets all four option backgrounds and the pending selection. A choice already stored in
     * Exam_Test_Record is left as it is.
     */
    public void Clearoption(){
        ll_optionA.setBackgroundResource(R.drawable.option_unselect);
        ll_optionB.setBackgroundResource(R.drawable.option_unselect);
        ll_optionC.setBackgroundResource(R.drawable.option_unselect);
        ll_optionD.setBackgroundResource(R.drawable.option_unselect);
        SelectOptionValue = 0;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with CountTimerResume in onResume, which rebuilds the timer from timeRemaining.
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After FinishTest or a time-out, timeRemaining is 0, so no timer is started again.
        CountTimerResume();
    }

    /**
     * Cancels the timer in countDownTimer, whether CountTimerStart or CountTimerResume started it;
     * the flags also make it cancel itself on its next tick. The catch covers a timer that was
     * never created.
     */
    private void stopTimer() {
        isPaused = true;
        isCanceled = true;
        try{
            countDownTimer.cancel();
        }
        catch (NullPointerException e){}
        catch (IllegalStateException e){}
    }

    public void FinishTest(){
        // The timer is stopped first so that no further tick changes timeRemaining while the time
        // used is worked out.
        stopTimer();
        End_Time = System.currentTimeMillis();
        // TestChecking adds to Right_Ans and Wrong_Ans, which start at 0 for each instance of this
        // fragment.
        TestChecking();
        Que_Attempt = Right_Ans+Wrong_Ans;
        // Time used is the full duration minus the time left at the last tick. Example: 30 minutes
        // is 1 800 000 ms; with 1 200 000 ms left, 600 000 ms were used, which formats as
        // 00:10:00.
        long actualDuration = (ExamTimeDuraton * 60 * 1000) - timeRemaining;
        // Clearing it keeps onResume from starting a new timer once the result dialog is on
        // screen.
        timeRemaining = 0;
        long seconds = actualDuration / 1000;
        long remainingHours = seconds / 3600;
        long remainingMinutes = (seconds % 3600) / 60;
        long remainingSeconds = seconds % 60;
        String Time = String.format(Exam_FORMAT, remainingHours, remainingMinutes, remainingSeconds);
        Bundle bundle = new Bundle();
        // The raw milliseconds are passed as a string, alongside the formatted time.
        bundle.putString("TimeTaken", String.valueOf(actualDuration));
        bundle.putString("Time", Time);
        bundle.putInt("RightAns", Right_Ans);
        bundle.putInt("WrongAns",Wrong_Ans);
        bundle.putInt("SkipQue",Skip_Que);
        bundle.putInt("QueAttempt",Que_Attempt);
        bundle.putInt("QueLength",GetLength());
        bundle.putString("Instruction",Instruction);
        ExamResultDialog examResultDialog = new ExamResultDialog();
        examResultDialog.setArguments(bundle);
        examResultDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // The back button and a tap outside the dialog cannot dismiss the result dialog.
        examResultDialog.setCancelable(false);
        examResultDialog.show(getFragmentManager(), "ExamResultDialog");
    }

    private void CountTimerStart() {
        isPaused = false;
        isCanceled = false;
        // The timer ticks once a second. Each tick saves the milliseconds left, so a later resume
        // can continue from there.
        countDownTimer = new CountDownTimer((ExamTimeDuraton * 60 * 1000), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Example: 3 725 000 ms gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5
                    // seconds, shown as 01:02:05.
                    String formattedTime = String.format(Exam_FORMAT,
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    tv_time.setText(formattedTime);
                    timeRemaining = millisUntilFinished;
                } else {
                    // Once stopTimer has set a flag, the next tick ends this timer instead of
                    // updating the clock.
                    cancel();
                }
            }
            @Override
            public void onFinish() {
                timeRemaining = 0;
                tv_time.setText("Done!");
                // NullPointerException and IllegalStateException raised by FinishTest are caught
                // and ignored here.
                try{
                    FinishTest();
                }
                catch (NullPointerException e){}
                catch (IllegalStateException e){}
            }
        }.start();
    }

    /**
     * Starts a fresh timer from timeRemaining, only when some time is left. It is kept in
     * countDownTimer, so stopTimer ends it.
     */
    private void CountTimerResume() {
        isPaused = false;
        isCanceled = false;
        if (timeRemaining > 0) {
            countDownTimer = new CountDownTimer(timeRemaining, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (!isPaused && !isCanceled) {
                        tv_time.setText(String.format(Exam_FORMAT,
                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                        timeRemaining = millisUntilFinished;
                    } else {
                        cancel();
                    }
                }
                @Override
                public void onFinish() {
                    timeRemaining = 0;
                    tv_time.setText("Done!");
                    FinishTest();
                }
            }.start();
        }
    }

    /**
     * Shows a message with one button. A null status shows no icon, true shows the success icon
     * and false the fail icon; OK only closes the dialog.
     */
    public void showAlertDialog1(Context context, String title, String message, Boolean status) {
        android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        if (status != null) alertDialog.setIcon((status) ? R.drawable.success : R.drawable.fail);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {}
        });
        alertDialog.show();
    }

    /**
     * Builds one label per question ("Q. 1", "Q. 2" and so on) for the adapter, then shows the
     * question at position. The list must hold at least one question, because SetQuestionOnScreen
     * reads that index.
     */
    public void SetListData(ArrayList<TestData> DataList){
        Que_List.clear();
        for (int i=0,j=1;i<DataList.size();i++,j++) {
            Que_List.add("Q. "+j);
        }
        testAdapter = new ExamAdapter(getActivity(),Que_List);
        mrecyclerView.setAdapter(testAdapter);
        testAdapter.setSelectedIndex(position);
        testAdapter.notifyDataSetChanged();
        SetQuestionOnScreen(position);
        // The exam area is made visible only after the first question is on screen.
        ll_exam.setVisibility(View.VISIBLE);
    }

    /**
     * The parameter hides the field of the same name; every caller passes the field. Each question
     * must carry four options, one for each option view.
     */
    public void SetQuestionOnScreen(int position){
        Clearoption();
        quesnotxt.setText("Q."+(position+1));
        testAdapter.setSelectedIndex(position);
        testAdapter.notifyDataSetChanged();
        questiontxt.setText(Exam_Test_List.get(position).getQuestion());
        String[] op_data = Exam_Test_List.get(position).getOption();
        op1.setText(op_data[0]);
        op2.setText(op_data[1]);
        op3.setText(op_data[2]);
        op4.setText(op_data[3]);
        // For an answered question, Skip is disabled and the stored choice is highlighted.
        // SelectOptionValue stays 0, so submitting again needs a fresh tap.
        if (Exam_Test_Record.containsKey(Exam_Test_List.get(position).getQuestionId())) {
            skipbtn.setEnabled(false);
            skipbtn.setBackgroundResource(R.drawable.off_button_bg);
            SetselectedOption(Exam_Test_Record.get(Exam_Test_List.get(position).getQuestionId()));
        }
        else Clearoption();
    }

    /**
     * Values 1 to 4 highlight A to D, and any other value highlights none. The method does not
     * clear the other options, so callers clear them first.
     */
    public void SetselectedOption(int status){
        if(status==1) ll_optionA.setBackgroundResource(R.drawable.option_select);
        else if(status==2)  ll_optionB.setBackgroundResource(R.drawable.option_select);
        else if(status==3)  ll_optionC.setBackgroundResource(R.drawable.option_select);
        else if(status==4)  ll_optionD.setBackgroundResource(R.drawable.option_select);
    }

    /**
     * Builds the map of correct options from every question, then compares each recorded choice by
     * question id. Example: choices {q1: 2, q2: 3} with correct options q1 = 2 and q2 = 1 give one
     * right and one wrong answer; skipped questions have no entry and count as neither.
     */
    public void TestChecking(){
        for(int i=0;i<Exam_Test_List.size();i++){
            Test_Data.put(Exam_Test_List.get(i).getQuestionId(),Integer.valueOf(Exam_Test_List.get(i).getAnswer()));
        }
        for (Map.Entry<String, Integer> entry : Exam_Test_Record.entrySet()) {
            if(Test_Data.get(entry.getKey()).equals(entry.getValue())) Right_Ans++;
            else Wrong_Ans++;
        }
    }

    /**
     * Sums the len value of each visited position, whether answered or skipped. Example: visited
     * positions 0 and 2 with lengths 5 and 8 give 13.
     */
    public Integer GetLength(){
        int TotalLength = 0;
        for(int i=0;i<AttemptQue_Record.size();i++)TotalLength+=Exam_Test_List.get(AttemptQue_Record.get(i)).getQueLen();
        return TotalLength;
    }

    /**
     * Each array element needs the keys id, quiz_name, op1 to op4, correct_option and len. On a
     * JSONException the stack trace is printed, elements parsed before the bad one stay in the
     * list, and SetListData is not called.
     */
    private void TestdataQuiz(String json) {
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.getString("id");
                String quizName = jsonObject.getString("quiz_name");
                String[] Option = new String[4];
                Option[0] = jsonObject.getString("op1");
                Option[1] = jsonObject.getString("op2");
                Option[2] = jsonObject.getString("op3");
                Option[3] = jsonObject.getString("op4");
                String Correct_option = jsonObject.getString("correct_option");
                String len = jsonObject.getString("len");
                TestData testData = new TestData(id, quizName, Option, Correct_option, Integer.parseInt(len));
                Exam_Test_List.add(testData);
            }
            SetListData(Exam_Test_List);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // A tapped option sets SelectOptionValue to 1 to 4 and highlights only itself. The choice
        // is recorded only when Submit is pressed.
        switch (v.getId()) {
            case R.id.ll_optionA:
                SelectOptionValue = 1;
                ll_optionA.setBackgroundResource(R.drawable.option_select);
                ll_optionB.setBackgroundResource(R.drawable.option_unselect);
                ll_optionC.setBackgroundResource(R.drawable.option_unselect);
                ll_optionD.setBackgroundResource(R.drawable.option_unselect);
                break;
            case R.id.ll_optionB:
                SelectOptionValue = 2;
                ll_optionB.setBackgroundResource(R.drawable.option_select);
                ll_optionA.setBackgroundResource(R.drawable.option_unselect);
                ll_optionC.setBackgroundResource(R.drawable.option_unselect);
                ll_optionD.setBackgroundResource(R.drawable.option_unselect);
                break;
            case R.id.ll_optionC:
                SelectOptionValue = 3;
                ll_optionC.setBackgroundResource(R.drawable.option_select);
                ll_optionA.setBackgroundResource(R.drawable.option_unselect);
                ll_optionB.setBackgroundResource(R.drawable.option_unselect);
                ll_optionD.setBackgroundResource(R.drawable.option_unselect);
                break;
            case R.id.ll_optionD:
                SelectOptionValue = 4;
                ll_optionD.setBackgroundResource(R.drawable.option_select);
                ll_optionA.setBackgroundResource(R.drawable.option_unselect);
                ll_optionB.setBackgroundResource(R.drawable.option_unselect);
                ll_optionC.setBackgroundResource(R.drawable.option_unselect);
                break;
        }
    }
}

/*
 * Runs a timed multiple-choice practice exam inside a fragment. onCreateView reads the level id,
 * clears the shared lists and starts the question download. TestdataQuiz fills Test_List, and
 * SetListData then shows the first question and starts a ten-minute countdown. The skip and submit
 * handlers and the question strip all move `position` and call SetQuestionOnScreen, keeping
 * answers in Test_Record and skipped ids in Skip_Record. FinishTest, called from the finish dialog
 * or when the timer runs out, stops the timer, scores the answers and passes the totals to
 * DemoExamResultDialog.
 */
package com.jalritor.student.Fragment;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;

import com.jalritor.student.Activity.NavigationActivity;
import com.jalritor.student.Adapter.TestAdapter;
import com.jalritor.student.Bean.TestData;
import com.jalritor.student.Dialog.DemoExamResultDialog;
import com.jalritor.student.Helper.Helper;
import com.jalritor.student.Helper.JSONParser;
import com.jalritor.student.Helper.NetworkUtil;
import com.jalritor.student.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks on the four option rows itself; the skip, submit and finish buttons use anonymous
 * listeners instead.
 */
public class DemoExam extends Fragment implements View.OnClickListener{

    Button submitbtn, skipbtn, finishbtn;
    TextView titletxt,questiontxt,quesnotxt,op1,op2,op3,op4,tv_time;
    LinearLayout linearLayout,ll_optionA,ll_optionB,ll_optionC,ll_optionD,ll_exam;

    RecyclerView mrecyclerView;
    TestAdapter testAdapter;

    /**
     * Static, so the question list is held at class level and outlives any one fragment instance;
     * onCreateView clears it before each new download.
     */
    public static ArrayList<TestData> Test_List = new ArrayList<>();

    /**
     * Maps a question id to the chosen option number (1 to 4 for A to D); an entry here means the
     * question counts as answered.
     */
    public static HashMap<String, Integer> Test_Record = new HashMap<>();
    /**
     * Filled by TestChecking with question id to the correct option number parsed from the
     * server's answer string.
     */
    public HashMap<String, Integer> Test_Data = new HashMap<>();
    /**
     * Holds the ids of skipped questions; an id is removed again once that question is answered or
     * skipped a second time.
     */
    public static ArrayList<String> Skip_Record = new ArrayList<>();
    /**
     * Holds list positions, not question ids, of every question that was answered or skipped; the
     * skip and submit handlers search it for the first position not yet visited.
     */
    public ArrayList<Integer> AttemptQue_Record = new ArrayList<>();

    SharedPreferences sharedpreferences;

    String Level_ID = "";
    ArrayList<String> Que_List = new ArrayList<>();

    /**
     * `SelectOptionValue` is 0 when no option is highlighted and 1 to 4 otherwise; the submit
     * handler refuses to record an answer while it is 0.
     */
    int position = 0, Right_Ans = 0,
            Wrong_Ans = 0, Skip_Que = 0,
            Que_Attempt = 0, SelectOptionValue = 0;

    Long Start_Time,End_Time;

    CountDownTimer countDownTimer;
    private static final String FORMAT = "%02d:%02d:%02d";
    /**
     * Ten minutes, or 600000 ms, is the full exam length and the base for the elapsed time in
     * FinishTest.
     */
    long demoExamTime = 10 * 60 * 1000;
    long countDownInterval = 1000;

    /**
     * Both flags are checked on every tick, so a timer that is still running cancels itself once
     * stopTimer has set them.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Last reported countdown value in ms; onResume restarts only when this is above 0, so nothing
     * starts before the first tick or after FinishTest has reset it.
     */
    private long timeRemaining = 0;

    int radioId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_demoexam, container, false);

        linearLayout = v.findViewById(R.id.mainlayout_id);
        submitbtn = v.findViewById(R.id.submit_id);
        skipbtn = v.findViewById(R.id.skip_id);
        finishbtn = v.findViewById(R.id.finish_id);
        mrecyclerView = v.findViewById(R.id.testlist_id);
        questiontxt = v.findViewById(R.id.ques_id);
        quesnotxt = v.findViewById(R.id.quesno_id);
        op1 = v.findViewById(R.id.optionA_id);
        op2 = v.findViewById(R.id.optionB_id);
        op3 = v.findViewById(R.id.optionC_id);
        op4 = v.findViewById(R.id.optionD_id);
        tv_time = v.findViewById(R.id.tv_time);


        ll_exam = v.findViewById(R.id.ll_exam);
        ll_optionA = v.findViewById(R.id.ll_optionA);
        ll_optionB = v.findViewById(R.id.ll_optionB);
        ll_optionC = v.findViewById(R.id.ll_optionC);
        ll_optionD = v.findViewById(R.id.ll_optionD);

        ((NavigationActivity) getActivity()).setActionbarTitle("Start Practice");

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mrecyclerView.setLayoutManager(mLayoutManager);

        // Reading the arguments assumes the caller always passes a Bundle holding "Level_ID".
        Level_ID = getArguments().getString("Level_ID");

        // The lists are static, so leftover questions and answers from an earlier exam would
        // otherwise mix into this one.
        Test_List.clear();
        Test_Record.clear();
        Skip_Record.clear();
        AttemptQue_Record.clear();

        if (NetworkUtil.getConnectivityStatus(getActivity())) {
            try {
                // The level goes in the query string because getParamsArea sends an empty
                // parameter map.
                String url = "http://exam-portal.example/franstudapp/webservices.php?type=get_exam_qus"+"&level_id="+Level_ID;
                TestdataQuiz(url);
            }
            catch (NullPointerException ex) {
                Toast.makeText(getActivity(), "Please check Your Net Connection",Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "Internet Not able to Connect", Toast.LENGTH_SHORT).show();
        }

        // Lets the user jump to a question by tapping its number in the horizontal strip.
        mrecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                // The gesture detector returns true only on a single tap-up, so swipes still
                // scroll the strip without changing question.
                if (child != null && gestureDetector.onTouchEvent(e)) {
                    skipbtn.setEnabled(true);
                    skipbtn.setBackgroundResource(R.drawable.skipbtn);
                    Clearoption();
                    // Skip is re-enabled here and then disabled again inside SetQuestionOnScreen
                    // if the tapped question already has an answer.
                    position = rv.getChildAdapterPosition(child);
                    SetQuestionOnScreen(position);
                }
                // Returning false keeps the RecyclerView handling the touch itself, so scrolling
                // still works.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }
        });

        // Marks the current question as skipped and moves on, counting each skipped question once.
        skipbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If this question was skipped before, the counter and both records are undone
                // first, so a second skip leaves Skip_Que unchanged.
                if (Skip_Record.contains(Test_List.get(position).getQuestionId())) {
                    Skip_Que--;
                    Skip_Record.remove(Test_List.get(position).getQuestionId());
                    // Boxing with Integer.valueOf makes this remove by value; remove(int) would
                    // instead drop the element at that index.
                    AttemptQue_Record.remove(Integer.valueOf(position));
                }
                Skip_Record.add(Test_List.get(position).getQuestionId());
                AttemptQue_Record.add(position);
                // On the last question, the loop jumps to the lowest position not yet answered or
                // skipped; if every position has been visited, `position` stays on the last
                // question. For example, with three questions where only 0 is done, skipping at 2
                // moves to 1.
                if (position >= Test_List.size() - 1) {
                    Skip_Que++;
                    for (int i = 0; i < Test_List.size(); i++) {
                        if (!AttemptQue_Record.contains(i)){
                            position = i;
                            break;
                        }
                    }
                    mrecyclerView.smoothScrollToPosition(position);
                    SetQuestionOnScreen(position);
                } else {
                    position++;
                    Skip_Que++;

                    mrecyclerView.smoothScrollToPosition(position);
                    SetQuestionOnScreen(position);
                }
            }
        });

        // Records the highlighted option for the current question and then advances, like skip,
        // but without touching Skip_Que.
        submitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SelectOptionValue == 0){
                    showAlertDialog1(getActivity(), "", "Please Select Any One Option !", false);
                }else{

                    skipbtn.setEnabled(true);
                    skipbtn.setBackgroundResource(R.drawable.skipbtn);

                    radioId = SelectOptionValue;

                    // Answering a question that was skipped earlier turns it back from skipped
                    // into answered.
                    if (Skip_Record.contains(Test_List.get(position).getQuestionId())) {
                        Skip_Que--;
                        Skip_Record.remove(Test_List.get(position).getQuestionId());
                        AttemptQue_Record.remove(Integer.valueOf(position));
                    }

                    // Overwrites any earlier answer for the same id, so re-answering a question
                    // changes the choice without adding a new entry.
                    Test_Record.put(Test_List.get(position).getQuestionId(), radioId);
                    // Guards against a duplicate position, because a question can be answered
                    // again after going back to it from the strip.
                    if (!AttemptQue_Record.contains(position)) {
                        AttemptQue_Record.add(position);
                    }
                    if (position >= Test_List.size() - 1) {

                        for (int i = 0; i < Test_List.size(); i++) {
                            if (!AttemptQue_Record.contains(i)){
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
        // Asks for confirmation; only YES calls FinishTest, and No just closes the dialog.
        finishbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Are you sure you want to finish the exam?");
                builder.setCancelable(true);
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        FinishTest();
                        dialogInterface.dismiss();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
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

        return v;
    }

    /**
     * Removes every option highlight and resets the selection to 0, so submit rejects the question
     * until an option is tapped.
     */
    public void Clearoption() {
        ll_optionA.setBackgroundResource(R.drawable.option_unselect);
        ll_optionB.setBackgroundResource(R.drawable.option_unselect);
        ll_optionC.setBackgroundResource(R.drawable.option_unselect);
        ll_optionD.setBackgroundResource(R.drawable.option_unselect);
        SelectOptionValue = 0;
    }

    /**
     * Stopping sets the cancel flags and keeps timeRemaining, so onResume can start a fresh timer
     * from where this one stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        CountTimerResume();
    }

    /**
     * Marks the timer as paused and cancelled, then cancels it; the null case occurs when the
     * fragment stops before the questions load and no timer exists yet.
     */
    private void stopTimer() {
        isPaused = true;
        isCanceled = true;
        try {
            countDownTimer.cancel();
        }catch (NullPointerException e){

        }catch (IllegalStateException ee){

        }

    }

    /**
     * Runs from the finish dialog and from either timer's onFinish; scores the answers, works out
     * the elapsed time and shows the result dialog, which cannot be dismissed by back or an
     * outside tap.
     */
    public void FinishTest(){
        stopTimer();
        TestChecking();
        // Questions counted as attempted are only those with a recorded answer; skipped ones are
        // counted separately in Skip_Que.
        Que_Attempt = Right_Ans + Wrong_Ans;
        End_Time = System.currentTimeMillis();

        // elapsed exam time in seconds
        long ElapsedTime = (demoExamTime - timeRemaining) / 1000;
        // Resetting stops onResume from starting another countdown once the exam is over.
        timeRemaining = 0;

        // The "HH:" part is cut off and ":00" appended. For example, 125 s formats to "00:02:05",
        // which becomes "02:05:00".
        String ElapsedTimeString = String.format(FORMAT, ElapsedTime / 3600, ElapsedTime % 3600 / 60, ElapsedTime % 60).substring(3)+":00";

        FragmentManager fm = getFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putString("Level_ID", Level_ID);
        bundle.putString("Time", ElapsedTimeString);
        bundle.putInt("RightAns", Right_Ans);
        bundle.putInt("WrongAns",Wrong_Ans);
        bundle.putInt("SkipQue",Skip_Que);
        bundle.putInt("QueAttempt",Que_Attempt);
        bundle.putInt("QueLength", GetLength());

        DemoExamResultDialog demoExamResultDialog = new DemoExamResultDialog();
        demoExamResultDialog.setArguments(bundle);
        demoExamResultDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        demoExamResultDialog.setCancelable(false);
        demoExamResultDialog.show(fm, "DemoExamResultDialog");
    }

    //count timer method
    private void CountTimerStart() {
        // Clears both flags first, so the new timer's ticks are not cancelled by a stop that
        // happened earlier.
        isPaused = false;
        isCanceled = false;

        countDownTimer = new CountDownTimer(demoExamTime, countDownInterval) {
            // Shows the remaining time as hours, minutes and seconds, each minus the larger unit
            // already shown. For example, 599000 ms gives 0 h, 9 min and 599 - 540 = 59 s, shown
            // as "00:09:59".
            @Override
            public void onTick(long millisUntilFinished) {
                // Counting down...

                if (!isPaused && !isCanceled) {
                    //Text View display timer
                    tv_time.setText(String.format(FORMAT,
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

                    // Saving the remaining time on each tick lets a later resume restart from it
                    // and lets FinishTest work out the elapsed time.
                    timeRemaining = millisUntilFinished;

                } else {
                    cancel();
                }

            }

            // Reached only if the countdown is never cancelled; timeRemaining is set to 0 first,
            // so FinishTest reports the full ten minutes.
            @Override
            public void onFinish() {
                // Finished
                timeRemaining = 0;
                tv_time.setText("Done!");
                FinishTest();
            }
        }.start();
    }

    /**
     * Same display and finish logic as CountTimerStart, but it counts down from the saved
     * timeRemaining instead of the full exam time.
     */
    private void CountTimerResume() {
        isPaused = false;
        isCanceled = false;
        // On the first onResume the questions have not loaded and timeRemaining is still 0, so the
        // first countdown is started by SetListData instead.
        if (timeRemaining > 0) {
            countDownTimer = new CountDownTimer(timeRemaining, countDownInterval) {

                @Override
                public void onTick(long millisUntilFinished) {
                    if (!isPaused && !isCanceled) {
                        //Text View display timer
                        tv_time.setText(String.format(FORMAT,
                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

                        timeRemaining = millisUntilFinished;

                    } else {
                        cancel();
                    }

                }

                @Override
                public void onFinish() {
                    // Finished
                    timeRemaining = 0;
                    tv_time.setText("Done!");
                    FinishTest();
                }
            }.start();
        }
    }

    /**
     * A null `status` shows no icon; the submit handler passes false, which shows the fail icon.
     */
    public void showAlertDialog1(Context context, String title, String message, Boolean status) {
        android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        if (status != null)
            alertDialog.setIcon((status) ? R.drawable.success : R.drawable.fail);
        // The OK button does nothing beyond the dialog's own dismissal.
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }

    /**
     * Builds the labels "Q. 1", "Q. 2" and so on, one per question, for the numbered strip, then
     * shows the current question and starts the exam timer.
     */
    public void SetListData(ArrayList<TestData> testDatas) {
        Que_List.clear();
        for (int i = 0,i1=1; i < testDatas.size(); i++,i1++) {
            Que_List.add("Q. " + i1);
        }
        testAdapter = new TestAdapter(getActivity(),Que_List);

        mrecyclerView.setAdapter(testAdapter);
        // `position` is 0 here after a fresh load, so the first question is highlighted and shown.
        testAdapter.setSelectedIndex(position);
        testAdapter.notifyDataSetChanged();
        SetQuestionOnScreen(position);

        // The timer starts only after the questions are on screen, so download time does not count
        // against the exam.
        Start_Time = System.currentTimeMillis();
        ll_exam.setVisibility(View.VISIBLE);

        CountTimerStart();
    }

    //Set Question, Options and number on Particular Position
    public void SetQuestionOnScreen(int position) {
        // Expects `position` to be a valid index into Test_List and each question to carry at
        // least four option strings.
        Clearoption();
        quesnotxt.setText("Q." + (position + 1));
        // Redraws the strip so that only the current question's number is marked as selected.
        testAdapter.setSelectedIndex(position);
        testAdapter.notifyDataSetChanged();

        questiontxt.setText(Test_List.get(position).getQuestion());

        String []option = Test_List.get(position).getOption();

        op1.setText(option[0]);
        op2.setText(option[1]);
        op3.setText(option[2]);
        op4.setText(option[3]);

        // An answered question has its saved choice highlighted again and the skip button
        // disabled, so an answer cannot be turned into a skip from here.
        if (Test_Record.containsKey(Test_List.get(position).getQuestionId())) {
            skipbtn.setEnabled(false);
            skipbtn.setBackgroundResource(R.drawable.off_button_bg);
            SetselectedOption(Test_Record.get(Test_List.get(position).getQuestionId()));

        }else {
            Clearoption();
        }
    }
    /**
     * Highlights only the row for the stored choice; rows are not cleared first, so callers call
     * Clearoption beforehand.
     */
    public void SetselectedOption(int SelectOption){
        SelectOptionValue = SelectOption;
        if (SelectOptionValue == 1){
            ll_optionA.setBackgroundResource(R.drawable.option_select);
        }else if (SelectOptionValue == 2){
            ll_optionB.setBackgroundResource(R.drawable.option_select);
        }else if (SelectOptionValue == 3){
            ll_optionC.setBackgroundResource(R.drawable.option_select);
        }else if (SelectOptionValue == 4){
            ll_optionD.setBackgroundResource(R.drawable.option_select);
        }
    }

    //Exam Complete then Checking Answers
    public void TestChecking(){
        // The correct answer is parsed from the string field into an Integer, so it matches the
        // 1-to-4 option numbers stored by the option click handler.
        for (int i = 0; i < Test_List.size(); i++) {
            Test_Data.put(Test_List.get(i).getQuestionId(),Integer.valueOf(Test_List.get(i).getAnswer()));
        }
        // Only answered questions are scored; skipped or unseen ones add to neither counter.
        for (HashMap.Entry<String, Integer> entry : Test_Record.entrySet()) {
            // Looking up by the same question id keeps the comparison valid however the answers
            // were entered or changed.
            if (Test_Data.get(entry.getKey()).equals(entry.getValue())){
                Right_Ans++;
            }else{
                Wrong_Ans++;
            }
        }
    }

    /**
     * Sums each visited question's length value, covering both answered and skipped positions in
     * AttemptQue_Record.
     */
    public Integer GetLength(){

        int TotalLength=0;
        // AttemptQue_Record holds no duplicate positions, so each question's length is added at
        // most once.
        for(int i=0;i<AttemptQue_Record.size();i++){
            TotalLength = TotalLength+Test_List.get(AttemptQue_Record.get(i)).getQueLen();
        }
        return TotalLength;
    }

    /**
     * Sends a POST with no body parameters through JSONParser and builds TestData entries from the
     * reply.
     */
    private void TestdataQuiz(String URL) {
        new JSONParser(getActivity()).parseVollyStringRequest(URL, Request.Method.POST,getParamsArea() , new Helper() {
            public void backResponse(String response) {
                // The reply can arrive after the fragment has been removed, when getActivity and
                // the views could no longer be used.
                if (!isAdded()) return;
                // A reply equal to this fixed text means the request failed, and nothing is
                // loaded.
                if (!response.equals("There Are Some Problem to Connect the Server Try Again Later")) {
                    try {
                        JSONObject jsonObjectQuiz = new JSONObject(response);
                        // Expects an object whose "msg" array holds one object per question with
                        // the keys read below.
                        JSONArray jsonArray = jsonObjectQuiz.getJSONArray("msg");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject Quiz = jsonArray.getJSONObject(i);

                            String QuestionId = Quiz.getString("id");
                            String Question = Quiz.getString("quiz_name");
                            String Option1= Quiz.getString("op1");
                            String Option2 = Quiz.getString("op2");
                            String Option3 = Quiz.getString("op3");
                            String Option4 = Quiz.getString("op4");

                            // Keeps the order A to D, so array index 0 matches option number 1
                            // when scoring.
                            String[] Option = {Option1,Option2,Option3,Option4};

                            String Answer = Quiz.getString("correct_option");
                            String len = Quiz.getString("len");

                            // Entries are appended in server order, and that order sets the list
                            // positions used by the strip and the records.
                            TestData item = new TestData(QuestionId, Question, Option, Answer, Integer.parseInt(len));
                            Test_List.add(item);
                        }
                        // A parse error goes to the catch before this call, so no questions are
                        // shown and the timer does not start.
                        SetListData(Test_List);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Returns an empty map, so the POST carries no form fields.
     */
    private Map<String, String> getParamsArea() {
        Map<String, String> params = new HashMap<>();
        return params;
    }

    /**
     * Tapping a row stores its number in SelectOptionValue and highlights only that row; the
     * answer is not saved until submit is pressed.
     */
    @Override
    public void onClick(View view) {
        // The numbers 1 to 4 set here are the values stored in Test_Record and compared against
        // the parsed correct option in TestChecking.
        switch (view.getId()) {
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

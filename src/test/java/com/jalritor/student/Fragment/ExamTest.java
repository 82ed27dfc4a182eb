/*
 * Runs exams through the Exam fragment and its dialogs. One test goes from the dashboard's start
 * button through the password and instruction dialogs to a saved entry in My Result, and another
 * checks the password errors. The rest build an Exam straight from a Bundle of JSON questions and
 * instructions. They check question navigation and row backgrounds, the counts handed to
 * ExamResultDialog, and that the timer does not finish an exam a second time. answer, finish,
 * shown and leaveAndReturn are also used by PracticeTest.
 */
package com.jalritor.student.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.jalritor.student.Activity.NavigationActivity;
import com.jalritor.student.Adapter.ExamAdapter;
import com.jalritor.student.Dialog.DialogMyResultDetails;
import com.jalritor.student.Dialog.Dialog_Exam_Instruction;
import com.jalritor.student.Dialog.Dialog_Start_Exam;
import com.jalritor.student.Dialog.ExamResultDialog;
import com.jalritor.student.R;
import com.jalritor.student.Ui;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    /**
     * Selects an option layout and submits it; submitting with nothing selected raises an alert
     * instead.
     */
    static void answer(View screen, int option) {
        screen.findViewById(option).performClick();
        screen.findViewById(R.id.submit_id).performClick();
    }

    /**
     * Presses finish, then confirms through the positive button of the latest AlertDialog.
     */
    static void finish(View screen) {
        screen.findViewById(R.id.finish_id).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * The start-exam dialog is found under the tag start_practiceDialog, the same tag the practice
     * dialog is found under in PracticeTest.
     */
    static Dialog_Start_Exam startExam(NavigationActivity navigation, String password) {
        ((ExamDashboard) Ui.screen(navigation)).getView().findViewById(R.id.btn_start_exam).performClick();
        Dialog_Start_Exam start = Ui.shown(navigation, "start_practiceDialog");
        ((EditText) start.getView().findViewById(R.id.password_id)).setText(password);
        start.getView().findViewById(R.id.btn_Start_Exam).performClick();
        return start;
    }

    @Test
    public void anExamIsTakenSavedAndShownInMyResult() {
        NavigationActivity navigation = Ui.login("ST1001", "pass123");
        // LVL2EXAM is a password that starts an exam; an empty or unknown one is covered in
        // theStartDialogShowsWhyAnExamDoesNotStart.
        startExam(navigation, "LVL2EXAM");
        View instruction = Ui.<Dialog_Exam_Instruction>shown(navigation, "Dialog_Exam_Instruction").getView();
        assertEquals("Abacus Level 2 Final", Ui.text(instruction, R.id.tv_name));
        assertEquals("30 Min.", Ui.text(instruction, R.id.tv_examtime));
        assertEquals("25 %", Ui.text(instruction, R.id.tv_negative));
        Button start = instruction.findViewById(R.id.btn_Start_Exam);
        // Starting stays disabled until the terms box is checked.
        assertFalse(start.isEnabled());
        ((CheckBox) instruction.findViewById(R.id.termcheck_id)).setChecked(true);
        start.performClick();

        View exam = Ui.<Exam>screen(navigation).getView();
        assertEquals("234 + 567", Ui.text(exam, R.id.ques_id));
        answer(exam, R.id.ll_optionA);                  // right
        answer(exam, R.id.ll_optionC);                  // wrong
        exam.findViewById(R.id.skip_id).performClick(); // skipped
        answer(exam, R.id.ll_optionC);                  // right
        // 65.5 s into a 30-minute exam: 30:00 − 1:05.5 = 28:54.5, shown truncated as 00:28:54; the
        // result below reads 00:01:05 as the time taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(65500));
        assertEquals("00:28:54", Ui.text(exam, R.id.tv_time));
        answer(exam, R.id.ll_optionA);                  // right
        finish(exam);

        View result = Ui.<ExamResultDialog>shown(navigation, "ExamResultDialog").getView();
        assertEquals("00:01:05", Ui.text(result, R.id.time_id));
        result.findViewById(R.id.solfile_id).performClick();
        Ui.waitFor(() -> Ui.screen(navigation) instanceof MyResult);
        ListView list = (ListView) Ui.<MyResult>screen(navigation).getView();
        Ui.waitFor(() -> list.getCount() > 0);
        int last = list.getCount() - 1;
        assertEquals("My Result", navigation.getSupportActionBar().getTitle());
        // 3 right and 1 wrong at 25 %: 3 − 0.25 = 2.75, and the skipped question costs nothing;
        // the newest result is the last row.
        assertTrue(((String) list.getItemAtPosition(last)).matches(".*Abacus Level 2 Final  Marks: 2.75  Pass"));

        list.performItemClick(null, last, last);
        View details = Ui.<DialogMyResultDetails>shown(navigation, "DialogMyResultDetails").getView();
        assertEquals("3", Ui.text(details, R.id.tv_right));
        assertEquals("1", Ui.text(details, R.id.tv_wrong));
        assertEquals("1", Ui.text(details, R.id.tv_skipped));
        // Attempted counts right and wrong only: 3 + 1 = 4, with the skip left out.
        assertEquals("4", Ui.text(details, R.id.tv_attempted));
        assertEquals("00:01:05", Ui.text(details, R.id.tv_time));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_dpm).getVisibility());
    }

    @Test
    public void theStartDialogShowsWhyAnExamDoesNotStart() {
        NavigationActivity navigation = Ui.login("ST1002", "secret7");
        Dialog_Start_Exam start = startExam(navigation, "");
        // An empty password is answered at once with the message below. An unknown one is answered
        // after Ui.waitFor with Invalid Exam Password. The dialog stays open either way.
        assertEquals("Filed is Required !", Ui.text(start.getView(), R.id.tv_msg));
        ((EditText) start.getView().findViewById(R.id.password_id)).setText("NOSUCHEXAM");
        start.getView().findViewById(R.id.btn_Start_Exam).performClick();
        Ui.waitFor(() -> Ui.text(start.getView(), R.id.tv_msg).equals("Invalid Exam Password"));
        assertTrue(start.getDialog().isShowing());
    }

    /**
     * Builds one question's JSON with options a to d, correct_option as 1 to 4 for options A to D,
     * and len, which the result sums into QueLength.
     */
    static String question(int id, String correct, int len) {
        return "{\"id\":\"" + id + "\",\"quiz_name\":\"Q" + id + "\",\"op1\":\"a\",\"op2\":\"b\",\"op3\":\"c\",\"op4\":\"d\","
                + "\"correct_option\":\"" + correct + "\",\"len\":\"" + len + "\"}";
    }

    static int background(Exam exam, int row) {
        // Binds a fresh holder for the row and returns its background as a colour when it is a
        // ColorDrawable, or else as the drawable resource it was created from, so both kinds
        // compare in one assertEquals.
        ExamAdapter.ViewHolder holder = exam.testAdapter.createViewHolder(exam.mrecyclerView, 0);
        exam.testAdapter.bindViewHolder(holder, row);
        if (holder.itemView.getBackground() instanceof ColorDrawable) return ((ColorDrawable) holder.itemView.getBackground()).getColor();
        return shadowOf(holder.itemView.getBackground()).getCreatedFromResId();
    }

    /** A five-minute exam of three questions, shown in the navigation's content. */
    static Exam exam(NavigationActivity navigation) {
        Bundle arguments = new Bundle();
        // Correct options 1, 2, 3 and lengths 4, 5, 6, so QueLength is 15 once all three are
        // recorded.
        arguments.putString("TestQuestion", "[" + question(1, "1", 4) + "," + question(2, "2", 5) + "," + question(3, "3", 6) + "]");
        arguments.putString("Instruction", "{\"levelno\":\"1\",\"request_id\":\"1\",\"exam_id\":\"1\",\"examname\":\"E\",\"totalmarks\":\"3\","
                + "\"nagitive_marking\":\"N/A\",\"passing_percentage\":\"40\",\"exam_timeduration\":\"5\",\"noof_ques\":\"3\",\"instruction\":\"\"}");
        arguments.putInt("ExamTimeDuration", 5);
        Exam exam = new Exam();
        exam.setArguments(arguments);
        navigation.getFragmentManager().beginTransaction().replace(R.id.content_id, exam).commit();
        Ui.idle();
        return exam;
    }

    @Test
    public void skipsJumpsAndTheWrapAroundKeepTheCounts() {
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        Exam exam = exam(navigation);
        View screen = exam.getView();

        // Submitting with no option picked only raises an alert and adds no count, as the totals
        // at the end show.
        screen.findViewById(R.id.submit_id).performClick();
        assertEquals("Please Select Any One Option !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        screen.findViewById(R.id.skip_id).performClick();
        assertEquals(1, exam.position);
        assertEquals(1, exam.Skip_Que);
        // Tapping row 2 jumps straight to the third question, past the unanswered second.
        Ui.tap(exam.mrecyclerView, 2);
        assertEquals("Q.3", Ui.text(screen, R.id.quesno_id));
        answer(screen, R.id.ll_optionA);                // wrong; the last one wraps round to the first not yet recorded
        assertEquals("Q.2", Ui.text(screen, R.id.quesno_id));
        // The rows show each question's state: skipquebg for the skipped first, a plain colour for
        // the second now on screen, and submitquebg for the answered third.
        assertEquals(R.drawable.skipquebg, background(exam, 0));
        assertEquals(0xFF797679, background(exam, 1));
        assertEquals(R.drawable.submitquebg, background(exam, 2));

        answer(screen, R.id.ll_optionB);                // right
        assertEquals("Q.3", Ui.text(screen, R.id.quesno_id));
        // With all three recorded, the screen goes back to the third, showing its earlier choice A
        // as selected, and skip is disabled.
        assertFalse(screen.findViewById(R.id.skip_id).isEnabled());
        assertEquals(R.drawable.option_select, shadowOf(screen.findViewById(R.id.ll_optionA).getBackground()).getCreatedFromResId());
        Ui.tap(exam.mrecyclerView, 0);                  // only looks at the skipped one again

        finish(screen);
        Bundle result = Ui.<ExamResultDialog>shown(navigation, "ExamResultDialog").getArguments();
        assertEquals(1, result.getInt("RightAns"));
        assertEquals(1, result.getInt("WrongAns"));
        assertEquals(1, result.getInt("SkipQue"));
        assertEquals(2, result.getInt("QueAttempt"));
        // Right 1 (Q.2), wrong 1 (Q.3) and skip 1 (Q.1); attempted is right plus wrong, 2;
        // QueLength 4 + 5 + 6 = 15 includes the skipped question.
        assertEquals(15, result.getInt("QueLength"));
    }

    static long shown(NavigationActivity navigation, Class<?> dialog) {
        // Counts the fragments of the given class in the framework fragment manager, so a result
        // dialog added twice shows up as 2.
        return navigation.getFragmentManager().getFragments().stream().filter(dialog::isInstance).count();
    }

    /** The student leaves the app and comes back, as with the home button. */
    static void leaveAndReturn(ActivityController<NavigationActivity> controller) {
        // Runs the whole pause-to-resume cycle without recreating the activity, so the same
        // fragments remain.
        controller.pause().stop().start().resume();
    }

    @Test
    public void theExamFinishesOnceWhenTheStudentLeavesAndReturns() {
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        exam(controller.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        leaveAndReturn(controller);
        leaveAndReturn(controller);                     // within a second of the last
        // Six minutes passes the five-minute limit, so the timer finishes the exam; a count of one
        // means the two quick returns did not each finish it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertEquals(1, shown(controller.get(), ExamResultDialog.class));

        controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        Exam exam = exam(controller.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        answer(exam.getView(), R.id.ll_optionA);
        finish(exam.getView());
        // Finished by hand first, so the timer running out later must not add a second result
        // dialog.
        Ui.shown(controller.get(), "ExamResultDialog");
        leaveAndReturn(controller);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertEquals(1, shown(controller.get(), ExamResultDialog.class));
    }
}

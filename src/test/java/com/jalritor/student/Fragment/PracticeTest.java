/*
 * Runs practice sessions in DemoExam, and a game result through GameResultDialog, reusing
 * ExamTest's answer, finish, shown and leaveAndReturn. newestRow checks a saved result by opening
 * the last row of the performance list in its details dialog. levelTwo opens a level-2 practice
 * directly from a Bundle, for the checks on the ten-minute run-out and on repeated skips of the
 * last question.
 */
package com.jalritor.student.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.jalritor.student.Activity.NavigationActivity;
import com.jalritor.student.Dialog.DemoExamResultDialog;
import com.jalritor.student.Dialog.DialogPerformanceDetails;
import com.jalritor.student.Dialog.Dialog_Start_Practice;
import com.jalritor.student.Dialog.GameResultDialog;
import com.jalritor.student.R;
import com.jalritor.student.Ui;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    /** The newest row of the performance list shown, opened in DialogPerformanceDetails. */
    static View newestRow(NavigationActivity navigation, String title, String row) {
        // After saving, the screen is the Performance list, and its action bar title tells
        // practice results from game results.
        Ui.waitFor(() -> Ui.screen(navigation) instanceof Performance);
        assertEquals(title, navigation.getSupportActionBar().getTitle());
        ListView list = (ListView) Ui.<Performance>screen(navigation).getView();
        Ui.waitFor(() -> list.getCount() > 0);
        int last = list.getCount() - 1;
        // Rows end with the level, the score and the time, so the ending alone identifies the
        // result just saved.
        assertTrue(((String) list.getItemAtPosition(last)).endsWith(row));
        list.performItemClick(null, last, last);
        return Ui.<DialogPerformanceDetails>shown(navigation, "DialogPerformanceDetails").getView();
    }

    static View demoExam(NavigationActivity navigation) {
        Ui.waitFor(() -> Ui.screen(navigation) instanceof DemoExam);
        View screen = Ui.<DemoExam>screen(navigation).getView();
        // ll_exam becoming visible is taken as the sign that the questions are in place for
        // answering.
        Ui.waitFor(() -> screen.findViewById(R.id.ll_exam).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** A practice of level 2, three questions, opened in the navigation's content. */
    static View levelTwo(NavigationActivity navigation) {
        Bundle arguments = new Bundle();
        // Level_ID is the only argument, so DemoExam supplies the questions; the tests below give
        // the three level-2 questions lengths of 6, 6 and 4.
        arguments.putString("Level_ID", "2");
        DemoExam demo = new DemoExam();
        demo.setArguments(arguments);
        navigation.getFragmentManager().beginTransaction().replace(R.id.content_id, demo).commit();
        return demoExam(navigation);
    }

    @Test
    public void aPracticeIsTakenSavedAndShownInPracticePerformance() {
        NavigationActivity navigation = Ui.login("ST1001", "pass123");
        Ui.<ExamDashboard>screen(navigation).getView().findViewById(R.id.btn_start_practice).performClick();
        View start = Ui.<Dialog_Start_Practice>shown(navigation, "start_practiceDialog").getView();
        Spinner levels = start.findViewById(R.id.spinner);
        // Position 0 holds no level, and two levels follow, so position 2 is Abacus Level 2 and
        // position 1, chosen below, is level 1.
        Ui.waitFor(() -> levels.getCount() == 3);
        assertEquals("Abacus Level 2", levels.getItemAtPosition(2));
        start.findViewById(R.id.btn_start_practice).performClick();
        // With the default position 0 selected, start refuses with a toast and opens nothing.
        assertEquals("Please select Abacus level", ShadowToast.getTextOfLatestToast());
        levels.setSelection(1);
        Ui.idle();
        start.findViewById(R.id.btn_start_practice).performClick();

        View practice = demoExam(navigation);
        assertEquals("Start Practice", navigation.getSupportActionBar().getTitle());
        assertEquals("12 + 35", Ui.text(practice, R.id.ques_id));
        practice.findViewById(R.id.skip_id).performClick();   // skipped
        ExamTest.answer(practice, R.id.ll_optionB);            // right
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(95500));
        ExamTest.answer(practice, R.id.ll_optionA);            // wrong
        ExamTest.finish(practice);

        View result = Ui.<DemoExamResultDialog>shown(navigation, "DemoExamResultDialog").getView();
        // The practice clock counts up, so 95.5 s elapsed reads 01:35:00.
        assertEquals("01:35:00", Ui.text(result, R.id.time_id));
        assertEquals("1", Ui.text(result, R.id.skip_id));
        // Attempted is right plus wrong, 1 + 1 = 2; the skip is shown separately.
        assertEquals("2", Ui.text(result, R.id.qattempt_id));
        result.findViewById(R.id.solfile_id).performClick();

        // Score 1 − 1 × 0.25 = 0.75, the same quarter mark per wrong answer as in ScoreTest.
        View details = newestRow(navigation, "Practice Performance", "Abacus Level 1  Score: 0.75  Time: 01:35:00");
        assertEquals("1", Ui.text(details, R.id.tv_right));
        assertEquals("1", Ui.text(details, R.id.tv_wrong));
        assertEquals("2", Ui.text(details, R.id.tv_queattem));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_dpm).getVisibility());
        // Practice details keep ll_dpm visible with a value, while game details below hide it.
        assertEquals("6.95", Ui.text(details, R.id.tv_dpm));
    }

    @Test
    public void aGameResultIsSavedAndShownInGamePerformance() {
        NavigationActivity navigation = Ui.login("ST1002", "secret7");
        Bundle arguments = new Bundle();
        arguments.putString("Time", "03:20:00");
        arguments.putInt("RightAns", 8);
        arguments.putInt("WrongAns", 2);
        arguments.putInt("SkipQue", 1);
        arguments.putInt("QueAttempt", 10);
        arguments.putString("Level_ID", "3");
        arguments.putString("Day_ID", "4");
        arguments.putInt("QueLength", 20);
        GameResultDialog game = new GameResultDialog();
        game.setArguments(arguments);
        // GameResultDialog is shown through the support fragment manager, unlike the exam and
        // practice dialogs.
        game.show(navigation.getSupportFragmentManager(), "GameResultDialog");
        Ui.idle();
        assertEquals("You Have Successfully Completed Your Game", Ui.text(game.getView(), R.id.text_id));
        game.getView().findViewById(R.id.solfile_id).performClick();

        // 8 right and 2 wrong: 8 − 0.5 = 7.5; the time appears as passed in, and Level_ID 3 is
        // listed as Junior Level 1.
        View details = newestRow(navigation, "Game Performance", "Junior Level 1  Score: 7.5  Time: 03:20:00");
        assertEquals("10", Ui.text(details, R.id.tv_queattem));
        assertEquals(View.GONE, details.findViewById(R.id.ll_dpm).getVisibility());
    }

    @Test
    public void whenTheTenMinutesRunOutThePracticeFinishesWithTheLengthOfTheRecordedQuestions() {
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        View practice = levelTwo(navigation);
        ExamTest.answer(practice, R.id.ll_optionA);            // wrong, length 6
        practice.findViewById(R.id.skip_id).performClick();   // skipped, length 6; the third is left unanswered

        // Ten minutes end the practice: the clock shows Done! and the result time is the full
        // 10:00:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals("Done!", Ui.text(practice, R.id.tv_time));
        Bundle result = Ui.<DemoExamResultDialog>shown(navigation, "DemoExamResultDialog").getArguments();
        assertEquals("10:00:00", result.getString("Time"));
        assertEquals(1, result.getInt("WrongAns"));
        assertEquals(1, result.getInt("SkipQue"));
        // QueLength 6 + 6 = 12 counts the wrong question and the skipped one, but not the third,
        // which was never reached.
        assertEquals(12, result.getInt("QueLength"));
    }

    @Test
    public void aSkippedLastQuestionStaysSkippedAndThePracticeFinishesOnce() {
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        NavigationActivity navigation = controller.get();
        View practice = levelTwo(navigation);
        ExamTest.answer(practice, R.id.ll_optionA);            // wrong, length 6
        ExamTest.answer(practice, R.id.ll_optionA);            // right, length 6
        practice.findViewById(R.id.skip_id).performClick();   // the last one skipped, length 4; it stays on screen
        practice.findViewById(R.id.skip_id).performClick();   // and skipped again
        ExamTest.finish(practice);
        Bundle result = Ui.<DemoExamResultDialog>shown(navigation, "DemoExamResultDialog").getArguments();
        ExamTest.leaveAndReturn(controller);
        // Leaving and returning, and the ten idle minutes, all come after the finish, so a late
        // timer must not add a second dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));

        assertEquals(1, ExamTest.shown(navigation, DemoExamResultDialog.class));
        assertEquals(1, result.getInt("RightAns"));
        assertEquals(1, result.getInt("SkipQue"));
        // The second skip of the same question is not counted again: SkipQue stays 1 and QueLength
        // is 6 + 6 + 4 = 16, with RightAns 1 from the second answer.
        assertEquals(16, result.getInt("QueLength"));
    }
}

/*
 * Runs the app from launch through its main screens under Robolectric. launch() starts
 * SplashScreenActivity and returns the intent it fired, so each case begins where a real start
 * would: the login screen when nothing is stored, the dashboard when a login flag is seeded. Other
 * cases cut the network to reach Fragment_Error, or open dialogs and screens with requests still
 * pending and leave them. They then check that late answers are dropped without crashing or
 * reopening anything.
 */
package com.jalritor.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.jalritor.student.Activity.LoginActivity;
import com.jalritor.student.Activity.NavigationActivity;
import com.jalritor.student.Activity.SplashScreenActivity;
import com.jalritor.student.Dialog.Dialog_Refer_Friend;
import com.jalritor.student.Dialog.Dialog_Start_Exam;
import com.jalritor.student.Dialog.Dialog_Start_Practice;
import com.jalritor.student.Dialog.GameResultDialog;
import com.jalritor.student.Fragment.DemoExam;
import com.jalritor.student.Fragment.ExamDashboard;
import com.jalritor.student.Fragment.Fragment_Error;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private Intent launch() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The splash must finish itself, or it would stay under the next screen.
        assertTrue(splash.isFinishing());
        // Returns the intent without starting it, so the caller builds the next activity from it.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void startsAtTheLoginScreenWithLoginDisabled() {
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertFalse(login.findViewById(R.id.btn_Login).isEnabled());
        // The button stays disabled with only the id typed and becomes enabled once the password
        // is typed too.
        Ui.type(login, R.id.user_id, "ST1001");
        assertFalse(login.findViewById(R.id.btn_Login).isEnabled());
        Ui.type(login, R.id.ed_Password, "pass123");
        assertTrue(login.findViewById(R.id.btn_Login).isEnabled());
    }

    @Test
    public void storedLoginOpensTheDashboardWhoseButtonsOpenTheStartDialogs() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("User_Details", Context.MODE_PRIVATE).edit()
                .putString("Login", "Success").putString("Product_id", "3").apply();
        Intent next = launch();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, next).setup().get();
        assertEquals("Exam Dashboard", navigation.getSupportActionBar().getTitle());
        ExamDashboard dashboard = Ui.screen(navigation);

        dashboard.getView().findViewById(R.id.btn_start_exam).performClick();
        // Both start dialogs use the tag "start_practiceDialog", so the assignment's cast is what
        // checks that this one is the exam dialog.
        Dialog_Start_Exam startExam = Ui.shown(navigation, "start_practiceDialog");
        assertTrue(startExam.getDialog().isShowing());
        startExam.dismiss();
        // Dismissing and idling removes the exam dialog, so the next lookup by the same tag finds
        // the practice dialog.
        Ui.idle();

        dashboard.getView().findViewById(R.id.btn_start_practice).performClick();
        assertTrue(Ui.<android.app.Fragment>shown(navigation, "start_practiceDialog") instanceof Dialog_Start_Practice);
    }

    @Test
    public void withNoConnectionTheErrorScreenShowsAndItsButtonGoesHome() {
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) navigation.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connected info is kept for restoring later; setting null makes NetworkUtil report
        // offline, so even the My Result title yields Fragment_Error.
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        navigation.UpdatePosition(navigation.getString(R.string.side_my_result));
        Fragment_Error error = Ui.screen(navigation);

        shadowOf(connectivity).setActiveNetworkInfo(connected);
        // The network is restored before the click, so the screen the button leads to can be the
        // dashboard.
        error.getView().findViewById(R.id.btn_back_home).performClick();
        assertTrue(Ui.screen(navigation) instanceof ExamDashboard);
    }

    /** The student closes a dialog, or goes to another screen, before the service answers it. */
    static void gone(DialogFragment dialog) {
        // Read before dismiss, because a fragment that has been removed no longer returns its
        // manager.
        FragmentManager screens = dialog.getFragmentManager();
        dialog.dismiss();
        // Runs the dismissal at once, so the dialog is already detached by the time its answer can
        // arrive.
        screens.executePendingTransactions();
    }

    @Test
    public void anAnswerThatComesAfterItsDialogOrScreenIsGoneIsDropped() {
        NavigationActivity navigation = Ui.login("ST1001", "pass123");
        FragmentManager screens = navigation.getFragmentManager();
        View dashboard = Ui.screen(navigation).getView();
        dashboard.findViewById(R.id.btn_start_exam).performClick();
        screens.executePendingTransactions();
        Dialog_Start_Exam exam = (Dialog_Start_Exam) screens.findFragmentByTag("start_practiceDialog");
        ((EditText) exam.getView().findViewById(R.id.password_id)).setText("LVL2EXAM");
        // The exam password is filled first, so the start click acts on a full form just before
        // the dialog is closed.
        exam.getView().findViewById(R.id.btn_Start_Exam).performClick();
        gone(exam);
        dashboard.findViewById(R.id.btn_start_practice).performClick();
        screens.executePendingTransactions();
        gone((Dialog_Start_Practice) screens.findFragmentByTag("start_practiceDialog"));
        Dialog_Refer_Friend refer = new Dialog_Refer_Friend();
        refer.show(screens, "Dialog_Refer_Friend");
        screens.executePendingTransactions();
        ((EditText) refer.getView().findViewById(R.id.user_id)).setText("Kiran Patil");
        ((EditText) refer.getView().findViewById(R.id.contactno_id)).setText("98220-01122");   // the service refuses it
        // The form is submitted, and the dialog is closed right after, before the service can
        // reply.
        refer.getView().findViewById(R.id.btn_submit).performClick();
        gone(refer);

        Bundle arguments = new Bundle();
        arguments.putString("Time", "01:00:00");
        arguments.putString("Level_ID", "1");
        arguments.putString("Day_ID", "1");
        GameResultDialog game = new GameResultDialog();
        game.setArguments(arguments);
        // GameResultDialog is shown through the support fragment manager, unlike the other
        // dialogs, so its transactions are flushed there.
        game.show(navigation.getSupportFragmentManager(), "GameResultDialog");
        navigation.getSupportFragmentManager().executePendingTransactions();
        // The click comes before the dismissal, so anything it starts can only finish after the
        // dialog is gone.
        game.getView().findViewById(R.id.solfile_id).performClick();
        game.dismiss();
        navigation.getSupportFragmentManager().executePendingTransactions();

        arguments.putString("Level_ID", "2");
        DemoExam practice = new DemoExam();
        practice.setArguments(arguments);
        screens.beginTransaction().replace(R.id.content_id, practice).commit();
        // Each pass flushes the previous replace before applying the next title, so DemoExam,
        // MyResult and Performance are each created and then replaced, ending on the dashboard.
        for (int title : new int[] {R.string.side_my_result, R.string.side_practice_performance, R.string.side_home}) {
            screens.executePendingTransactions();
            navigation.UpdatePosition(navigation.getString(title));
        }
        // A real-time wait, because replies come back on Volley's own threads and not through the
        // looper Robolectric controls.
        long answered = System.currentTimeMillis() + 3000;
        Ui.waitFor(() -> System.currentTimeMillis() > answered);
        // Advancing the main looper eleven minutes lets any timer the left practice set go off
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));   // the practice's ten minutes
        // The dashboard must still be showing, and the null lookup shows no late answer opened the
        // exam instruction dialog.
        assertTrue(Ui.screen(navigation) instanceof ExamDashboard);
        assertNull(screens.findFragmentByTag("Dialog_Exam_Instruction"));
    }
}

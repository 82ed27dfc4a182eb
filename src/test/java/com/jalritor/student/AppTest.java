package com.jalritor.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalritor.student.Activity.LoginActivity;
import com.jalritor.student.Activity.NavigationActivity;
import com.jalritor.student.Activity.SplashScreenActivity;
import com.jalritor.student.Dialog.Dialog_Start_Exam;
import com.jalritor.student.Dialog.Dialog_Start_Practice;
import com.jalritor.student.Fragment.ExamDashboard;
import com.jalritor.student.Fragment.Fragment_Error;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private Intent launch() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void startsAtTheLoginScreenWithLoginDisabled() {
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertFalse(login.findViewById(R.id.btn_Login).isEnabled());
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
        Dialog_Start_Exam startExam = Ui.shown(navigation, "start_practiceDialog");
        assertTrue(startExam.getDialog().isShowing());
        startExam.dismiss();
        Ui.idle();

        dashboard.getView().findViewById(R.id.btn_start_practice).performClick();
        assertTrue(Ui.<android.app.Fragment>shown(navigation, "start_practiceDialog") instanceof Dialog_Start_Practice);
    }

    @Test
    public void withNoConnectionTheErrorScreenShowsAndItsButtonGoesHome() {
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) navigation.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        navigation.UpdatePosition(navigation.getString(R.string.side_my_result));
        Fragment_Error error = Ui.screen(navigation);

        shadowOf(connectivity).setActiveNetworkInfo(connected);
        error.getView().findViewById(R.id.btn_back_home).performClick();
        assertTrue(Ui.screen(navigation) instanceof ExamDashboard);
    }
}

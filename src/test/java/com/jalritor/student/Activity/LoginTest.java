/*
 * Drives LoginActivity and NavigationActivity against the web service answers the tests rely on,
 * and reads User_Details directly to check what login and log out store. The cases cover a good
 * login, a refused password, and a log out from the options menu that ends on the login screen
 * with a farewell dialog.
 */
package com.jalritor.student.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;

import com.jalritor.student.Dialog.MsgAlertboxDialog;
import com.jalritor.student.R;
import com.jalritor.student.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * This is the preferences file the activities write, so the tests see exactly what the app
     * stored.
     */
    private SharedPreferences details() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("User_Details", Context.MODE_PRIVATE);
    }

    @Test
    public void goodCredentialsStoreTheDetailsAndOpenNavigation() {
        NavigationActivity navigation = Ui.login("st1001", "pass123");
        assertEquals("Success", details().getString("Login", ""));
        assertEquals("101", details().getString("User_id", ""));
        assertEquals("Asha Rao", details().getString("User Name", ""));
        assertEquals("3", details().getString("Product_id", ""));
        // The dashboard title shows that login ended on the home screen.
        assertEquals("Exam Dashboard", navigation.getSupportActionBar().getTitle());

        // A fresh login screen shows the user id as typed in Ui.login, so the id is kept after
        // login.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("st1001", Ui.text(again.getWindow().getDecorView(), R.id.user_id));
    }

    @Test
    public void aWrongPasswordShowsTheServersAnswer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Ui.type(login, R.id.user_id, "ST1001");
        Ui.type(login, R.id.ed_Password, "wrong");
        login.findViewById(R.id.btn_Login).performClick();
        // The service answers off the main thread, so the test waits for the toast before reading
        // its text.
        Ui.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid Username Or Password", ShadowToast.getTextOfLatestToast());
        // null means no NavigationActivity was started after the refusal.
        assertNull(Ui.started(login, NavigationActivity.class));
    }

    @Test
    public void loggingOutFromTheMenuSaysByeOnTheLoginScreen() {
        NavigationActivity navigation = Ui.login("ST1002", "secret7");
        RoboMenu menu = new RoboMenu(navigation);
        navigation.onCreateOptionsMenu(menu);
        MenuItem logout = menu.findItem(R.id.logout);
        assertEquals("Log out", logout.getTitle());
        navigation.onOptionsItemSelected(logout);
        // Only the Login key is removed; the empty string here is getString's default for a
        // missing key.
        assertEquals("", details().getString("Login", ""));
        assertTrue(navigation.isFinishing());

        // The intent that NavigationActivity started is reused, so its Logout and Name extras
        // reach the new login screen.
        Intent next = Ui.started(navigation, LoginActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        MsgAlertboxDialog bye = Ui.shown(login, "MsgAlertboxDialog");
        // The greeting carries the stored user name for ST1002, which was read before Login was
        // removed.
        assertEquals("Bye Vikram Shah\n See You Soon ", Ui.text(bye.getView(), R.id.msg_id));
    }
}

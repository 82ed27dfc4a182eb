/*
 * Drives the refer-a-friend dialog after a login. refer shows the dialog and submits it through
 * fill, and error reads one field's error text. The test feeds one bad field at a time into the
 * same open dialog, then makes a valid submission, then refers the same friend again.
 */
package com.jalritor.student.Dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.jalritor.student.Activity.NavigationActivity;
import com.jalritor.student.R;
import com.jalritor.student.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReferFriendTest {

    static Dialog_Refer_Friend refer(NavigationActivity navigation, String name, String email, String mobile) {
        Dialog_Refer_Friend refer = new Dialog_Refer_Friend();
        refer.show(navigation.getFragmentManager(), "Dialog_Refer_Friend");
        Ui.idle();
        fill(refer, name, email, mobile);
        return refer;
    }

    static void fill(Dialog_Refer_Friend refer, String name, String email, String mobile) {
        View form = refer.getView();
        ((EditText) form.findViewById(R.id.user_id)).setText(name);
        ((EditText) form.findViewById(R.id.email_id)).setText(email);
        ((EditText) form.findViewById(R.id.contactno_id)).setText(mobile);
        form.findViewById(R.id.btn_submit).performClick();
    }

    static CharSequence error(Dialog_Refer_Friend refer, int field) {
        return ((EditText) refer.getView().findViewById(field)).getError();
    }

    @Test
    public void aValidReferralReachesTheServiceAndABadFieldShowsItsError() {
        NavigationActivity navigation = Ui.login("ST1001", "pass123");
        // A digit in the name is the failing field here; the email and mobile are the same ones
        // accepted later.
        Dialog_Refer_Friend refer = refer(navigation, "Kiran 2", "kiran@mail.example", "9822001122");
        assertEquals("Name Should be In Character !", error(refer, R.id.user_id));
        // The email lacks the domain part after the dot that the accepted one has. In the next
        // fill the mobile has five digits instead of ten. Each refill resubmits the same dialog.
        fill(refer, "Kiran Patil", "kiran@mail", "9822001122");
        assertEquals("Invalid Email Address", error(refer, R.id.email_id));
        fill(refer, "Kiran Patil", "kiran@mail.example", "98220");
        assertEquals("Invalid Mobile No !", error(refer, R.id.contactno_id));
        fill(refer, "Kiran Patil", "kiran@mail.example", "9822001122");
        // A submission that passes every check closes the dialog, so it is no longer added.
        Ui.waitFor(() -> !refer.isAdded());

        // the service keeps the referral, so the same friend again is refused
        Dialog_Refer_Friend again = refer(navigation, "Kiran Patil", "", "9822001122");
        Ui.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Please Try Again", ShadowToast.getTextOfLatestToast());
        // The refused referral leaves the dialog open for another try.
        assertTrue(again.isAdded());
    }
}

/*
 * Shows each message dialog on a bare activity and checks that msg_id holds the message both
 * before and after the activity is recreated. It then closes the dialog with either ok_id or
 * cancel_id and checks that the dialog is no longer added.
 */
package com.jalritor.student.Dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.DialogFragment;

import com.jalritor.student.R;
import com.jalritor.student.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogsTest {

    /** The dialog keeps its message when the activity is recreated, as on a rotation. */
    static void showAndClose(DialogFragment shown, String message, int closer) {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        shown.show(controller.get().getFragmentManager(), "message");
        Ui.idle();
        assertEquals(message, Ui.text(shown.getView(), R.id.msg_id));
        // Recreation rebuilds the dialog as a new fragment through its no-argument constructor, so
        // the message has to come back from saved state; the old reference in shown is not the one
        // on screen, hence the lookup by tag below.
        controller.recreate();
        DialogFragment dialog = (DialogFragment) controller.get().getFragmentManager().findFragmentByTag("message");
        assertEquals(message, Ui.text(dialog.getView(), R.id.msg_id));
        dialog.getView().findViewById(closer).performClick();
        Ui.idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void messagesShowAndCloseFromOkAndTheCross() {
        // Each dialog type runs twice, once for each closing button, with a fresh activity every
        // time.
        showAndClose(new MsgAlertboxDialog("Result saved"), "Result saved", R.id.ok_id);
        showAndClose(new MsgAlertboxDialog("Result saved"), "Result saved", R.id.cancel_id);
        showAndClose(new BirthDayAlertboxDialog("Happy Birthday Asha"), "Happy Birthday Asha", R.id.ok_id);
        showAndClose(new BirthDayAlertboxDialog("Happy Birthday Asha"), "Happy Birthday Asha", R.id.cancel_id);
    }
}

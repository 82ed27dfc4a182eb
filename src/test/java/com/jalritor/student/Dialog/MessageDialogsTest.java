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

@RunWith(RobolectricTestRunner.class)
public class MessageDialogsTest {

    static void showAndClose(DialogFragment dialog, String message, int closer) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog.show(activity.getFragmentManager(), "message");
        Ui.idle();
        assertEquals(message, Ui.text(dialog.getView(), R.id.msg_id));
        dialog.getView().findViewById(closer).performClick();
        Ui.idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void messagesShowAndCloseFromOkAndTheCross() {
        showAndClose(new MsgAlertboxDialog("Result saved"), "Result saved", R.id.ok_id);
        showAndClose(new MsgAlertboxDialog("Result saved"), "Result saved", R.id.cancel_id);
        showAndClose(new BirthDayAlertboxDialog("Happy Birthday Asha"), "Happy Birthday Asha", R.id.ok_id);
        showAndClose(new BirthDayAlertboxDialog("Happy Birthday Asha"), "Happy Birthday Asha", R.id.cancel_id);
    }
}

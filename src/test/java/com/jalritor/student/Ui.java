package com.jalritor.student;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalritor.student.Activity.LoginActivity;
import com.jalritor.student.Activity.NavigationActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** What the tests do as a user: type, wait for the web service stand-in, find the screen shown. */
public class Ui {

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds; answers from the stand-in arrive on it. The
     * clock moves on a little each round, for the delayed messages of background loopers (Picasso's).
     */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        idle();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** A tap on a row of a RecyclerView, once a frame has laid it out. */
    public static void tap(RecyclerView list, int row) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View child = list.getLayoutManager().findViewByPosition(row);
        float x = child.getLeft() + 2, y = child.getTop() + 2;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Logs in on LoginActivity and opens the NavigationActivity it starts. */
    public static NavigationActivity login(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.user_id, username);
        type(login, R.id.ed_Password, password);
        login.findViewById(R.id.btn_Login).performClick();
        waitFor(login::isFinishing);
        return Robolectric.buildActivity(NavigationActivity.class, started(login, NavigationActivity.class)).setup().get();
    }

    /** The intent with which the activity started that class, or null; other intents are passed over. */
    public static Intent started(Activity activity, Class<?> started) {
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(started.getName())) return next;
        }
        return null;
    }

    /** The framework fragment or dialog shown under this tag, once it is there. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(Activity activity, String tag) {
        waitFor(() -> activity.getFragmentManager().findFragmentByTag(tag) != null);
        return (T) activity.getFragmentManager().findFragmentByTag(tag);
    }

    /** The screen in NavigationActivity's content_id. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T screen(Activity activity) {
        idle();
        return (T) activity.getFragmentManager().findFragmentById(R.id.content_id);
    }
}

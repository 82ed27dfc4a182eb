package com.jalritor.student;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalritor.student.Activity.SplashScreenActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): launches SplashScreenActivity under Robolectric, follows the
 * activities it starts and prints the visible texts and hints of the screen it lands on. The
 * property "actions" acts as a user, a screen printed after each: "type ID TEXT; click ID;
 * select ID N; tap N; wait SECONDS; menu TITLE; restart", where ID is a view's id name or its
 * text, click passes over a disabled view, and tap takes row N of the list on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    Activity current;

    @Test
    public void start() {
        launch();
        print();
        for (String action : System.getProperty("actions", "").split(";")) {
            String[] words = action.trim().split(" ", 3);
            if (words[0].isEmpty()) continue;
            System.out.println("> " + action.trim());
            switch (words[0]) {
                case "type" -> ((EditText) view(words[1])).setText(words.length > 2 ? words[2] : "");
                case "click" -> {
                    View view = view(action.trim().substring(6));
                    if (view.isEnabled()) view.performClick();
                    else System.out.println("  " + action.trim().substring(6) + " is disabled");
                }
                case "select" -> ((AdapterView<?>) view(words[1])).setSelection(Integer.parseInt(words[2]));
                case "tap" -> tap(current.getWindow().getDecorView(), Integer.parseInt(words[1]) - 1);
                case "wait" -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(words[1])));
                case "menu" -> {
                    RoboMenu menu = new RoboMenu(current);
                    current.onCreateOptionsMenu(menu);
                    for (int i = 0; i < menu.size(); i++)
                        if (menu.getItem(i).getTitle().toString().equals(words[1] + (words.length > 2 ? " " + words[2] : "")))
                            current.onOptionsItemSelected(menu.getItem(i));
                }
                case "restart" -> launch();
                default -> throw new IllegalArgumentException("unknown action: " + action);
            }
            settle();
            print();
        }
    }

    void launch() {
        current = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        settle();
    }

    /** Lets the web service answer, and moves to the activity that the current one started. */
    void settle() {
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            Ui.idle();
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(current.getPackageName())) {
                try {
                    current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The view with this id name or text in the dialog shown on top, or else in the screen. */
    View view(String name) {
        int id = current.getResources().getIdentifier(name, "id", current.getPackageName());
        Dialog dialog = dialog();
        for (View root : dialog != null ? new View[] {dialog.getWindow().getDecorView(), current.getWindow().getDecorView()}
                : new View[] {current.getWindow().getDecorView()}) {
            View view = id != 0 ? root.findViewById(id) : find(root, name);
            if (view != null) return view;
        }
        throw new IllegalArgumentException("no view " + name + " on this screen");
    }

    static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps a row of the first list shown in the view. */
    static boolean tap(View view, int row) {
        if (view instanceof RecyclerView && view.isShown()) Ui.tap((RecyclerView) view, row);
        else if (view instanceof ListView && view.isShown()) ((ListView) view).performItemClick(null, row, row);
        else {
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
                if (tap(((ViewGroup) view).getChildAt(i), row)) return true;
            return false;
        }
        return true;
    }

    /** The dialog shown on top of the current screen, if any. */
    Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && (dialog.getOwnerActivity() == null || dialog.getOwnerActivity() == current) ? dialog : null;
    }

    void print() {
        System.out.println("== " + current.getClass().getSimpleName() + (current instanceof AppCompatActivity
                && ((AppCompatActivity) current).getSupportActionBar() != null ? ": " + ((AppCompatActivity) current).getSupportActionBar().getTitle() : ""));
        print(current.getWindow().getDecorView());
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("-- dialog");
            print(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.getLatestToast() != null) System.out.println("-- toast: " + ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String label = text.getText().length() > 0 ? text.getText().toString() : text.getHint() != null ? "(" + text.getHint() + ")" : "";
            if (!label.isEmpty()) System.out.println((view.isEnabled() ? "  " : "  [disabled] ") + label.replace("\n", " "));
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}

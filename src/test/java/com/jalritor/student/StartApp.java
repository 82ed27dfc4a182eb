package com.jalritor.student;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalritor.student.Activity.SplashScreenActivity;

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
 * menu TITLE; restart", where ID is a view's id name.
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
                case "click" -> view(words[1]).performClick();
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

    /** The view with this id name in the dialog shown on top, or else in the screen. */
    View view(String name) {
        int id = current.getResources().getIdentifier(name, "id", current.getPackageName());
        Dialog dialog = dialog();
        View view = dialog != null ? dialog.findViewById(id) : null;
        view = view != null ? view : current.findViewById(id);
        if (view == null) throw new IllegalArgumentException("no view " + name + " on this screen");
        return view;
    }

    /** The dialog shown on top of the current screen, if any. */
    Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == current ? dialog : null;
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

/*
 * Hosts the student's main screens. onCreate saves a static reference to itself, opens the
 * User_Details preferences and shows the home screen through UpdatePosition. Menu picks and other
 * callers all go through UpdatePosition, which compares the title text with the side-menu string
 * resources and swaps the chosen fragment into content_id. Log out clears only the stored login
 * flag, then hands the stored user name to LoginActivity before this activity finishes.
 */
package com.jalritor.student.Activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.jalritor.student.Fragment.ExamDashboard;
import com.jalritor.student.Fragment.Fragment_Error;
import com.jalritor.student.Fragment.MyResult;
import com.jalritor.student.Fragment.Performance;
import com.jalritor.student.Helper.NetworkUtil;
import com.jalritor.student.R;

/**
 * Holds the screens in content_id; the action bar's menu lists the side-menu titles and Log out.
 */
public class NavigationActivity extends AppCompatActivity {

    /**
     * Set in onCreate to the newest instance. Being static, it keeps pointing at that instance
     * until another onCreate replaces it.
     */
    public static NavigationActivity navigationActivity;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        navigationActivity = this;
        sharedPreferences = getSharedPreferences("User_Details", Context.MODE_PRIVATE);
        // No branch matches side_home, so the home title falls through to ExamDashboard.
        UpdatePosition(getString(R.string.side_home));
    }

    public void setActionbarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    /**
     * Shows the screen of a side-menu title; with no connection, Fragment_Error.
     */
    public void UpdatePosition(String title) {
        Fragment fragment;
        // The network is checked before the title, so with no connection every title, home
        // included, gives Fragment_Error.
        if (!NetworkUtil.getConnectivityStatus(this)) {
            fragment = new Fragment_Error();
        } else if (title.equals(getString(R.string.side_my_result))) {
            fragment = new MyResult();
        } else if (title.equals(getString(R.string.side_practice_performance)) || title.equals(getString(R.string.side_game_performance))) {
            fragment = new Performance();
            // Performance reads "Title" for both its action bar text and the list it requests, so
            // the two performance titles share one fragment class.
            Bundle bundle = new Bundle();
            bundle.putString("Title", title);
            fragment.setArguments(bundle);
        } else {
            fragment = new ExamDashboard();
        }
        // No back-stack entry is added, so Back does not return to the replaced screen.
        getFragmentManager().beginTransaction().replace(R.id.content_id, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.navigation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.logout) {
            // The name is read before anything is removed and passed on with the Logout extra;
            // LoginTest checks that the login screen then greets the user by that name.
            String name = sharedPreferences.getString("User Name", "");
            sharedPreferences.edit().remove("Login").apply();
            Intent intent = new Intent(NavigationActivity.this, LoginActivity.class);
            intent.putExtra("Logout", "YES");
            intent.putExtra("Name", name);
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        } else {
            // Any other item counts as a side-menu title; a title that matches no case opens the
            // dashboard.
            UpdatePosition(item.getTitle().toString());
        }
        return true;
    }
}

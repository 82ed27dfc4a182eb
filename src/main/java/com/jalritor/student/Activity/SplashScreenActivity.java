/*
 * Picks the first screen from the stored login flag and finishes at once, so it does not stay
 * under the next screen; it also holds the web service address that MyResult and Performance post
 * to.
 */
package com.jalritor.student.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * The launcher: a stored login opens NavigationActivity, otherwise LoginActivity.
 */
public class SplashScreenActivity extends Activity {

    public static String APIURL = "https://exam-portal.example/app/webservices.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = getSharedPreferences("User_Details", Context.MODE_PRIVATE);
        // Only the exact value "Success" counts; a missing key reads as the empty default and
        // leads to LoginActivity.
        if (sharedPreferences.getString("Login", "").equals("Success")) {
            startActivity(new Intent(SplashScreenActivity.this, NavigationActivity.class));
        } else {
            startActivity(new Intent(SplashScreenActivity.this, LoginActivity.class));
        }
        finish();
    }
}

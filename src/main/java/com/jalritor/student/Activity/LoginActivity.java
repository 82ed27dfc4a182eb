/*
 * Runs the student login screen. The login button is disabled until both fields hold text, and the
 * user name is prefilled from the User_Details preferences. A click posts the credentials and a
 * stored token through JSONParser. On success the returned profile is saved to User_Details and
 * NavigationActivity replaces this screen. When started with the extra Logout set to YES, the
 * screen first shows a farewell dialog.
 */
package com.jalritor.student.Activity;

import android.Manifest;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.jalritor.student.Dialog.MsgAlertboxDialog;
import com.jalritor.student.Helper.Helper;
import com.jalritor.student.Helper.JSONParser;
import com.jalritor.student.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    EditText user_id, ed_Password;
    Button btn_Login;

    SharedPreferences sharedPreferences;

    int PERMISSION_ALL = 1;
    String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Returns true below API 23, or when the context or array is null, without checking anything.
     * Otherwise it returns false at the first permission not granted, so a granted write but a
     * denied read gives false.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        user_id = findViewById(R.id.user_id);
        ed_Password = findViewById(R.id.ed_Password);

        btn_Login = findViewById(R.id.btn_Login);

        // The same preferences file is read here for the saved user name and written by the login
        // callback.
        sharedPreferences = getSharedPreferences("User_Details", Context.MODE_PRIVATE);

        // Both storage permissions are requested together, with request code 1, whenever either
        // one is missing.
        if (!hasPermissions(LoginActivity.this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(LoginActivity.this, PERMISSIONS, PERMISSION_ALL);
        }
        // The watchers are attached before the user name is set on the next lines, so that setText
        // also re-runs the check. The explicit call sets the starting state, so with a prefilled
        // name and an empty password the button stays disabled.
        user_id.addTextChangedListener(mTextWatcher);
        ed_Password.addTextChangedListener(mTextWatcher);
        checkFieldsForEmptyValues();
        String username = sharedPreferences.getString("username","");
        user_id.setText(username);

        btn_Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The disabled button already blocks empty input, so these checks are a second
                // guard that also marks the empty field with an error.
                if (user_id.getText().toString().isEmpty()) {
                    user_id.setError("Field is Required !");
                } else if (ed_Password.getText().toString().isEmpty()) {
                    ed_Password.setError("Field is Required !");
                } else {
                    // Only a NullPointerException is caught here, and it is reported to the user
                    // as a connection problem.
                    try {
                        LoginAuthenticate("https://portal.example/franstudapp/webservices.php");
                    }catch (NullPointerException e){
                        Toast.makeText(LoginActivity.this, "Please check Your Net Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        if(getIntent().getExtras() != null){
            // The dialog text is built as "Bye " plus the Name extra, a line break, and " See You
            // Soon ".
            if(getIntent().getStringExtra("Logout").equals("YES")){
                String result = "Bye " + getIntent().getStringExtra("Name") + "\n" + " See You Soon ";
                MsgAlertboxDialog msgAlertboxDialog = new MsgAlertboxDialog( result);
                msgAlertboxDialog.setStyle(DialogFragment.STYLE_NO_TITLE,0);
                msgAlertboxDialog.setCancelable(false);
                msgAlertboxDialog.show(getFragmentManager(), "MsgAlertboxDialog");
            }

        }

    }

    /**
     * Instance field initializers run when the activity is constructed, before onCreate, so this
     * watcher is already set when onCreate attaches it.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // check Fields For Empty Values
            checkFieldsForEmptyValues();
        }
    };


    /**
     * Only the enabled branch sets a bold typeface, so the text stays bold after the button is
     * later disabled again.
     */
    void checkFieldsForEmptyValues() {
        String s1 = user_id.getText().toString();
        String s2 = ed_Password.getText().toString();

        if (s1.isEmpty() || s2.isEmpty()) {
            btn_Login.setEnabled(false);
            btn_Login.setBackgroundResource(R.drawable.login_disable_bg);
            btn_Login.setTextColor(Color.parseColor("#A5D1FA"));
        } else {
            btn_Login.setEnabled(true);
            btn_Login.setBackgroundResource(R.drawable.button_exam);
            btn_Login.setTextColor(Color.parseColor("#FFFFFF"));
            btn_Login.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * The server reply arrives as a string. The exact text "Invalid Username Or Password" counts
     * as a rejection. Any other reply must be a JSON object with a user_details object that holds
     * every key read below. A missing key throws JSONException, which is only printed, so nothing
     * is saved and the screen stays as it is.
     */
    private void LoginAuthenticate(String tmpUrl) {
        JSONParser mJsonParser = new JSONParser(LoginActivity.this);

        mJsonParser.parseVollyStringRequest(tmpUrl, com.android.volley.Request.Method.POST, getParamsArea(), new Helper() {
            @Override
            public void backResponse(String result) {
                try {
                    if (result.equals("Invalid Username Or Password")) {
                        Toast.makeText(LoginActivity.this, "Invalid Username Or Password", Toast.LENGTH_SHORT).show();
                    } else {
                        JSONObject jo_obj = new JSONObject(result);
                        JSONObject jo_details = jo_obj.getJSONObject("user_details");

                        String id = jo_details.getString("id");
                        String name = jo_details.getString("name");
                        String mobno = jo_details.getString("mobno");
                        String dob = jo_details.getString("dob");
                        String product_id = jo_details.getString("product_id");
                        String std_id = jo_details.getString("std_id");
                        String franchise_type = jo_details.getString("franchise_type");
                        String landlineno = jo_details.getString("landlineno");
                        String login_id = jo_details.getString("login_id");
                        String email = jo_details.getString("email");
                        String address = jo_details.getString("address");
                        String guardians_name = jo_details.getString("guardians_name");
                        String password = jo_details.getString("password");
                        // The value is thrown away, but the call still requires the key to be
                        // present in the reply.
                        jo_details.getString("user_profile");

                        SharedPreferences.Editor editor = sharedPreferences.edit();

                        editor.putString("Login", "Success");
                        // This saves the name as typed, not the upper-cased form that
                        // getParamsArea sends.
                        editor.putString("username", user_id.getText().toString());
                        editor.putString("password", password);
                        editor.putString("User_id", id);
                        editor.putString("User Name", name);
                        editor.putString("Mobile_No", mobno);
                        editor.putString("DOB", dob);
                        editor.putString("Product_id", product_id);
                        editor.putString("Student_id", std_id);
                        editor.putString("Franchise_type", franchise_type);
                        editor.putString("Login_Id", login_id);
                        editor.putString("Land_LineNo", landlineno);
                        editor.putString("Email", email);
                        editor.putString("Address", address);
                        editor.putString("Guardians_Name", guardians_name);
                        // apply writes the preferences in the background, so NavigationActivity
                        // starts without waiting for the write to finish.
                        editor.apply();

                        Intent intent = new Intent(LoginActivity.this, NavigationActivity.class);
                        // CLEAR_TOP together with finish keeps the login screen out of the back
                        // stack after a successful login.
                        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the POST body. The user name is upper-cased, so "ab12" is sent as "AB12". The token
     * comes from the Token_Details preferences and is an empty string when none has been stored.
     */
    private Map<String, String> getParamsArea() {
        Map<String, String> params = new HashMap<>();
        SharedPreferences sp = getSharedPreferences("Token_Details", Context.MODE_PRIVATE);
        String token =sp.getString("Token","");
        params.put("type", "student_Login");
        params.put("username", user_id.getText().toString().toUpperCase());
        params.put("password", ed_Password.getText().toString());
        params.put("tokan_id",token);
        return params;
    }
}

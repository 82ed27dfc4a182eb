/*
 * Lets the student pick an abacus level and opens the DemoExam practice screen for it. On view
 * creation it reads the stored product ID and fetches that product's levels with a GET request.
 * The results fill two parallel lists: LevellistId holds IDs and Levellist holds names, index for
 * index, and both start with a placeholder. Selecting a spinner row copies the matching ID into
 * Level_ID. The start button then replaces the content area with DemoExam carrying that ID and
 * closes the dialog.
 */
package com.jalritor.student.Dialog;

import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;

import com.jalritor.student.Fragment.DemoExam;
import com.jalritor.student.Helper.Helper;
import com.jalritor.student.Helper.JSONParser;
import com.jalritor.student.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Dialog_Start_Practice extends DialogFragment {
    View v;
    /**
     * Kept in step with Levellist: entry i here is the ID of the level named at Levellist index i,
     * and index 0 is "" for the placeholder.
     */
    ArrayList<String> LevellistId = new ArrayList<>();
    ArrayList<String> Levellist = new ArrayList<>();
    ArrayAdapter<String> adapter_LevellistId;
    ArrayAdapter<String> adapter_Levellist;
    SharedPreferences sharedPreferences;
    /**
     * Stays "" until a real level is chosen; the start button treats "" as no selection.
     */
    String Level_ID = "";
    String product_id;
    Spinner spinner;
    Button btn_Start_Test;

    Context mContext = getActivity();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.dialog_start_practice, null);
        spinner = v.findViewById(R.id.spinner);
        sharedPreferences = getActivity().getSharedPreferences("User_Details", Context.MODE_PRIVATE);
        product_id = sharedPreferences.getString("Product_id", "");

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Child 0 of the spinner is the view of the selected row, so it is recoloured
                // black and centred on each selection.
                TextView tvColor = (TextView) parent.getChildAt(0);
                tvColor.setTextColor(Color.parseColor("#000000"));
                tvColor.setGravity(Gravity.CENTER);
                // Position indexes both lists the same way, so selecting position 0 (the
                // placeholder) resets Level_ID to "" and blocks starting.
                Level_ID = LevellistId.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        btn_Start_Test = v.findViewById(R.id.btn_start_practice);
        btn_Start_Test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // matches("") is true only for the empty string, that is, for the placeholder or
                // before any selection.
                if (Level_ID.matches("")) {
                    Toast.makeText(getActivity(), "Please select Abacus level", Toast.LENGTH_SHORT).show();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("Level_ID", Level_ID);
                    DemoExam demoExam = new DemoExam();

                    // The practice screen replaces whatever the activity shows in its content_id
                    // container, and the dialog is dismissed after the commit.
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    demoExam.setArguments(bundle);
                    fragmentTransaction.replace(R.id.content_id, demoExam);
                    fragmentTransaction.commit();
                    dismiss();
                }

            }
        });

        adapter_Levellist = new ArrayAdapter<String>(getActivity(), R.layout.dialog_start_practice, Levellist);
        // The level query travels in the URL; with no stored product ID the request is still sent,
        // with an empty Product_id value.
        SpinnerSet("https://exam-portal.example/app/webservices.php?type=get_exam_level&Product_id=" + product_id);
        return v;
    }

    private void SpinnerSet(String Api_url) {
        // Clearing first keeps repeated calls from duplicating entries and puts the placeholder
        // back at index 0 of both lists.
        LevellistId.clear();
        Levellist.clear();
        LevellistId.add("");
        Levellist.add(" ---Select Level--- ");
        JSONParser jsonParser = new JSONParser(getActivity());
        jsonParser.parseVollyStringRequest(Api_url, Request.Method.GET, getParamsArea(), new Helper() {
            @Override
            public void backResponse(String result) {
                if (!isAdded()) return;
                try {
                    // Expects a bare JSON array of objects with "id" and "name"; each pair is
                    // appended to both lists together, so their indexes stay aligned.
                    JSONArray levelJsonobjArray = new JSONArray(result);
                    for (int i = 0; i < levelJsonobjArray.length(); i++) {
                        JSONObject levelJsonobj = levelJsonobjArray.getJSONObject(i);
                        String levelId = levelJsonobj.getString("id");
                        String levelname = levelJsonobj.getString("name");
                        LevellistId.add(levelId);
                        Levellist.add(levelname);

                    }
                } catch (JSONException e1) {
                    // On a parse error, any levels read before the failure stay in the lists.
                    e1.printStackTrace();
                }
                // Called outside the try, so the spinner gets an adapter even when parsing fails;
                // it then shows at least the placeholder.
                SelectItemOnSpinner();

            }
        });
    }

    public void SelectItemOnSpinner() {
        // The adapter wraps Levellist itself, so the rows shown are exactly the names collected
        // above.
        final ArrayAdapter<String> spinnerLevelAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, Levellist) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                // Grey marks the placeholder as a hint; real levels are drawn in black.
                if (position == 0) {
                    mTextView.setTextColor(Color.GRAY);
                } else {
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }
        };

        spinner.setAdapter(spinnerLevelAdapter);
    }

    /**
     * Empty because the GET request carries its parameters in the URL.
     */
    private Map<String, String> getParamsArea() {
        Map<String, String> params = new HashMap<>();
        return params;
    }
}

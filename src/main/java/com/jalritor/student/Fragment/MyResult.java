/*
 * Lists the logged-in student's past exam results. onCreateView builds a bare ListView, wires its
 * clicks and posts a get_my_result request carrying the stored User_id. The reply, a JSON array,
 * becomes MyResultData beans in Result_List plus one summary string per row, added in step. A
 * click therefore reads the bean at the row's position and passes its figures to
 * DialogMyResultDetails as string arguments. A reply that is not an array, such as JSONParser's
 * connection error text, fails parsing and leaves the list empty.
 */
package com.jalritor.student.Fragment;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Request;

import com.jalritor.student.Activity.NavigationActivity;
import com.jalritor.student.Activity.SplashScreenActivity;
import com.jalritor.student.Bean.MyResultData;
import com.jalritor.student.Dialog.DialogMyResultDetails;
import com.jalritor.student.Helper.Helper;
import com.jalritor.student.Helper.JSONParser;
import com.jalritor.student.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The student's saved exam results; a row opens DialogMyResultDetails.
 */
public class MyResult extends Fragment {
    ListView listView;
    /**
     * Filled in reply order, the same order as the displayed rows, so a row position indexes it
     * directly.
     */
    ArrayList<MyResultData> Result_List = new ArrayList<>();
    SharedPreferences sharedPreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((NavigationActivity) getActivity()).setActionbarTitle(getString(R.string.side_my_result));
        sharedPreferences = getActivity().getSharedPreferences("User_Details", Context.MODE_PRIVATE);
        // The list, created in code, is the whole view of this fragment.
        listView = new ListView(getActivity());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyResultData data = Result_List.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("QueAttempted", data.getTotalAttempt());
                bundle.putString("Wrong", data.getWrongQues());
                bundle.putString("Right", data.getRightQue());
                bundle.putString("DPM", data.getDpm());
                bundle.putString("Skipped", data.getTotalSkiped());
                bundle.putString("Marks", data.getMarks());
                bundle.putString("TimeTaken", data.getTimeTaken());
                DialogMyResultDetails details = new DialogMyResultDetails();
                details.setArguments(bundle);
                // STYLE_NO_TITLE drops the dialog's title bar; theme 0 keeps the default theme.
                details.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                details.show(getFragmentManager(), "DialogMyResultDetails");
            }
        });
        // The request is posted each time the view is created, and the reply arrives later through
        // the Helper callback, after this view has been returned.
        ResultList(SplashScreenActivity.APIURL);
        return listView;
    }

    private void ResultList(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "get_my_result");
        // With no stored User_id, an empty string is sent.
        params.put("student_id", sharedPreferences.getString("User_id", ""));
        new JSONParser(getActivity()).parseVollyStringRequest(url, Request.Method.POST, params, new Helper() {
            @Override
            public void backResponse(String result) {
                // The reply can arrive after the student has left this screen; isAdded() is then
                // false and getActivity() cannot build the adapter, so the answer is dropped.
                // AppTest checks this by leaving screens before their replies arrive.
                if (!isAdded()) return;
                try {
                    JSONArray array = new JSONArray(result);
                    ArrayList<String> rows = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.getJSONObject(i);
                        // getString throws if any key is absent. That skips the rest of the loop,
                        // so beans already added stay in Result_List but no adapter is set.
                        MyResultData data = new MyResultData(o.getString("id"), o.getString("examname"), o.getString("date"),
                                o.getString("result"), o.getString("timetaken"), o.getString("totalattempt"), o.getString("rightques"),
                                o.getString("wrongques"), o.getString("totalskiped"), o.getString("dpm"), o.getString("marks"));
                        Result_List.add(data);
                        // Date, course name, marks and result are joined with two spaces; for
                        // example, marks "40" and result "Pass" end the row with "Marks: 40
                        // Pass".
                        rows.add(data.getDate() + "  " + data.getCourseName() + "  Marks: " + data.getMarks() + "  " + data.getResult());
                    }
                    // Set only after the whole array has parsed, so a parse failure shows no
                    // partial list.
                    listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

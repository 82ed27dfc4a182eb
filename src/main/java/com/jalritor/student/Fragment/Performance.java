/*
 * Lists the student's practice or game performance records, choosing which from the "Title"
 * argument that NavigationActivity supplies. The title sets the action bar text and picks the
 * request type: the game-performance title asks for get_game_performance, and any other title for
 * get_practice_performance. The JSON array in the reply becomes GamePerformanceData beans in
 * Performance_List and one summary string per row, in the same order. A clicked position then
 * reads its bean and hands four of its figures to DialogPerformanceDetails.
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
import com.jalritor.student.Bean.GamePerformanceData;
import com.jalritor.student.Dialog.DialogPerformanceDetails;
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
 * The student's practice or game results, by the side-menu title in the arguments; a row opens
 * DialogPerformanceDetails.
 */
public class Performance extends Fragment {
    ListView listView;
    ArrayList<GamePerformanceData> Performance_List = new ArrayList<>();
    SharedPreferences sharedPreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs the arguments Bundle that UpdatePosition attaches; without it getArguments()
        // returns null.
        String Title = getArguments().getString("Title");
        ((NavigationActivity) getActivity()).setActionbarTitle(Title);
        sharedPreferences = getActivity().getSharedPreferences("User_Details", Context.MODE_PRIVATE);
        listView = new ListView(getActivity());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match Performance_List because each row and its bean are appended
                // together.
                GamePerformanceData data = Performance_List.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("QueAttempted", data.getAttempted_Que());
                bundle.putString("Wrong", data.getWorngQue());
                bundle.putString("Right", data.getRightQue());
                bundle.putString("DPM", data.getDpm());
                DialogPerformanceDetails details = new DialogPerformanceDetails();
                details.setArguments(bundle);
                details.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                details.show(getFragmentManager(), "DialogPerformanceDetails");
            }
        });
        // With the practice title the equality test is false, so "get_practice_performance" is
        // sent. Any title other than the game one also ends up there.
        String type = Title.equals(getString(R.string.side_game_performance)) ? "get_game_performance" : "get_practice_performance";
        PerformanceList(SplashScreenActivity.APIURL, type);
        return listView;
    }

    private void PerformanceList(String url, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        // Empty when no User_id is stored.
        params.put("student_id", sharedPreferences.getString("User_id", ""));
        new JSONParser(getActivity()).parseVollyStringRequest(url, Request.Method.POST, params, new Helper() {
            @Override
            public void backResponse(String result) {
                // As in MyResult, a reply for a screen that has already been replaced is dropped
                // before getActivity() is used.
                if (!isAdded()) return;
                try {
                    JSONArray array = new JSONArray(result);
                    ArrayList<String> rows = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.getJSONObject(i);
                        // The keys differ from MyResult's (attempted, wrong_ans, right_ans,
                        // time_taken, levelname). Any absent key throws and ends the loop before
                        // the adapter is set.
                        GamePerformanceData data = new GamePerformanceData(o.getString("id"), o.getString("score"), o.getString("date"),
                                o.getString("time_taken"), o.getString("attempted"), o.getString("wrong_ans"), o.getString("right_ans"),
                                o.getString("dpm"), o.getString("levelname"));
                        Performance_List.add(data);
                        // With a score of 85 and a time of 05:10, the row shows the date and level
                        // name, then "Score: 85  Time: 05:10", with two spaces between parts.
                        rows.add(data.getDate() + "  " + data.getLevelName() + "  Score: " + data.getScore() + "  Time: " + data.getTime_Taken());
                    }
                    // Left unset when parsing fails, so the connection error text never appears
                    // and the list stays empty.
                    listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

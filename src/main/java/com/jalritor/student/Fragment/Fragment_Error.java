/*
 * Shows an error screen whose single button returns the user to home by calling UpdatePosition on
 * the static NavigationActivity.navigationActivity with the side_home string. That static field
 * must point to a live activity when the button is tapped.
 */
package com.jalritor.student.Fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalritor.student.Activity.NavigationActivity;
import com.jalritor.student.R;

public class Fragment_Error extends Fragment {
    Button btn_back_home;
    View rootView;
    public Fragment_Error() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_error, container, false);

        btn_back_home = rootView.findViewById(R.id.btn_back_home);
        btn_back_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationActivity.navigationActivity.UpdatePosition(getString(R.string.side_home));
            }
        });

        return rootView;
    }
}

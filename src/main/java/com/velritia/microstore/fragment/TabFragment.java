/*
 * Shows one title in a TextView, taken from the "title" argument when arguments exist and
 * otherwise from a fixed default.
 */
package com.velritia.microstore.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritia.microstore.R;

public class TabFragment extends Fragment {
    private String title = "Defaut Value";

    private TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If arguments exist but hold no "title", getString returns null, and that null replaces
        // the default.
        if (getArguments() != null) {
            title = getArguments().getString("title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail, container, false);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        titleView.setText(title);
        return view;
    }
}

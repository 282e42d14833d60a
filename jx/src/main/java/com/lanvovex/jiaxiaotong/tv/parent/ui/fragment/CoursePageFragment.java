/*
 * Shows a list of text lines in white, one TextView each. The lines are kept in the arguments
 * under ARG_LINES, so they survive recreation. show rebuilds the column from the arguments.
 * setLines replaces them and redraws only if the view exists; otherwise onCreateView draws them
 * later.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A page of the course detail: its lines of text, or a note that there is nothing.
 */
public class CoursePageFragment extends Fragment {

    private static final String ARG_LINES = "args_lines";

    private LinearLayout list;

    public static CoursePageFragment newInstance(ArrayList<String> lines) {
        CoursePageFragment fragment = new CoursePageFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_LINES, lines);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        show();
        return list;
    }

    /** Replaces the page's lines. */
    public void setLines(ArrayList<String> lines) {
        // Relies on the arguments bundle that newInstance creates; a fragment built any other way
        // has none here.
        getArguments().putStringArrayList(ARG_LINES, lines);
        if (list != null) {
            show();
        }
    }

    private void show() {
        list.removeAllViews();
        ArrayList<String> lines = getArguments().getStringArrayList(ARG_LINES);
        // Null or empty lines show a single placeholder line instead, so the page is never blank.
        if (lines == null || lines.isEmpty()) {
            lines = new ArrayList<>();
            lines.add("暂无");
        }
        for (String line : lines) {
            TextView text = new TextView(getActivity());
            text.setTextColor(Color.WHITE);
            text.setTextSize(20);
            text.setText(line);
            list.addView(text);
        }
    }
}

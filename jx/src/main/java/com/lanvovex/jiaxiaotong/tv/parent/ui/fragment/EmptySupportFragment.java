/*
 * Inflates message_view as a TextView and sets it to the message argument. newInstance() with no
 * message passes null, and setText(null) leaves the view empty.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseFragment;

/**
 * Shows one message where a list has nothing to show.
 */
public class EmptySupportFragment extends BaseFragment {

    public static EmptySupportFragment newInstance() {
        return newInstance(null);
    }

    public static EmptySupportFragment newInstance(String message) {
        EmptySupportFragment fragment = new EmptySupportFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a TextView, or this cast fails.
        TextView view = (TextView) inflater.inflate(R.layout.message_view, container, false);
        view.setText(getArguments() == null ? null : getArguments().getString("message"));
        return view;
    }
}

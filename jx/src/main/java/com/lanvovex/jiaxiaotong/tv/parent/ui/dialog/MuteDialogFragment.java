/*
 * Shows an image and a text chosen from an integer state, on the framework DialogFragment. The
 * state is read from the arguments under "AGR_MUTE" in onCreate and stays 1 when there are no
 * arguments. onCreateView uses the first image/text pair only for state 2 and the second pair for
 * every other value.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class MuteDialogFragment extends DialogFragment {

    /**
     * Defaults to 1. If arguments exist without "AGR_MUTE", getInt returns 0, which also takes the
     * second branch.
     */
    private int muteState = 1;

    private Handler handler = new Handler();

    public MuteDialogFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, 2131493096);

        if (getArguments() != null) {
            muteState = getArguments().getInt("AGR_MUTE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title must be removed before the content view is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(2130968673, container);

        ImageView imageView = (ImageView) v.findViewById(R.id.iv_mute_state);
        TextView textView = (TextView) v.findViewById(android.R.id.text1);

        // Example: state 2 picks the first image and text; 1, 0 or any other number picks the
        // second pair.
        if (muteState == 2) {
            imageView.setImageResource(2130837769);
            textView.setText(2131428110);
        } else {
            imageView.setImageResource(2130837770);
            textView.setText(2131428111);
        }

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token clears all pending callbacks and messages.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }
}

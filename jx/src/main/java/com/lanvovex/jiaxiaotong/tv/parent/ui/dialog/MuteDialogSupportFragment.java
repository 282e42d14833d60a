/*
 * Support-library dialog showing an image and a text chosen from an integer state, with delayed
 * work scheduled when shown. newInstance stores the state under "AGR_MUTE", and onCreate reads it
 * back. onCreateView uses the first image/text pair for state 2 and the second for anything else.
 * showAutoDismiss commits the show transaction and posts a MuteDismissRunnable built with this
 * fragment, and onDestroy removes it if it has not run yet.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class MuteDialogSupportFragment extends DialogFragment {

    private int muteState = 1;

    private Handler handler = new Handler();

    /**
     * The state travels in the arguments bundle so the framework can rebuild the fragment with the
     * no-argument constructor.
     */
    public static MuteDialogSupportFragment newInstance(int muteState) {
        MuteDialogSupportFragment fragment = new MuteDialogSupportFragment();
        Bundle agr = new Bundle();
        agr.putInt("AGR_MUTE", muteState);
        fragment.setArguments(agr);
        return fragment;
    }

    /**
     * Display the dialog.
     *
     * @param fragmentManager  the fragment manager
     * @param millisInFuture   total milliseconds to countdown
     */
    public void showAutoDismiss(FragmentManager fragmentManager, int millisInFuture) {
        // show only commits a transaction, so the dialog appears a little after this call returns.
        show(fragmentManager, MuteDialogSupportFragment.class.getName());

        // The delay starts now, not when the dialog appears. With millisInFuture 2000, the
        // runnable is due about 2 s after this call, on the looper of the thread that created the
        // fragment.
        handler.postDelayed(new MuteDismissRunnable(this), millisInFuture);
    }

    public MuteDialogSupportFragment() {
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
        // setStyle must run before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, 2131493096);

        if (getArguments() != null) {
            // Defaults to 1 without arguments; a bundle from newInstance always has the key.
            muteState = getArguments().getInt("AGR_MUTE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(2130968673, container);

        ImageView imageView = (ImageView) v.findViewById(R.id.iv_mute_state);
        TextView textView = (TextView) v.findViewById(android.R.id.text1);

        // Example: newInstance(2) shows the first pair; newInstance(1) or any other value shows
        // the second.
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
        // This removes the pending MuteDismissRunnable when the fragment is destroyed before the
        // delay ends.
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

/*
 * Support-library single-text dialog that also schedules delayed work when it is shown.
 * showAutoDismiss commits the show transaction and posts an AutoDismissRunnable, built with this
 * fragment, to the fragment's handler. onDestroy removes all pending handler work, so a dialog
 * destroyed before the delay ends never gets that runnable. The text travels in the arguments
 * bundle under "AGR_TEXT", is read in onCreate and is placed in android.R.id.text1 by
 * onCreateView.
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
import android.widget.TextView;

public class AutoDismissSupportDialog extends DialogFragment {

    private String text = "";

    private Handler handler = new Handler();

    /**
     * The arguments bundle lets a re-created instance recover the text through the no-argument
     * constructor.
     */
    public static AutoDismissSupportDialog newInstance(String text) {
        AutoDismissSupportDialog fragment = new AutoDismissSupportDialog();
        Bundle agr = new Bundle();
        agr.putString("AGR_TEXT", text);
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
        // show only commits a fragment transaction, and the view is built later, while the delay
        // below starts counting now. For example, with millisInFuture 3000 the runnable is due
        // about 3 s after this call, not 3 s after the dialog appears.
        show(fragmentManager, AutoDismissSupportDialog.class.getName());

        // The handler was created on the thread that built this fragment, so the runnable runs on
        // that thread's looper. A zero or negative delay makes it due at once.
        handler.postDelayed(new AutoDismissRunnable(this), millisInFuture);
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
        // The theme must be applied before the dialog exists, hence here in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, 2131493096);

        if (getArguments() != null) {
            // Only the "AGR_TEXT" key is read; without arguments, text keeps its empty default.
            text = getArguments().getString("AGR_TEXT");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title must be removed before content is attached to the window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(2130968663, container);

        TextView textView = (TextView) v.findViewById(android.R.id.text1);
        textView.setText(text);

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This cancels the pending AutoDismissRunnable when the fragment is destroyed before the
        // delay runs out.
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

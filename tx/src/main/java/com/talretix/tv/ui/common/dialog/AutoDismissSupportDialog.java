/*
 * Displays a text message in a titleless support-library DialogFragment and closes it on its own
 * after a delay. The text goes through the arguments Bundle under "AGR_TEXT". onCreate reads it
 * and applies the Mdialog_Old style, and onCreateView sets it on the layout's text view.
 * showDialog adds the fragment under its class name and posts the dismissal on the handler.
 * onDestroy drops that pending dismissal if the fragment is destroyed first.
 */
package com.talretix.tv.ui.common.dialog;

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

import com.talretix.tv.R;

public class AutoDismissSupportDialog extends DialogFragment {
    /**
     * Empty by default; null if newInstance was given null.
     */
    private String text = "";
    private Handler handler = new Handler();

    public static AutoDismissSupportDialog newInstance(String text) {
        AutoDismissSupportDialog fragment = new AutoDismissSupportDialog();
        Bundle args = new Bundle();
        args.putString("AGR_TEXT", text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(android.support.v4.app.DialogFragment.STYLE_NORMAL,R.style.Mdialog_Old);
        if (getArguments() != null) {
            text = getArguments().getString("AGR_TEXT");
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before any content is set, as the window requires.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_auto_dismiss, container);
        TextView textView = (TextView) v.findViewById(android.R.id.text1);
        textView.setText(text);
        return v;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a dismissal still queued by showDialog, so it cannot run against a destroyed
        // fragment.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    /**
     * duration is in milliseconds, as postDelayed takes it: 3000 closes the dialog about three
     * seconds after this call. Zero or a negative value runs the dismissal as soon as the queue
     * reaches it.
     */
    public void showDialog(FragmentManager fragmentManager,int duration) {
        // show only commits a transaction, so the delay counts from this call, not from when the
        // dialog appears.
        show(fragmentManager, AutoDismissSupportDialog.class.getName());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The state-loss variant still closes the dialog if the activity has already saved
                // its state, where a plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        },duration);
    }




}

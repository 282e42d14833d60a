/*
 * Shows a title-less dialog with a single line of text, built on the framework
 * android.app.DialogFragment. newInstance stores the text in the arguments bundle under
 * "AGR_TEXT". onCreate reads it back into the text field, and onCreateView writes it into the
 * layout's android.R.id.text1 view.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

public class AutoDismissDialog extends DialogFragment {

    private String text = "";

    private Handler handler = new Handler();

    /**
     * The text goes through the arguments bundle, not a constructor, so a fragment the framework
     * rebuilds with the no-argument constructor still finds it.
     */
    public static AutoDismissDialog newInstance(String text) {
        AutoDismissDialog fragment = new AutoDismissDialog();
        Bundle agr = new Bundle();
        agr.putString("AGR_TEXT", text);
        fragment.setArguments(agr);
        return fragment;
    }

    public void showDialog(FragmentManager fragmentManager) {
        // The class name is the fragment tag, so every dialog shown through this method shares one
        // tag.
        show(fragmentManager, AutoDismissDialog.class.getName());
    }

    /**
     * The framework needs this public no-argument constructor to re-create the fragment from saved
     * state.
     */
    public AutoDismissDialog() {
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
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, 2131493096);

        // A fragment built straight from the constructor has no arguments, so text stays the empty
        // string.
        if (getArguments() != null) {
            text = getArguments().getString("AGR_TEXT");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before content is set on the dialog window, so it
        // comes first in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(2130968663, container);

        TextView textView = (TextView) v.findViewById(android.R.id.text1);
        textView.setText(text);

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token matches every pending callback and message, so nothing queued on this
        // handler runs after the fragment is destroyed.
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

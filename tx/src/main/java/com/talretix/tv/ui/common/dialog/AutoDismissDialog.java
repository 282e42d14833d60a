/*
 * Shows a titleless framework DialogFragment whose one text view displays a string passed in
 * through the fragment arguments. newInstance stores the text in a Bundle under "AGR_TEXT".
 * onCreate applies the Mdialog style and reads the text back, and onCreateView then puts it into
 * the inflated layout, so the text survives the system recreating the fragment. showDialog adds
 * the dialog with the class name as its tag, and onDestroy clears anything queued on the handler.
 */
package com.talretix.tv.ui.common.dialog;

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

import com.talretix.tv.R;

public class AutoDismissDialog extends DialogFragment {
    /**
     * Starts empty, so the view shows nothing when no arguments were set; it becomes null if
     * newInstance was given null.
     */
    private String text = "";
    /**
     * Built on the thread that constructs the fragment, so that thread needs a Looper.
     */
    private Handler handler = new Handler();

    public static AutoDismissDialog newInstance(String text) {
        AutoDismissDialog fragment = new AutoDismissDialog();
        Bundle args = new Bundle();
        args.putString("AGR_TEXT", text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL,R.style.Mdialog);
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
        // The no-title feature must be requested before the dialog's content is set, which is why
        // it comes first here.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_auto_dismiss, container);
        // The layout must hold a TextView with the platform id text1, or the cast or setText
        // fails.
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
        // A null token removes every pending callback and message on this handler, so nothing
        // queued runs after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    public void showDialog(FragmentManager fragmentManager) {
        // With the class name as tag, findFragmentByTag with that name finds the shown dialog.
        show(fragmentManager, AutoDismissDialog.class.getName());
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }


}

/*
 * Support-library confirmation dialog whose newInstance stores only the message text, under
 * "AGR_TEXT". onCreate reads that text back. onCreateView shows it, hides the negative button when
 * showPositiveOnly is true, and gives both buttons listeners built with this fragment. dismiss
 * forwards to the base class, then calls the dismiss listener if one is set.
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
import android.widget.Button;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;

import java.io.Serializable;

public class ConfirmSupportFragmentDialog extends DialogFragment {

    private String text = "";
    private String positiveText = "";
    private String negativeText = "";
    /**
     * With the default false, onCreateView keeps both buttons visible.
     */
    private boolean showPositiveOnly = false;

    OnButtonClickListener buttonClickListener;

    private OnDialogDismissListener dismissListener;

    private Handler handler = new Handler();

    /**
     * The text rides in the arguments bundle so a re-created fragment still has it.
     */
    public static ConfirmSupportFragmentDialog newInstance(String text) {
        ConfirmSupportFragmentDialog fragment = new ConfirmSupportFragmentDialog();

        Bundle agr = new Bundle();
        agr.putString("AGR_TEXT", text);
        fragment.setArguments(agr);

        return fragment;
    }

    public void showDialog(FragmentManager fragmentManager) {
        // The class name is used as the fragment tag.
        this.show(fragmentManager, ConfirmSupportFragmentDialog.class.getName());
    }

    public ConfirmSupportFragmentDialog() {
    }

    @Override
    public void dismiss() {
        // Base dismissal comes first, then the optional listener is notified.
        super.dismiss();

        if (dismissListener != null)
            dismissListener.onDismiss();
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
        // The theme must be set before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, 2131493096);

        if (getArguments() != null) {
            // Without arguments, text keeps its empty default.
            text = getArguments().getString("AGR_TEXT");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(2130968667, container);

        TextView textView = (TextView) v.findViewById(2131886177);
        Button positiveButton = (Button) v.findViewById(R.id.bt_positive);
        Button negativeButton = (Button) v.findViewById(R.id.bt_negative);

        textView.setText(text);

        if (showPositiveOnly)
            negativeButton.setVisibility(View.GONE);

        // Both listeners receive this fragment, so they can act on the dialog.
        positiveButton.setOnClickListener(new PositiveButtonListener(ConfirmSupportFragmentDialog.this));
        negativeButton.setOnClickListener(new NegativeButtonListener(ConfirmSupportFragmentDialog.this));

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message.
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

    /**
     * Callbacks for the two buttons; Serializable so an implementation can be placed in a Bundle.
     */
    public interface OnButtonClickListener extends Serializable {

        void onPButtonClick(View view);

        void onNButtonClick(View view);
    }

    /**
     * Package-private, so only this package can implement it.
     */
    interface OnDialogDismissListener extends Serializable {
        void onDismiss();
    }
}

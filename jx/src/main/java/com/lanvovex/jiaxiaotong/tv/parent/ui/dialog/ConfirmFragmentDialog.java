/*
 * Shows a confirmation message with a positive and an optional negative button, on the framework
 * DialogFragment. Everything the dialog needs, including the serializable button listener, travels
 * in the arguments bundle, so a re-created fragment reads the same values back in onCreate.
 * onCreateView fills in the message and replaces the default button labels only with non-empty
 * custom ones. It also hides the negative button when only the positive one is wanted and attaches
 * click listeners built with this fragment. dismiss notifies an optional dismiss listener after
 * the base dismissal.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;

import java.io.Serializable;

public class ConfirmFragmentDialog extends DialogFragment {

    private String text = "";
    private String positiveText = "";
    private String negativeText = "";
    private boolean showPositiveOnly = false;

    /**
     * Package-visible and read from the arguments in onCreate.
     */
    OnButtonClickListener buttonClickListener;

    /**
     * Read from the arguments under "AGR_DIALOG_DISMISS_LISTENER"; when that key is absent it
     * stays null, and dismiss only closes the dialog.
     */
    private OnDialogDismissListener dismissListener;

    private Handler handler = new Handler();

    /**
     * The listener is stored in the Bundle, which is why its interface extends Serializable. Any
     * state it captures is serialized with it when the fragment's state is saved.
     */
    public static ConfirmFragmentDialog newInstance(String text, boolean showPositiveOnly, OnButtonClickListener buttonClickListener) {
        ConfirmFragmentDialog fragment = new ConfirmFragmentDialog();

        Bundle agr = new Bundle();
        agr.putString("AGR_TEXT", text);
        agr.putBoolean("AGR_SHOWPBUTTONONLY", showPositiveOnly);
        agr.putSerializable("AGR_BUTTON_CLICK_LISTENER", buttonClickListener);
        fragment.setArguments(agr);

        return fragment;
    }

    public void showDialog(FragmentManager fragmentManager) {
        this.show(fragmentManager, ConfirmFragmentDialog.class.getName());
    }

    public ConfirmFragmentDialog() {
    }

    @Override
    public void dismiss() {
        // The listener is called after the base dismissal has been requested, so it sees the
        // dialog already closing.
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
        setStyle(DialogFragment.STYLE_NORMAL, 2131493096);

        if (getArguments() != null) {
            text = getArguments().getString("AGR_TEXT");
            // getString gives null for an absent key, and TextUtils.isEmpty in onCreateView treats
            // that like an empty label, so the layout's own button text stays.
            positiveText = getArguments().getString("AGR_PTEXT");
            negativeText = getArguments().getString("AGR_NTEXT");
            // getBoolean defaults to false for a missing key, so both buttons show unless true was
            // passed.
            showPositiveOnly = getArguments().getBoolean("AGR_SHOWPBUTTONONLY");
            buttonClickListener = (OnButtonClickListener) getArguments().getSerializable("AGR_BUTTON_CLICK_LISTENER");
            dismissListener = (OnDialogDismissListener) getArguments().getSerializable("AGR_DIALOG_DISMISS_LISTENER");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(2130968667, container);

        TextView textView = (TextView) v.findViewById(2131886177);
        Button positiveButton = (Button) v.findViewById(R.id.bt_positive);
        Button negativeButton = (Button) v.findViewById(R.id.bt_negative);

        textView.setText(text);

        // Example: a positiveText of "OK" replaces the label, while null or "" leaves the text
        // from the layout.
        if (!TextUtils.isEmpty(positiveText))
            positiveButton.setText(positiveText);

        if (!TextUtils.isEmpty(negativeText))
            negativeButton.setText(negativeText);

        if (showPositiveOnly)
            negativeButton.setVisibility(View.GONE);

        // Each listener gets this fragment, so it can reach buttonClickListener and the dialog
        // itself.
        positiveButton.setOnClickListener(new ConfirmPositiveButtonListener(ConfirmFragmentDialog.this));
        negativeButton.setOnClickListener(new ConfirmNegativeButtonListener(ConfirmFragmentDialog.this));

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every pending callback and message so none runs after destruction.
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
     * Callbacks for the positive (onPButtonClick) and negative (onNButtonClick) buttons. The
     * interface extends Serializable so an implementation can go into the arguments Bundle.
     */
    public interface OnButtonClickListener extends Serializable {

        void onPButtonClick(View view);

        void onNButtonClick(View view);
    }

    interface OnDialogDismissListener extends Serializable {
        void onDismiss();
    }
}

/*
 * A DialogFragment confirm box with one message and positive and negative buttons. newInstance
 * stores the message and a positive-only flag in the arguments, and onCreate reads them back, so
 * both survive fragment recreation. onCreateView binds them to the layout and wires each button to
 * dismiss first and then notify buttonClickListener. That listener is a plain field, so a
 * recreated fragment starts without it.
 */
package com.talretix.tv.ui.live.dialog;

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

import com.talretix.tv.R;

import java.io.Serializable;

public class ConfirmSupportFragmentDialog extends DialogFragment {

    /**
     * The empty default is replaced in onCreate; Bundle.getString yields null if the key is
     * absent.
     */
    private String message = "";

    private String extraText = "";

    private String hint = "";

    private Handler handler = new Handler();

    private boolean negativeHidden = false;

    private OnDialogDismissListener dismissListener;

    private OnButtonClickListener buttonClickListener;

    /**
     * onPButtonClick handles the positive button and onNButtonClick the negative; each runs after
     * dismiss.
     */
    public interface OnButtonClickListener extends Serializable {
        void onPButtonClick(View v);

        void onNButtonClick(View v);
    }

    public void setButtonClickListener(OnButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    /**
     * When indan is true the negative button is hidden, leaving only the positive one.
     */
    public static ConfirmSupportFragmentDialog newInstance(String message,
                                                           boolean indan) {
        ConfirmSupportFragmentDialog instance = new ConfirmSupportFragmentDialog();

        Bundle args = new Bundle();
        args.putString("AGR_TEXT", message);
        args.putBoolean("AGR_SHOWPBUTTONONLY", indan);
        instance.setArguments(args);

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Mdialog);
        Bundle args = getArguments();
        if (args != null) {
            message = args.getString("AGR_TEXT");
            negativeHidden = args.getBoolean("AGR_SHOWPBUTTONONLY", false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;

        // Window features must be requested before content is added, so this precedes the inflate.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = inflater.inflate(R.layout.dialog_fragment_confirm, container);

        // layout
        TextView messageView = (TextView) view.findViewById(R.id.message);
        Button positiveButton = (Button) view.findViewById(R.id.positiveButton);
        Button negativeButton = (Button) view.findViewById(R.id.negativeButton);


        messageView.setText(message);

        if (negativeHidden) {
            negativeButton.setVisibility(View.GONE);
        }

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the dismiss override below, so dismissListener runs before the button
                // callback.
                dismiss();
                if (buttonClickListener != null) {
                    buttonClickListener.onPButtonClick(v);
                }
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (buttonClickListener != null) {
                    buttonClickListener.onNButtonClick(v);
                }
            }
        });

        return view;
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

        // remove all callbacks.
        handler.removeCallbacksAndMessages(null);

    }

    /**
     * Uses the class name as tag, so FragmentManager.findFragmentByTag can find the shown
     * instance.
     */
    public void showDialog(final FragmentManager fragmentManager) {
        show(fragmentManager, ConfirmSupportFragmentDialog.class.getName());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }


    private interface OnDialogDismissListener extends Serializable {
        void onDismiss();
    }
}

/*
 * Accumulates settings through chained setters and turns them into a new ClearDialog on each
 * create. An OK button is always added: it runs the positive listener, then tells the
 * ClearDialogListener true. A Cancel button comes from an explicit negative listener or, when a
 * ClearDialogListener is set and singleButton is off, from that listener, in which case the latter
 * wins. An optional timer closes the dialog a set time after it is shown.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds JX's message dialogs: a message and an OK button, with a Cancel button too when a
 * listener is set and the dialog is not singleButton; the listener hears the choice.
 */
public class AlertDialogBuilder {

    private final Context context;
    private CharSequence message;
    private String title;
    private DialogInterface.OnClickListener positive;
    /**
     * Hears true from OK and false from the Cancel that create adds for it.
     */
    private ClearDialog.ClearDialogListener listener;
    /**
     * Set by singleButton(); it stops only the ClearDialogListener's Cancel, not one added with
     * setNegativeButton.
     */
    private boolean singleButton;
    private String positiveText = "确定";
    /**
     * Null until setNegativeButton or setOnCancelListener gives it text.
     */
    private String negativeText;
    private DialogInterface.OnClickListener negative;
    private boolean cancelable = true;
    /**
     * Zero or less, the default, means the dialog never closes by itself.
     */
    private long autoDismissMillis;
    private DialogInterface.OnDismissListener dismissListener;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /** The same as setPositiveButton(listener). */
    public AlertDialogBuilder setConfirmListener(DialogInterface.OnClickListener listener) {
        return setPositiveButton(listener);
    }

    public AlertDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public AlertDialogBuilder setMessage(int message) {
        // The string resource is resolved at once, through the builder's context.
        this.message = context.getText(message);
        return this;
    }

    /** The OK button; a null listener just closes the dialog. */
    public AlertDialogBuilder setPositiveButton(DialogInterface.OnClickListener listener) {
        positive = listener;
        return this;
    }

    /** The OK button under the given text. */
    public AlertDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positive = listener;
        return this;
    }

    /** A Cancel button under the given text. */
    public AlertDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negative = listener;
        return this;
    }

    public AlertDialogBuilder setListener(ClearDialog.ClearDialogListener listener) {
        this.listener = listener;
        return this;
    }

    /** The OK button's listener. */
    public AlertDialogBuilder setOnConfirmListener(DialogInterface.OnClickListener listener) {
        return setPositiveButton(listener);
    }

    /** A Cancel button with the listener. */
    public AlertDialogBuilder setOnCancelListener(DialogInterface.OnClickListener listener) {
        return setNegativeButton("取消", listener);
    }

    /** Told when the dialog closes. */
    public AlertDialogBuilder setDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    /** The back key does not close the dialog. */
    public AlertDialogBuilder notCancelable() {
        cancelable = false;
        return this;
    }

    /** The shown dialog closes by itself after the time (ms). */
    public AlertDialogBuilder setAutoDismiss(long millis) {
        autoDismissMillis = millis;
        return this;
    }

    public AlertDialogBuilder singleButton() {
        singleButton = true;
        return this;
    }

    /**
     * Builds a fresh ClearDialog from the current settings on every call, so one builder can make
     * several dialogs; the message is applied even when null.
     */
    public ClearDialog create() {
        ClearDialog dialog = new ClearDialog(context);
        dialog.setMessage(message);
        if (title != null) {
            dialog.setTitle(title);
        }
        // AlertDialog closes the dialog after a button's handler returns. Here the positive
        // listener runs first, then the ClearDialogListener hears true; either may be absent.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (positive != null) {
                    positive.onClick(d, which);
                }
                if (listener != null) {
                    listener.doSth(true);
                }
            }
        });
        // The text is whatever setNegativeButton stored, and the listener is passed straight
        // through.
        if (negative != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negative);
        }
        // This reuses the negative slot, so it replaces any Cancel set just above. For example,
        // setOnCancelListener(l) followed by setListener(c) gives one Cancel that calls only
        // c.doSth(false), never l.
        if (listener != null && !singleButton) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    listener.doSth(false);
                }
            });
        }
        dialog.setCancelable(cancelable);
        // If no dismiss listener was set, null is passed and nothing is attached.
        dialog.setOnDismissListener(dismissListener);
        if (autoDismissMillis > 0) {
            // Copied into a final local for the anonymous class, so changing the builder later
            // does not affect this dialog's timer.
            final long millis = autoDismissMillis;
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface d) {
                    // The Handler binds to the thread running onShow, and the delay counts from
                    // showing, not from create. For example, setAutoDismiss(3000) closes the
                    // dialog three seconds after show.
                    new android.os.Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            d.dismiss();
                        }
                    }, millis);
                }
            });
        }
        return dialog;
    }

    /**
     * Same as create: each call returns a new dialog.
     */
    public ClearDialog build() {
        return create();
    }
}

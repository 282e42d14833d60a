package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds JX's message dialogs: a message and an OK button.
 */
public class AlertDialogBuilder {

    private final AlertDialog.Builder builder;

    public AlertDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public AlertDialogBuilder setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    /** The OK button; a null listener just closes the dialog. */
    public AlertDialogBuilder setPositiveButton(DialogInterface.OnClickListener listener) {
        builder.setPositiveButton("确定", listener);
        return this;
    }

    public Dialog create() {
        return builder.create();
    }
}

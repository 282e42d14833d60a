/*
 * Fixes the message builder to one button: the constructor calls singleButton. The confirm
 * listener is remembered so that setConfirmText can register it again together with the new text.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * A message with one confirm button.
 */
public class ConfirmDialog extends AlertDialogBuilder {

    private DialogInterface.OnClickListener confirmListener;

    public ConfirmDialog(Context context) {
        super(context);
        singleButton();
    }

    /**
     * Overridden only to return ConfirmDialog, so chained calls keep this type.
     */
    @Override
    public ConfirmDialog setMessage(String message) {
        super.setMessage(message);
        return this;
    }

    public ConfirmDialog setOnConfirmListener(DialogInterface.OnClickListener listener) {
        confirmListener = listener;
        setPositiveButton(listener);
        return this;
    }

    public ConfirmDialog setConfirmText(String text) {
        // Either call order works: setPositiveButton(listener) keeps the current text, and this
        // call reuses the saved listener.
        setPositiveButton(text, confirmListener);
        return this;
    }
}

/*
 * Builds the purchase-success dialog through AlertDialogBuilder: a fixed message, a "查看" button
 * with no click listener of its own, and the stored listener. create reads that field when it is
 * called, so setListener must come first.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * "Bought": OK ("查看") goes to the listener, to open the resource.
 */
public class GetDialogBuilder {

    private final Context context;
    private ClearDialog.ClearDialogListener listener;

    public GetDialogBuilder(Context context) {
        this.context = context;
    }

    public GetDialogBuilder setListener(ClearDialog.ClearDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public Dialog create() {
        return new AlertDialogBuilder(context)
                .setMessage("购买成功")
                .setPositiveButton("查看", null)
                .setListener(listener)
                .create();
    }
}

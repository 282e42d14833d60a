/*
 * Collects a message and a progress number, and on build makes a new LoadingDialog whose text
 * joins the two. E.g. message "Saving " and progress 40 give "Saving 40%"; with no setMessage the
 * text is just "40%".
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.widget;

import android.content.Context;

/**
 * Builds a LoadingDialog that shows its message with the progress (percent) after it.
 */
public class LoadingDialogBuilder {

    private final Context context;
    private String message = "";
    private int progress;

    public LoadingDialogBuilder(Context context) {
        this.context = context;
    }

    public LoadingDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public LoadingDialogBuilder setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    public LoadingDialog build() {
        LoadingDialog dialog = LoadingDialog.create(context);
        dialog.setMessage(message + progress + "%");
        return dialog;
    }
}

package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.content.Context;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.BiaoQianEntity;

/**
 * Builds a BiaoQianDialog of the user's own labels.
 */
public class BiaoQianDialogBuilder {

    private final Context context;
    private Callback<BiaoQianEntity> labelCallback;
    private Callback<String> keyCallback;

    public BiaoQianDialogBuilder(Context context) {
        this.context = context;
    }

    /** The labels of the user's own resources (the only ones the dialog shows). */
    public BiaoQianDialogBuilder forMyResource() {
        return this;
    }

    public BiaoQianDialogBuilder setBiaoQianCallback(Callback<BiaoQianEntity> callback) {
        labelCallback = callback;
        return this;
    }

    public BiaoQianDialogBuilder setBiaoQianKeyCallback(Callback<String> callback) {
        keyCallback = callback;
        return this;
    }

    public BiaoQianDialog build() {
        return new BiaoQianDialog(context, labelCallback, keyCallback);
    }
}

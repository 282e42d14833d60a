/*
 * Collects order labels and a selection callback and passes both to the PaiXuDialog constructor in
 * build, which makes one button per label.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a PaiXuDialog with the orders to choose from.
 */
public class PaiXuDialogBuilder {

    private final Context context;
    /**
     * Starts empty, so build without setItems gives a dialog with no buttons; setItems keeps the
     * caller's list rather than copying it.
     */
    private List<String> items = new ArrayList<>();
    private Callback<Integer> callback;

    public PaiXuDialogBuilder(Context context) {
        this.context = context;
    }

    public PaiXuDialogBuilder setItems(List<String> items) {
        this.items = items;
        return this;
    }

    public PaiXuDialogBuilder setOnSelectListener(Callback<Integer> callback) {
        this.callback = callback;
        return this;
    }

    public PaiXuDialog build() {
        return new PaiXuDialog(context, items, callback);
    }
}

package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * A list of choices in a dialog, one line each (the item's toString); the item picked goes to the
 * SelectCallback. The list is shown as it stands, items added later included once notified.
 */
public class DialogAdapter<T> extends ArrayAdapter<T> implements DialogInterface.OnClickListener {

    private final SelectCallback callback;

    public DialogAdapter(Context context, List<T> items, SelectCallback callback) {
        super(context, android.R.layout.simple_list_item_1, items);
        this.callback = callback;
    }

    /** Opens the dialog with the list. */
    public void show() {
        new AlertDialog.Builder(getContext()).setAdapter(this, this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onSelected(getItem(which));
    }
}

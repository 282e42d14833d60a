/*
 * Stand-in for the androidtvwidget library's presenter view holder (obfuscated name b_2; no
 * registry serves the library): the RecyclerView view holder that an OpenPresenter creates and binds.
 */
package com.open.androidtvwidget.leanback.mode;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class b_2 extends RecyclerView.ViewHolder {

    public b_2(View itemView) {
        super(itemView);
    }
}

/*
 * Stand-in for the androidtvwidget library's RecyclerViewTV item click listener (obfuscated name
 * i; no registry serves the library): a() reports a click (or D-pad centre) on an item.
 */
package com.open.androidtvwidget.leanback.recycle;

import android.view.View;

public interface i {
    void a(RecyclerViewTV parent, View itemView, int position);
}

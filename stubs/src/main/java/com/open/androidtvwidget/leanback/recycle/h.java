/*
 * Stand-in for the androidtvwidget library's RecyclerViewTV item focus listener (obfuscated name
 * h; no registry serves the library):
 * b = the item that had the selection lost it (focus moved to another item or out of the list),
 * c = an item got the focus and is now selected,
 * d = the selected item is reported again after a scroll settled, so its new place can be followed.
 */
package com.open.androidtvwidget.leanback.recycle;

import android.view.View;

public interface h {
    void b(RecyclerViewTV parent, View itemView, int position);

    void c(RecyclerViewTV parent, View itemView, int position);

    void d(RecyclerViewTV parent, View itemView, int position);
}

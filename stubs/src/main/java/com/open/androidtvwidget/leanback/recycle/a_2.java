/*
 * Stand-in for the androidtvwidget library's grid layout manager that the callers create under
 * the obfuscated name a_2 (no registry serves the library): a GridLayoutManagerTV with the given
 * number of spans; callers set its orientation.
 */
package com.open.androidtvwidget.leanback.recycle;

import android.content.Context;

public class a_2 extends GridLayoutManagerTV {

    public a_2(Context context, int spanCount) {
        super(context, spanCount);
    }
}

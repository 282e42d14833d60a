/*
 * Stand-in for leanback's OnItemViewSelectedListener (leanback-v17 is not served by any
 * registry): told when an item of a VerticalGridSupportFragment's grid takes the focus, with the
 * item's view and adapter position.
 */
package android.support.v17.leanback.widget;

import android.view.View;

public interface OnItemViewSelectedListener {
    void onItemSelected(View itemView, int position);
}

/*
 * Stand-in for leanback's OnItemViewClickedListener (leanback-v17 is not served by any registry):
 * told when an item of a VerticalGridSupportFragment's grid is clicked, with the item's view and
 * adapter position.
 */
package android.support.v17.leanback.widget;

import android.view.View;

public interface OnItemViewClickedListener {
    void onItemClicked(View itemView, int position);
}

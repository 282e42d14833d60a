package com.lanvovex.jiaxiaotong.tv.parent.base;

import android.support.v17.leanback.widget.OnItemViewSelectedListener;
import android.view.View;

/**
 * The focused grid item reaches the BaseGridFragment's onItemSelected with its data; focus in the
 * last row asks the adapter for the next page.
 */
class ItemSelectedListener implements OnItemViewSelectedListener {
    private final BaseGridFragment fragment;

    ItemSelectedListener(BaseGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(View itemView, int position) {
        if (fragment.adapter == null || position < 0 || position >= fragment.adapter.getItemCount()) {
            return;
        }
        fragment.onItemSelected(itemView, position, fragment.adapter.getItem(position));
        fragment.adapter.onItemSelected(position, fragment.columnCount);
    }
}

package com.lanvovex.jiaxiaotong.tv.parent.base;

import android.support.v17.leanback.widget.OnItemViewClickedListener;
import android.view.View;

/**
 * A click on a grid item reaches the BaseGridFragment's onItemBound with the item's data.
 */
class ItemClickListener implements OnItemViewClickedListener {
    private final BaseGridFragment fragment;

    ItemClickListener(BaseGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(View itemView, int position) {
        if (fragment.adapter != null && position >= 0 && position < fragment.adapter.getItemCount()) {
            fragment.onItemBound(itemView, position, fragment.adapter.getItem(position));
        }
    }
}

/*
 * Looks up the stage of the clicked group in the fragment adapter's groups list and reports it
 * through the fragment's listener. Clicks are ignored while no listener is set.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.expandablerecyclerview.ExpandableRecyclerView;

/**
 * A stage chosen in HeadersItemFragment: the host filters by it.
 */
class OnHeaderGroupClickListener implements ExpandableRecyclerView.OnGroupClickListener {
    private final HeadersItemFragment fragment;

    OnHeaderGroupClickListener(HeadersItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupClick(View view, int group) {
        if (fragment.listener != null) {
            // group must be a valid index into adapter.groups, or get throws.
            fragment.listener.onXueDuanSelected(fragment.adapter.groups.get(group).getStage());
        }
    }
}

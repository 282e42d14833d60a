/*
 * Maps a child click at (group, child) to the grade of that entry in the adapter's nested children
 * list. It passes the grade to the fragment's listener only when one is set.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.expandablerecyclerview.ExpandableRecyclerView;

/**
 * A grade chosen in HeadersItemFragment: the host filters by it.
 */
class OnHeaderChildClickListener implements ExpandableRecyclerView.OnChildClickListener {
    private final HeadersItemFragment fragment;

    OnHeaderChildClickListener(HeadersItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildClick(View view, int group, int child) {
        if (fragment.listener != null) {
            // The indices come straight from the click and must lie within the adapter's lists, or
            // get throws IndexOutOfBoundsException.
            fragment.listener.onNianJiSelected(fragment.adapter.children.get(group).get(child).getGrade());
        }
    }
}

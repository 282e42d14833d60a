/*
 * Forwards each of the four data-state callbacks unchanged to the same-named method of the one
 * fragment given at construction, adding no filtering or thread switching of its own.
 */
package com.lanvovex.jiaxiaotong.tv.parent.base;

import com.lanvovex.jiaxiaotong.tv.parent.listener.DataListener;

/**
 * Hands the grid adapter's data events on to its BaseGridFragment.
 */
class ViewBindingHolder implements DataListener {
    private final BaseGridFragment fragment;

    ViewBindingHolder(BaseGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshChanged(boolean refreshing) {
        fragment.onRefreshChanged(refreshing);
    }

    @Override
    public void onLoadStateChanged(boolean loading) {
        fragment.onLoadStateChanged(loading);
    }

    @Override
    public void onEmptyChanged(boolean empty) {
        fragment.onEmptyChanged(empty);
    }

    @Override
    public void onHasMoreChanged(boolean hasMore) {
        fragment.onHasMoreChanged(hasMore);
    }
}

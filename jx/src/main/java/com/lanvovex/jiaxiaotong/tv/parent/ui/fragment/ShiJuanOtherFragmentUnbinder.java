/*
 * Keeps the fragment until unbind nulls its four bound views and then the fragment itself.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import butterknife.Unbinder;

/**
 * Undoes what ShiJuanOtherFragment$$ViewBinder bound.
 */
class ShiJuanOtherFragmentUnbinder<T extends ShiJuanOtherFragment> implements Unbinder {
    private T target;

    ShiJuanOtherFragmentUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.scrollview = null;
        target.content_container = null;
        target.webview_content = null;
        target.zongTiType = null;
        // Clearing target last is what makes any later unbind throw.
        target = null;
    }
}

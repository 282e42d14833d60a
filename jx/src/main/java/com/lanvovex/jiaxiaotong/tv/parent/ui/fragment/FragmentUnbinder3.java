/*
 * Clears the four view fields bound on a YuLanShiJuanOtherFragment, so the fragment stops holding
 * those views.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import butterknife.Unbinder;

/**
 * Undoes what YuLanShiJuanOtherFragment$$ViewBinder bound.
 */
class FragmentUnbinder3<T extends YuLanShiJuanOtherFragment> implements Unbinder {
    private T target;

    FragmentUnbinder3(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        // Calling unbind twice throws IllegalStateException, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.scrollview = null;
        target.content_container = null;
        target.webview_content = null;
        target.zongTiType = null;
        target = null;
    }
}

/*
 * Clears each view field of a MyResourceIndexFragment on unbind, so the fragment stops holding
 * those views after teardown. Each unbinder can be used only once.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import butterknife.Unbinder;

/**
 * Undoes what MyResourceIndexFragment$$ViewBinder bound.
 */
class MyResourceIndexFragmentUnbinder<T extends MyResourceIndexFragment> implements Unbinder {
    private T target;

    MyResourceIndexFragmentUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        // A second unbind call fails here, because the first call sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.image = null;
        target.title = null;
        target.tags_xueduans = null;
        target.tag_group = null;
        target.tv_laiyuan = null;
        target.tv_shijian = null;
        target.tv_yuedu = null;
        target.tv_view_all = null;
        target.miaosu = null;
        target.iv_qrcode = null;
        target.tv_qrcode = null;
        target.qrcode = null;
        target.scrollView = null;
        // Dropping the target also means this unbinder no longer holds the fragment itself.
        target = null;
    }
}

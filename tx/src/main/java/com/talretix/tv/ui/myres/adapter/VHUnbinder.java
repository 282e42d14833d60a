/*
 * ButterKnife unbinder for the search-history holder: the constructor looks up the required text
 * view and stores it on the holder, and unbind clears it once.
 */
package com.talretix.tv.ui.myres.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class VHUnbinder<T extends MyResSearchHistoryAdapter.VH> implements Unbinder {
    protected T target;

    public VHUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // A required lookup: if the layout has no view with this id, ButterKnife fails with the
        // given field name.
        target.hotkeyword = finder.findRequiredViewAsType(source, R.id.hotkeyword, "field 'hotkeyword'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.hotkeyword = null;

        this.target = null;
    }
}

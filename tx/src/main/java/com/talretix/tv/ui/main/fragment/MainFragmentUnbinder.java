/*
 * Performs the view lookups for a MainFragment, filling view_recyclerview from R.id.recyclerview
 * and mContent from R.id.content, and clears both fields on unbind.
 */
package com.talretix.tv.ui.main.fragment;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class MainFragmentUnbinder<T extends MainFragment> implements Unbinder {
    protected T target;

    public MainFragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredViewAsType fails when a view is missing or of another type, so the fragment
        // layout must contain both.
        target.view_recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'view_recyclerview'", TvRecyclerView.class);
        target.mContent = finder.findRequiredViewAsType(source, R.id.content, "field 'mContent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, since the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.view_recyclerview = null;
            target.mContent = null;
            this.target = null;
        }
    }
}

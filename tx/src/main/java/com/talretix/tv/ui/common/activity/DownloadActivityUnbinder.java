/*
 * Binds the download screen's progress bar when constructed and clears it in unbind. Clearing the
 * target makes any second unbind throw.
 */
package com.talretix.tv.ui.common.activity;

import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class DownloadActivityUnbinder<T extends DownloadActivity> implements Unbinder {
    protected T target;

    public DownloadActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // Fails if the source has no R.id.view_progress or that view is not a ProgressBar.
        target.view_progress = finder.findRequiredViewAsType(source, R.id.view_progress, "field 'view_progress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.view_progress = null;

        this.target = null;
    }
}

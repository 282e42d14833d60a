/*
 * Binds the four views of a BlurLoginFragment into its fields and clears them again. The
 * constructor looks up each required view by id and assigns it. unbind nulls those fields and the
 * stored target, so it must run once after the constructor, and a second call throws.
 */
package com.talretix.tv.ui.mine.fragment;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class BlurLoginFragment_Unbinder<T extends BlurLoginFragment> implements Unbinder {
    protected T target;

    public BlurLoginFragment_Unbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.view_content = finder.findRequiredViewAsType(source, R.id.content, "field 'view_content'", RelativeLayout.class);
        target.view_version = finder.findRequiredViewAsType(source, R.id.version, "field 'view_version'", TextView.class);
        target.view_container1 = finder.findRequiredViewAsType(source, R.id.container1, "field 'view_container1'", FrameLayout.class);
        target.view_container2 = finder.findRequiredViewAsType(source, R.id.container2, "field 'view_container2'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, and failing here keeps a double unbind from
        // passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.view_content = null;
        target.view_version = null;
        target.view_container1 = null;
        target.view_container2 = null;
        this.target = null;
    }
}

/*
 * Performs the view lookups for a ChannelBannerAdapter VH, filling view_image from R.id.image and
 * view_title from R.id.title, and clears both on unbind.
 */
package com.talretix.tv.ui.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class VHUnbinder<T extends ChannelBannerAdapter.VH> implements Unbinder {
    protected T target;

    public VHUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.view_image = finder.findRequiredViewAsType(source, R.id.image, "field 'view_image'", ImageView.class);
        target.view_title = finder.findRequiredViewAsType(source, R.id.title, "field 'view_title'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.view_image = null;
            target.view_title = null;
            this.target = null;
        }
    }
}

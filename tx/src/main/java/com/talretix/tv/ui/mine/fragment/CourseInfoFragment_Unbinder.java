/*
 * Fills the avatar, teacher, time and address view fields of a CourseInfoFragment from the given
 * source and empties them on unbind. The stored target doubles as the bound flag: unbind clears it
 * last, so only the first call succeeds.
 */
package com.talretix.tv.ui.mine.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class CourseInfoFragment_Unbinder<T extends CourseInfoFragment> implements Unbinder {
    protected T target;

    public CourseInfoFragment_Unbinder(T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view is not an ImageView, and
        // the quoted text names the field in that error.
        target.view_avatar = finder.findRequiredViewAsType(source, R.id.avatar, "field 'view_avatar'", ImageView.class);
        target.view_teacher = finder.findRequiredViewAsType(source, R.id.teacher, "field 'view_teacher'", TextView.class);
        target.view_time = finder.findRequiredViewAsType(source, R.id.time, "field 'view_time'", TextView.class);
        target.view_address = finder.findRequiredViewAsType(source, R.id.address, "field 'view_address'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.view_avatar = null;
        target.view_teacher = null;
        target.view_time = null;
        target.view_address = null;
        this.target = null;
    }
}

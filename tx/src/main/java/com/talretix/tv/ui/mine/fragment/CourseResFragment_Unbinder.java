/*
 * Binds the content layout and the ViewPager of a CourseResFragment by id. On unbind it nulls both
 * fields and the target, after which the same instance cannot unbind again.
 */
package com.talretix.tv.ui.mine.fragment;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class CourseResFragment_Unbinder<T extends CourseResFragment> implements Unbinder {
    protected T target;

    public CourseResFragment_Unbinder(T target, Finder finder, Object source) {
        this.target = target;
        // A missing or wrongly typed view fails right here with an error naming the field, not
        // later as a null.
        target.view_content = finder.findRequiredViewAsType(source, R.id.content, "field 'view_content'", RelativeLayout.class);
        target.view_viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'view_viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.view_content = null;
        target.view_viewpager = null;
        this.target = null;
    }
}

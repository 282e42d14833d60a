/*
 * Binds the views and click handlers of SwitchOrgFragment for ButterKnife. The constructor looks
 * up six views and stores them in the target's fields, then finds four clickable views and wires
 * each to a target method through a DebouncingOnClickListener. unbind reverses this by nulling the
 * target's fields, detaching and dropping the four listeners, and finally clearing target. A
 * second unbind call fails because target is already null.
 */
package com.talretix.tv.ui.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class SwitchOrgFragment_ViewBinding<T extends SwitchOrgFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared at the end of unbind; a null value marks the bindings as
     * already released.
     */
    protected T target;

    /**
     * The four clickable views are held here only so unbind can remove their listeners later.
     */
    private View orgView;
    private View teachSchoolView;
    private View cancelView;
    private View okView;

    public SwitchOrgFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.view_avatar_jigou = finder.findRequiredViewAsType(source, R.id.avatar_jigou, "field 'view_avatar_jigou'", ImageView.class);
        target.view_tv_jigou = finder.findRequiredViewAsType(source, R.id.tv_jigou, "field 'view_tv_jigou'", TextView.class);
        target.view_avatar_jiaoxuedian = finder.findRequiredViewAsType(source, R.id.avatar_jiaoxuedian, "field 'view_avatar_jiaoxuedian'", ImageView.class);
        target.view_tv_jiaoxuedian = finder.findRequiredViewAsType(source, R.id.tv_jiaoxuedian, "field 'view_tv_jiaoxuedian'", TextView.class);
        // cancel is both a field and a click target, so it is found once, cast into view_cancel
        // and given a listener that calls onNClilc.
        View view = finder.findRequiredView(source, R.id.cancel, "field 'view_cancel' and method 'onNClilc'");
        target.view_cancel = finder.castView(view, R.id.cancel, "field 'view_cancel'", Button.class);
        this.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onNClilc(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ok, "field 'view_ok' and method 'onPClilc'");
        target.view_ok = finder.castView(view, R.id.ok, "field 'view_ok'", Button.class);
        this.okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPClilc(view);
            }
        });
        // The ll_jigou and ll_jiaoxuedian containers are not stored on the target; they only
        // forward clicks to onOrgClick and onTeacschoolClick.
        view = finder.findRequiredView(source, R.id.ll_jigou, "method 'onOrgClick'");
        this.orgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onOrgClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_jiaoxuedian, "method 'onTeacschoolClick'");
        this.teachSchoolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTeacschoolClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise dereference the already-nulled
        // view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.view_avatar_jigou = null;
        target.view_tv_jigou = null;
        target.view_avatar_jiaoxuedian = null;
        target.view_tv_jiaoxuedian = null;
        target.view_cancel = null;
        target.view_ok = null;

        // Removing each listener first stops the view from calling back into a fragment whose
        // bindings are gone.
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.okView.setOnClickListener(null);
        this.okView = null;
        this.orgView.setOnClickListener(null);
        this.orgView = null;
        this.teachSchoolView.setOnClickListener(null);
        this.teachSchoolView = null;

        this.target = null;
    }
}

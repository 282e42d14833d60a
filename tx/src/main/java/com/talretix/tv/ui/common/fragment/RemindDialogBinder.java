/*
 * Binds RemindDialog's message, content and ok views by id and sends ok clicks to onPClilc through
 * a debounced listener. unbind clears all of this again. A required lookup fails with the given
 * field description when the layout lacks the id or holds the wrong view type.
 */
package com.talretix.tv.ui.common.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class RemindDialogBinder<T extends RemindDialog> implements Unbinder {
    protected T target;
    private View view;

    public RemindDialogBinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.view_message = finder.findRequiredViewAsType(source, R.id.message, "field 'view_message'", TextView.class);
        target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        View view;
        // findRequiredView locates the view and castView checks that it is a Button; the raw view
        // is also kept so unbind can remove its listener.
        target.view_ok = finder.castView((view = finder.findRequiredView(source, R.id.ok, "field 'view_ok' and method 'onPClilc'")), R.id.ok, "field 'view_ok'", Button.class);
        this.view = view;
        // Debouncing stops a quick double press from calling onPClilc twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPClilc(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.view_message = null;
        target.tv_content = null;
        target.view_ok = null;

        view.setOnClickListener(null);
        view = null;

        this.target = null;
    }
}

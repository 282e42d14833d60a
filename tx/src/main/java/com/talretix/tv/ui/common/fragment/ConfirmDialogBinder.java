/*
 * Binds a ConfirmDialog's message text and its cancel and ok buttons to the inflated layout.
 * Cancel clicks go to onNClilc and ok clicks to onPClilc. Each button view is kept so unbind can
 * detach its listener. unbind then clears the target's three fields and can run only once.
 */
package com.talretix.tv.ui.common.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class ConfirmDialogBinder<T extends ConfirmDialog> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can remove the cancel button's click listener.
     */
    private View cancelView;
    private View okView;

    public ConfirmDialogBinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.view_message = finder.findRequiredViewAsType(source, R.id.message, "field 'view_message'", TextView.class);
        // One local variable serves both buttons, so each is copied into its own field right after
        // lookup, before the variable is overwritten.
        View view;
        target.view_cancel = finder.castView((view = finder.findRequiredView(source, R.id.cancel, "field 'view_cancel' and method 'onNClilc'")), R.id.cancel, "field 'view_cancel'", Button.class);
        cancelView = view;
        // Debounced, so a double press calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onNClilc(view);
            }
        });
        target.view_ok = finder.castView((view = finder.findRequiredView(source, R.id.ok, "field 'view_ok' and method 'onPClilc'")), R.id.ok, "field 'view_ok'", Button.class);
        okView = view;
        // Same debouncing as for cancel; the two buttons each get their own listener.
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
        // target becomes null at the end of unbind, so a second call throws here before it touches
        // the cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.view_message = null;
        target.view_cancel = null;
        target.view_ok = null;

        // Detaching the listeners drops their references to the target, so the views no longer
        // hold the dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;
        okView.setOnClickListener(null);
        okView = null;

        this.target = null;
    }
}

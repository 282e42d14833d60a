/*
 * Connects an AquireDialog's view fields to the inflated layout and sends clicks on the acquire
 * button to onPClilc, then undoes that on unbind. The constructor looks up views by id and fails
 * with the given field description if a view is missing or has the wrong type. unbind clears the
 * fields and the click listener and can run only once.
 */
package com.talretix.tv.ui.common.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class AquireDialogBinder<T extends AquireDialog> implements Unbinder {
    protected T target;
    private View view;

    public AquireDialogBinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.view_message = finder.findRequiredViewAsType(source, R.id.message, "field 'view_message'", TextView.class);
        View view;
        // The raw view is kept in a local variable as well as cast to Button, so its listener can
        // be removed later.
        target.acquire = finder.castView((view = finder.findRequiredView(source, R.id.acquire, "field 'acquire' and method 'onPClilc'")), R.id.acquire, "field 'acquire'", Button.class);
        this.view = view;
        // The debouncing listener ignores a repeat click that arrives before the first is handled,
        // so a quick double press calls onPClilc once.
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
        target.acquire = null;

        view.setOnClickListener(null);
        view = null;

        this.target = null;
    }
}

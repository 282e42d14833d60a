/*
 * Binds the label-creation fragment's views. inject finds four required views by id in the source
 * and casts each one into the matching target field. It also attaches debounced click listeners to
 * the back and confirm layouts, which call target.back() and target.ok(). reset nulls the same
 * four fields, so the target no longer holds the views after teardown.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.view.CleanableEditText;

public class BindLabelMainLevel2$$ViewInjector<T extends BindLabelMainLevel2> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder,final T target, Object source) {
        View view;
        // The description string names the field and the method in the error raised when this id
        // is missing from the layout.
        view = finder.findRequiredView(source, R.id.rl_back_creat, "field 'rl_back_creat' and method 'back'");
        target.rl_back_creat = finder.castView(view, R.id.rl_back_creat, "field 'rl_back_creat'");
        // Each accepted click is forwarded to target.back(), and the debouncing base class filters
        // rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            
            @Override
            public void doClick(View view) {
                target.back();
            }
          });
        view = finder.findRequiredView(source, R.id.rl_selcreat, "field 'rl_selcreat' and method 'ok'");
        target.rl_selcreat = finder.castView(view, R.id.rl_selcreat, "field 'rl_selcreat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
           
            @Override
            public void doClick(View view) {
                target.ok();
            }
          });
        view = finder.findRequiredView(source, R.id.ed_creattag, "field 'ed_creattag'");
        target.ed_creattag = finder.castView(view, R.id.ed_creattag, "field 'ed_creattag'");
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    }

    @Override
    public void reset(T target) {
        target.rl_back_creat = null;
        target.rl_selcreat = null;
        target.ed_creattag = null;
        target.progressBar = null;
    }
}

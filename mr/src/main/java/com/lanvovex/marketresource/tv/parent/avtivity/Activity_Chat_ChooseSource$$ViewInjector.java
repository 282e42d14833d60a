/*
 * Binds the views of Activity_Chat_ChooseSource by resource id and hooks up two click handlers.
 * inject looks up each required view in source, casts it into the matching field of target, and
 * wraps a debounced listener around rl_back and btn_right that calls back() or ok(). reset nulls
 * the same seven fields so the activity stops holding the views.
 */
package com.lanvovex.marketresource.tv.parent.avtivity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.view.CleanableEditText;

public class Activity_Chat_ChooseSource$$ViewInjector<T extends Activity_Chat_ChooseSource> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from source, so
        // every id bound here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'back'");
        target.rl_back = finder.castView(view, R.id.rl_back, "field 'rl_back'");
        // The listener is attached to the found view and captures the final target, so a later tap
        // reaches the activity. DebouncingOnClickListener filters rapid repeat taps before doClick
        // runs.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.back();
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_center, "field 'btn_center'");
        target.btn_center = finder.castView(view, R.id.btn_center, "field 'btn_center'");
        view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'ok'");
        target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.ok();
                    }
                });
        view = finder.findRequiredView(source, R.id.lv_marketmsg, "field 'lv_marketmsg'");
        target.lv_marketmsg = finder.castView(view, R.id.lv_marketmsg, "field 'lv_marketmsg'");
        view = finder.findRequiredView(source, R.id.query, "field 'query'");
        target.query = finder.castView(view, R.id.query, "field 'query'");
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search'");
        target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    }

    /**
     * Clears exactly the fields that inject assigned. The listeners set on the views are left in
     * place.
     */
    @Override public void reset(T target) {
        target.rl_back = null;
        target.btn_center = null;
        target.btn_right = null;
        target.lv_marketmsg = null;
        target.query = null;
        target.progressBar = null;
        target.btn_search = null;
    }
}

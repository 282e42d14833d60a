/*
 * Binds the four required views of a BindLabelMainLevel1 by id from the given source and casts
 * each one to its field type. reset sets those same fields back to null.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class BindLabelMainLevel1$$ViewInjector<T extends BindLabelMainLevel1> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is absent, and
        // castView fails the same way if the view has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.rl_back_seletag, "field 'rl_back_seletag'");
        target.rl_back_seletag = (ImageButton) finder.castView(view, R.id.rl_back_seletag, "field 'rl_back_seletag'");
        view = (View) finder.findRequiredView(source, R.id.rl_seltagok, "field 'rl_seltagok'");
        target.rl_seltagok = (RelativeLayout) finder.castView(view, R.id.rl_seltagok, "field 'rl_seltagok'");
        view = (View) finder.findRequiredView(source, R.id.lv_tag, "field 'lv_tag'");
        target.lv_tag = (ListView) finder.castView(view, R.id.lv_tag, "field 'lv_tag'");
        view = (View) finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
        target.progressbar = (ProgressBar) finder.castView(view, R.id.progressbar, "field 'progressbar'");
    }

    /**
     * Nulling the fields means the fragment no longer holds the views after unbinding.
     */
    @Override
    public void reset(T target) {
        target.rl_back_seletag = null;
        target.rl_seltagok = null;
        target.lv_tag = null;
        target.progressbar = null;
    }
}

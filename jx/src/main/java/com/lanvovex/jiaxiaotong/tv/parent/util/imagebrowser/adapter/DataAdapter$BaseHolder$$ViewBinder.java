/*
 * Binds a holder's profile image and name views from the row view and returns an unbinder;
 * subclass binders run this first, then bind their extra view.
 */
package com.lanvovex.jiaxiaotong.tv.parent.util.imagebrowser.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvovex.jiaxiaotong.tv.parent.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DataAdapter$BaseHolder$$ViewBinder<T extends DataAdapter$BaseHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Built through the overridable factory so that subclass binders get their own unbinder
        // type back from super.bind.
        final BaseHolderUnbinder<T> unbinder = createUnbinder(target);
        target.profile = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.profile, "field 'profile'"), R.id.profile, "field 'profile'");
        target.name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
        return unbinder;
    }

    protected BaseHolderUnbinder<T> createUnbinder(T target) {
        return new BaseHolderUnbinder<T>(target);
    }
}

/*
 * Extends the base binding for image rows: the base bind fills profile and name, then this adds
 * the photo view.
 */
package com.lanvovex.jiaxiaotong.tv.parent.util.imagebrowser.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class DataAdapter$ImageHolder$$ViewBinder<T extends DataAdapter$ImageHolder> extends DataAdapter$BaseHolder$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast holds because super.bind builds its unbinder through the createUnbinder
        // override below.
        final ImageHolderUnbinder unbinder = (ImageHolderUnbinder) super.bind(finder, target, source);
        target.photo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.photo, "field 'photo'"), R.id.photo, "field 'photo'");
        return unbinder;
    }

    @Override
    protected ImageHolderUnbinder<T> createUnbinder(T target) {
        return new ImageHolderUnbinder<T>(target);
    }
}

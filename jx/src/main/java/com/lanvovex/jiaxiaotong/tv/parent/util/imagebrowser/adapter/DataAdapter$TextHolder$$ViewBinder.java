/*
 * Extends the base binding for text rows, binding the text view after the base class has filled
 * profile and name.
 */
package com.lanvovex.jiaxiaotong.tv.parent.util.imagebrowser.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class DataAdapter$TextHolder$$ViewBinder<T extends DataAdapter$TextHolder> extends DataAdapter$BaseHolder$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // super.bind builds its unbinder through the override below, so this cast to the text
        // row's unbinder type succeeds.
        final TextHolderUnbinder unbinder = (TextHolderUnbinder) super.bind(finder, target, source);
        target.text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text, "field 'text'"), R.id.text, "field 'text'");
        return unbinder;
    }

    @Override
    protected TextHolderUnbinder<T> createUnbinder(T target) {
        return new TextHolderUnbinder<T>(target);
    }
}

/*
 * Binds a PinDaoHolder's title, icon and container views from its item view: bind gets the
 * unbinder from the overridable createUnbinder, casts each of the three required lookups into its
 * field and returns the unbinder.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.tvpresenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class PinDaoHolder$$ViewBinder<T extends PinDaoHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    PinDaoHolderUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // A missing id or a view of the wrong type makes the lookup throw, so the layout must contain
    // all three views.
    view = finder.findRequiredView(source, R.id.menu_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.menu_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.menu_icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.menu_icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.item_view, "field 'item_view'");
    target.item_view = finder.castView(view, R.id.item_view, "field 'item_view'");

    return unbinder;
  }

  protected PinDaoHolderUnbinder<T> createUnbinder(T target) {
    return new PinDaoHolderUnbinder<>(target);
  }
}

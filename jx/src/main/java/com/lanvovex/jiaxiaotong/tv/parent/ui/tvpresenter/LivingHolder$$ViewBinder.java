/*
 * Fills every bound field of a LivingHolder from its item view. bind first gets the unbinder from
 * createUnbinder, which subclasses may override because it is protected. For each field it then
 * finds the required view by id and casts it to the field's type.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.tvpresenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class LivingHolder$$ViewBinder<T extends LivingHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    LivingHolderUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // Each lookup is required, so binding throws if an id is missing from the layout or a view has
    // an unexpected type; the description string names the field in that error.
    view = finder.findRequiredView(source, R.id.item_title, "field 'title'");
    target.title = finder.castView(view, R.id.item_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.grade, "field 'tv_nianji'");
    target.tv_nianji = finder.castView(view, R.id.grade, "field 'tv_nianji'");
    view = finder.findRequiredView(source, R.id.project, "field 'tv_xueke'");
    target.tv_xueke = finder.castView(view, R.id.project, "field 'tv_xueke'");
    view = finder.findRequiredView(source, R.id.price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.teacher, "field 'tv_teacher'");
    target.tv_teacher = finder.castView(view, R.id.teacher, "field 'tv_teacher'");
    view = finder.findRequiredView(source, R.id.time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'iv_avatar'");
    target.iv_avatar = finder.castView(view, R.id.avatar, "field 'iv_avatar'");
    // quanxian is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.tv_quanxian, "field 'quanxian'");
    target.quanxian = view;

    return unbinder;
  }

  protected LivingHolderUnbinder<T> createUnbinder(T target) {
    return new LivingHolderUnbinder<>(target);
  }
}

/*
 * Binds PinDaoActivity's views for ButterKnife. bind looks up each required view in source by id,
 * casts it into the matching target field, and for the search button also keeps the view in the
 * holder and attaches click and focus listeners that lead to onSearchClick and
 * onSearchFocusChange. The text passed with each lookup names the field and methods that the
 * binding serves.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class PinDaoActivity$$ViewBinder<T extends PinDaoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewBindingHolder<T> viewBinding = createHolder(target);
    View view;
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    // The search view serves a field and two handlers, so it is the only view recorded in the
    // holder and given listeners.
    view = finder.findRequiredView(source, R.id.search, "field 'search', method 'onSearchClick', and method 'onSearchFocusChange'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    viewBinding.searchView = view;
    ((View) view).setOnClickListener(new SearchClickListener(this, target));
    ((View) view).setOnFocusChangeListener(new SearchFocusListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btn_buy'");
    target.btn_buy = finder.castView(view, R.id.btn_buy, "field 'btn_buy'");
    return viewBinding;
  }

  /**
   * Protected and overridable, so a subclass can supply a different holder for the same target.
   */
  protected ViewBindingHolder<T> createHolder(T target) {
    return new ViewBindingHolder<T>(target);
  }
}

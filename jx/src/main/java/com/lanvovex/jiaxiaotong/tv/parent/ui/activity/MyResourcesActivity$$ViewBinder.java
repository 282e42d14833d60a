/*
 * Binds MyResourcesActivity's views and menu listeners. bind looks up eight required views by
 * resource id and casts each into the matching activity field. It then looks up four menu views by
 * numeric id, records each on the unbinder, and attaches click and focus listeners that forward to
 * the activity's onMenuClick and onFocusChanged. The unbinder comes from createUnbinder, which a
 * subclass can override.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class MyResourcesActivity$$ViewBinder<T extends MyResourcesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each menu view found below can be recorded on it.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, so
    // every one of these ids must exist in the layout. castView then casts the view to the field's
    // declared type.
    target.header_container = finder.castView(finder.findRequiredView(source, R.id.header_container, "field 'header_container'"), R.id.header_container, "field 'header_container'");
    target.indicator = finder.castView(finder.findRequiredView(source, R.id.indicator, "field 'indicator'"), R.id.indicator, "field 'indicator'");
    target.content_container = finder.castView(finder.findRequiredView(source, R.id.content_container, "field 'content_container'"), R.id.content_container, "field 'content_container'");
    target.customFrameLayout = finder.castView(finder.findRequiredView(source, R.id.customFrameLayout, "field 'customFrameLayout'"), R.id.customFrameLayout, "field 'customFrameLayout'");
    target.tv_search = finder.castView(finder.findRequiredView(source, R.id.tv_search, "field 'tv_search'"), R.id.tv_search, "field 'tv_search'");
    target.tv_shaixuan = finder.castView(finder.findRequiredView(source, R.id.tv_shaixuan, "field 'tv_shaixuan'"), R.id.tv_shaixuan, "field 'tv_shaixuan'");
    target.tv_biaoqian = finder.castView(finder.findRequiredView(source, R.id.tv_biaoqian, "field 'tv_biaoqian'"), R.id.tv_biaoqian, "field 'tv_biaoqian'");
    target.tv_mulu = finder.castView(finder.findRequiredView(source, R.id.tv_mulu, "field 'tv_mulu'"), R.id.tv_mulu, "field 'tv_mulu'");
    // 搜索
    view = finder.findRequiredView(source, 2131886216, "method 'onMenuClick' and method 'onFocusChanged'");
    unbinder.searchView = view;
    // Both listeners go to activity methods that branch on v.getId(), so these ids must match the
    // cases there.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onMenuClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChanged(v, hasFocus);
      }
    });
    // 筛选
    view = finder.findRequiredView(source, 2131886115, "method 'onMenuClick' and method 'onFocusChanged'");
    unbinder.shaiXuanView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onMenuClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChanged(v, hasFocus);
      }
    });
    // 标签
    view = finder.findRequiredView(source, 2131886227, "method 'onMenuClick' and method 'onFocusChanged'");
    unbinder.biaoQianView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onMenuClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChanged(v, hasFocus);
      }
    });
    // 目录
    view = finder.findRequiredView(source, 2131886116, "method 'onMenuClick' and method 'onFocusChanged'");
    unbinder.muluView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onMenuClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChanged(v, hasFocus);
      }
    });
    return unbinder;
  }

  /**
   * Protected hook that builds the unbinder which bind fills and returns.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }
}

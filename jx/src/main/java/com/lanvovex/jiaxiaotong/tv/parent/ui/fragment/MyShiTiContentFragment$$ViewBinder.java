/*
 * Binds MyShiTiContentFragment's question views, tag containers, answer area and explanation
 * button from the source, then sends the button's clicks to onJieXiClick through a debouncing
 * listener. Each lookup uses findRequiredView, so a layout missing any of these ids fails binding
 * with an error that names the field. The unbinder comes from createUnbinder and is handed the
 * button view.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class MyShiTiContentFragment$$ViewBinder<T extends com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.MyShiTiContentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ShiTiUnbinder<T> unbinder = createUnbinder(target);
    // Each line finds a view by id and casts it to the field's declared type. A view of an
    // incompatible type fails the cast check, which reports the same field description.
    target.webview_content = finder.castView((View) finder.findRequiredView(source, R.id.webview_content, "field 'webview_content'"), R.id.webview_content, "field 'webview_content'");
    target.tv_question = finder.castView((View) finder.findRequiredView(source, R.id.tv_question, "field 'tv_question'"), R.id.tv_question, "field 'tv_question'");
    target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.tv_laiyuan = finder.castView((View) finder.findRequiredView(source, R.id.tv_laiyuan, "field 'tv_laiyuan'"), R.id.tv_laiyuan, "field 'tv_laiyuan'");
    target.tv_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
    target.tv_answer = finder.castView((View) finder.findRequiredView(source, R.id.tv_answer, "field 'tv_answer'"), R.id.tv_answer, "field 'tv_answer'");
    target.tv_label = finder.castView((View) finder.findRequiredView(source, R.id.tv_label, "field 'tv_label'"), R.id.tv_label, "field 'tv_label'");
    target.tv_tags = finder.castView((View) finder.findRequiredView(source, R.id.tv_tags, "field 'tv_tags'"), R.id.tv_tags, "field 'tv_tags'");
    target.tv_jiexi = finder.castView((View) finder.findRequiredView(source, R.id.tv_jiexi, "field 'tv_jiexi'"), R.id.tv_jiexi, "field 'tv_jiexi'");
    target.ll_answer = finder.castView((View) finder.findRequiredView(source, R.id.ll_answer, "field 'll_answer'"), R.id.ll_answer, "field 'll_answer'");
    // The description names both the field and the method because this one view feeds both
    // bindings.
    View view = finder.findRequiredView(source, R.id.button_jiexi, "field 'button_jiexi' and method 'onJieXiClick'");
    target.button_jiexi = finder.castView(view, R.id.button_jiexi, "field 'button_jiexi'");
    unbinder.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJieXiClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * An overridable factory, so a subclass can supply its own unbinder for the same target.
   */
  protected ShiTiUnbinder<T> createUnbinder(T target) {
    return new ShiTiUnbinder<T>(target);
  }
}

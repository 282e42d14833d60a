/*
 * Assigns eight ResourceCardView fields from the required views with matching ids in the source
 * and returns an unbinder for the target. The fields it writes are package visible, so it sits in
 * the card's package.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.widget.cardview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class ResourceCardView$$ViewBinder<T extends ResourceCardView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ResourceCardViewUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup throws when its id is missing or its view has the wrong type; the lookups do not
    // depend on each other, so their order does not matter.
    target.rl_xiazai_jiage = finder.castView(finder.findRequiredView(source, R.id.rl_xiazai_jiage, "field 'rl_xiazai_jiage'"), R.id.rl_xiazai_jiage, "field 'rl_xiazai_jiage'");
    target.mLayout = finder.castView(finder.findRequiredView(source, R.id.ll_resource, "field 'mLayout'"), R.id.ll_resource, "field 'mLayout'");
    target.top = finder.castView(finder.findRequiredView(source, R.id.top, "field 'top'"), R.id.top, "field 'top'");
    target.huoqu = finder.castView(finder.findRequiredView(source, R.id.huoqu, "field 'huoqu'"), R.id.huoqu, "field 'huoqu'");
    target.jiage = finder.castView(finder.findRequiredView(source, R.id.jiage, "field 'jiage'"), R.id.jiage, "field 'jiage'");
    target.content = finder.castView(finder.findRequiredView(source, R.id.tv_resource_name, "field 'content'"), R.id.tv_resource_name, "field 'content'");
    target.image = finder.castView(finder.findRequiredView(source, R.id.iv_resource_image, "field 'image'"), R.id.iv_resource_image, "field 'image'");
    target.item_view = finder.castView(finder.findRequiredView(source, R.id.ll_main, "field 'item_view'"), R.id.ll_main, "field 'item_view'");
    return unbinder;
  }
  /**
   * Overridable so a subclass binder can provide a different unbinder.
   */
  protected ResourceCardViewUnbinder<T> createUnbinder(T target) {
    return new ResourceCardViewUnbinder<>(target);
  }
}

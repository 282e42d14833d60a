/*
 * Binds MyResourceCardView's eight view fields to views found by id in the source, casting each
 * one to its declared type. It returns an InnerUnbinder that later nulls them all. unbind may run
 * once; a second call finds the target cleared and throws IllegalStateException.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.widget.cardview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MyResourceCardView$$ViewBinder<T extends com.lanvovex.jiaxiaotong.tv.parent.ui.widget.cardview.MyResourceCardView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    // Each lookup passes the field name, so a missing view raises an exception that names it;
    // binding stops there with the earlier fields already assigned.
    target.mLayout = finder.castView(finder.findRequiredView(source, 2131886449, "field 'mLayout'"), 2131886449, "field 'mLayout'");
    target.top = finder.castView(finder.findRequiredView(source, 2131886231, "field 'top'"), 2131886231, "field 'top'");
    target.huoqu = finder.castView(finder.findRequiredView(source, 2131886123, "field 'huoqu'"), 2131886123, "field 'huoqu'");
    target.jiage = finder.castView(finder.findRequiredView(source, 2131886583, "field 'jiage'"), 2131886583, "field 'jiage'");
    target.content = finder.castView(finder.findRequiredView(source, 2131886099, "field 'content'"), 2131886099, "field 'content'");
    target.image = finder.castView(finder.findRequiredView(source, 2131886125, "field 'image'"), 2131886125, "field 'image'");
    // castView converts to the field's type, here ScaleLayout, so the layout must use that class
    // for this id.
    target.item_view = finder.castView(finder.findRequiredView(source, 2131886128, "field 'item_view'"), 2131886128, "field 'item_view'");
    target.cover = finder.findRequiredView(source, 2131886102, "field 'cover'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.lanvovex.jiaxiaotong.tv.parent.ui.widget.cardview.MyResourceCardView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mLayout = null;
      target.top = null;
      target.huoqu = null;
      target.jiage = null;
      target.content = null;
      target.image = null;
      target.item_view = null;
      target.cover = null;
      this.target = null;
    }
  }
}

/*
 * Connects DirectoryCardView's view fields to views found by id in the given source, and clears
 * them again. bind looks up each view, casts it to the field's type, assigns it and returns an
 * InnerUnbinder holding the target. unbind nulls every field and drops the target, so a second
 * unbind call throws IllegalStateException.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.widget.cardview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DirectoryCardView$$ViewBinder<T extends com.lanvovex.jiaxiaotong.tv.parent.ui.widget.cardview.DirectoryCardView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    // findRequiredView raises an exception naming the field when the id is absent, so each of
    // these views must exist in the inflated layout; a failure midway leaves earlier fields
    // already set.
    target.mLayout = finder.castView(finder.findRequiredView(source, 2131886449, "field 'mLayout'"), 2131886449, "field 'mLayout'");
    target.mTitle = finder.castView(finder.findRequiredView(source, 2131886230, "field 'mTitle'"), 2131886230, "field 'mTitle'");
    target.mIcon = finder.castView(finder.findRequiredView(source, 2131886125, "field 'mIcon'"), 2131886125, "field 'mIcon'");
    target.item_view = finder.castView(finder.findRequiredView(source, 2131886128, "field 'item_view'"), 2131886128, "field 'item_view'");
    // cover is declared as a plain View, so no cast is needed.
    target.cover = finder.findRequiredView(source, 2131886102, "field 'cover'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.lanvovex.jiaxiaotong.tv.parent.ui.widget.cardview.DirectoryCardView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mLayout = null;
      target.mTitle = null;
      target.mIcon = null;
      target.item_view = null;
      target.cover = null;
      this.target = null;
    }
  }
}

/*
 * Looks up each of the seven comment-row views by id in source, casts it to the matching
 * BaseViewHolder field type and stores it there. Every lookup is required, so a layout without one
 * of these ids fails at bind time. No listeners are attached.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class ResourcePinLunAdapter$BaseViewHolder$$ViewBinder<T extends ResourcePinLunAdapter.BaseViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    // mLayout is bound to the view whose id is RelativeLayout. The description names the field, so
    // a failed lookup points at mLayout.
    target.mLayout = finder.castView(finder.findRequiredView(source, R.id.RelativeLayout, "field 'mLayout'"), R.id.RelativeLayout, "field 'mLayout'");
    target.avatar = finder.castView(finder.findRequiredView(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'");
    target.name = finder.castView(finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    target.time = finder.castView(finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
    target.content = finder.castView(finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
    target.scoreTextView = finder.castView(finder.findRequiredView(source, R.id.scoreTextView, "field 'scoreTextView'"), R.id.scoreTextView, "field 'scoreTextView'");
    target.ratingbar = finder.castView(finder.findRequiredView(source, R.id.ratingbar, "field 'ratingbar'"), R.id.ratingbar, "field 'ratingbar'");
    // No view is stored on the unbinder, because no listeners are set here.
    return unbinder;
  }

  protected ResourcePinLunViewHolderUnbinder<T> createUnbinder(T target) {
    return new ResourcePinLunViewHolderUnbinder<T>(target);
  }
}

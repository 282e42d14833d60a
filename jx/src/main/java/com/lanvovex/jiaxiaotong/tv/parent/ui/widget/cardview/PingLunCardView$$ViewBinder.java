/*
 * Assigns each view field of a PingLunCardView from the child view with the matching id in the
 * given source, then returns an unbinder made for that target. It runs when the card's initView
 * calls ButterKnife.bind after inflating the layout, so every id listed here must exist in that
 * layout.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.widget.cardview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class PingLunCardView$$ViewBinder<T extends PingLunCardView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    PingLunCardViewUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent, and castView fails when the found view does
    // not match the field's type; the quoted field name goes into that error message.
    target.mLayout = finder.castView(finder.findRequiredView(source, R.id.ll_pinglun, "field 'mLayout'"), R.id.ll_pinglun, "field 'mLayout'");
    target.avatar = finder.castView(finder.findRequiredView(source, R.id.iv_head, "field 'avatar'"), R.id.iv_head, "field 'avatar'");
    target.name = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'name'"), R.id.tv_name, "field 'name'");
    target.time = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'time'"), R.id.tv_time, "field 'time'");
    target.content = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'content'"), R.id.tv_content, "field 'content'");
    target.scoreTextView = finder.castView(finder.findRequiredView(source, R.id.ratingbar_text, "field 'scoreTextView'"), R.id.ratingbar_text, "field 'scoreTextView'");
    target.ratingbar = finder.castView(finder.findRequiredView(source, R.id.rb_pinglun_rating, "field 'ratingbar'"), R.id.rb_pinglun_rating, "field 'ratingbar'");
    return unbinder;
  }
  /**
   * Protected so a subclass binder can return its own unbinder for the same target.
   */
  protected PingLunCardViewUnbinder<T> createUnbinder(T target) {
    return new PingLunCardViewUnbinder<>(target);
  }
}

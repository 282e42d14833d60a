/*
 * Fills the six view fields of a comment-row view holder from a source view. Each field is looked
 * up by its resource id, then cast to the field's declared type. The returned unbinder later sets
 * those same fields back to null.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.RatingBar;

public class PingLunAdapter$ViewHolder$$ViewBinder<T extends PingLunAdapter$ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, final Object source) {
    // The unbinder is made before any lookup, but it is only returned once all six fields are set.
    InnerUnbinder<T> innerUnbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the source, and castView throws if the
    // found view has the wrong type; the quoted field name only labels those errors.
    view = (View) finder.findRequiredView(source, 2131820549, "field 'avatar'");
    target.avatar = (ImageView) finder.castView(view, 2131820549, "field 'avatar'");
    view = (View) finder.findRequiredView(source, 2131820635, "field 'name'");
    target.name = (TextView) finder.castView(view, 2131820635, "field 'name'");
    view = (View) finder.findRequiredView(source, 2131820675, "field 'time'");
    target.time = (TextView) finder.castView(view, 2131820675, "field 'time'");
    view = (View) finder.findRequiredView(source, 2131820560, "field 'content'");
    target.content = (TextView) finder.castView(view, 2131820560, "field 'content'");
    view = (View) finder.findRequiredView(source, 2131820661, "field 'score'");
    target.score = (TextView) finder.castView(view, 2131820661, "field 'score'");
    view = (View) finder.findRequiredView(source, 2131820647, "field 'ratingbar'");
    target.ratingbar = (RatingBar) finder.castView(view, 2131820647, "field 'ratingbar'");
    return innerUnbinder;
  }

  /**
   * Protected so a subclass can return its own unbinder type from bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Undoes what PingLunAdapter$ViewHolder$$ViewBinder bound: clears the fields.
   */
  protected static class InnerUnbinder<T extends PingLunAdapter$ViewHolder> implements Unbinder {
      private T target;

      InnerUnbinder(T target) {
          this.target = target;
      }

      @Override
      public void unbind() {
          // The target is nulled at the end, so a second unbind call fails here instead of
          // silently doing nothing.
          if (target == null) throw new IllegalStateException("Bindings already cleared.");
          target.avatar = null;
          target.name = null;
          target.time = null;
          target.content = null;
          target.score = null;
          target.ratingbar = null;
          target = null;
      }
  }
}

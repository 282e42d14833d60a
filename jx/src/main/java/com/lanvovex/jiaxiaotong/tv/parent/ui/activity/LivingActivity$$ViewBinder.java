/*
 * Binds LivingActivity's views for ButterKnife. bind looks up seven required views in source and
 * casts each into its field on the target. It gives the two tab views focus listeners and the
 * search view both a click and a focus listener. Only the three views that get listeners are also
 * recorded on the unbinder returned to the caller.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.tv.CustomLinearLayout;

public class LivingActivity$$ViewBinder<T extends LivingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each view given a listener below can be stored on it
    // as soon as it is found.
    LivingActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each id here matches the @BindView id on the same field in LivingActivity, so changing one
    // means changing the other. findRequiredView fails instead of returning null when the view is
    // missing, and the quoted description goes into that failure.
    view = finder.findRequiredView(source, 2131886428, "field 'll_living' and method 'onLivingFocus'");
    target.ll_living = finder.castView(view, 2131886428, "field 'll_living'");
    unbinder.llLivingView = view;
    ((View) view).setOnFocusChangeListener(new LivingTabFocusListener(this, target));
    view = finder.findRequiredView(source, 2131886430, "field 'tv_living'");
    target.tv_living = finder.castView(view, 2131886430, "field 'tv_living'");
    view = finder.findRequiredView(source, 2131886431, "field 'll_going_to_living' and method 'onGoingLivingFocus'");
    target.ll_going_to_living = finder.castView(view, 2131886431, "field 'll_going_to_living'");
    unbinder.llGoingToLivingView = view;
    ((View) view).setOnFocusChangeListener(new LivingGoingFocusListener(this, target));
    view = finder.findRequiredView(source, 2131886433, "field 'tv_going_to_living'");
    target.tv_going_to_living = finder.castView(view, 2131886433, "field 'tv_going_to_living'");
    // This is the only view in this binder with both a click and a focus listener; the same view
    // object fills one unbinder slot.
    view = finder.findRequiredView(source, 2131886434, "field 'll_search', method 'onSearchClick', and method 'onSearchFocus'");
    target.ll_search = finder.castView(view, 2131886434, "field 'll_search'");
    unbinder.llSearchView = view;
    (view)
        .setOnClickListener(new LivingSearchClickListener(this, target));
    ((View) view).setOnFocusChangeListener(new LivingSearchFocusListener(this, target));
    view = finder.findRequiredView(source, 2131886435, "field 'tv_search'");
    target.tv_search = finder.castView(view, 2131886435, "field 'tv_search'");
    view = finder.findRequiredView(source, 2131886426, "field 'activity_living'");
    target.activity_living = finder.castView(view, 2131886426, "field 'activity_living'");
    return unbinder;
  }

  /**
   * Hook that lets a subclass supply its own unbinder; bind calls it before any lookup.
   */
  protected LivingActivityUnbinder<T> createUnbinder(T target) {
    return new LivingActivityUnbinder<T>(target);
  }
}

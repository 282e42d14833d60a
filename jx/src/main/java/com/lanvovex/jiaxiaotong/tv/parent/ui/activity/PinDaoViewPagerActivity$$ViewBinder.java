/*
 * Wires the views of PinDaoViewPagerActivity. The vertical pager, the fragment container and the
 * page indicator group are each required, looked up in source by id, cast to their widget type and
 * stored on the target. No listeners are attached, and the binding created first is returned as
 * the Unbinder.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.tv.VerticalViewPager;

public class PinDaoViewPagerActivity$$ViewBinder<T extends PinDaoViewPagerActivity>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    PinDaoViewPagerActivityBinding<T> binding = createBinding(target);
    target.viewpager = ((VerticalViewPager)finder.castView((View)finder.findRequiredView(source, 2131886246, "field 'viewpager'"), 2131886246, "field 'viewpager'"));
    target.fragment_container = ((FrameLayout)finder.castView((View)finder.findRequiredView(source, 2131886117, "field 'fragment_container'"), 2131886117, "field 'fragment_container'"));
    target.indicator = ((RadioGroup)finder.castView((View)finder.findRequiredView(source, 2131886126, "field 'indicator'"), 2131886126, "field 'indicator'"));
    return binding;
  }
  
  /**
   * Overridable hook that builds the binding returned from bind.
   */
  protected PinDaoViewPagerActivityBinding<T> createBinding(T target)
  {
    return new PinDaoViewPagerActivityBinding<>(target);
  }
}

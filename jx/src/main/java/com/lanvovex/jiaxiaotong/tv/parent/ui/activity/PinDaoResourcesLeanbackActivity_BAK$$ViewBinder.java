/*
 * Wires the views of PinDaoResourcesLeanbackActivity_BAK. Each required view is looked up in
 * source by its id, cast to the field's widget type and stored on the target. The search button
 * also gets a click listener. The binding object made first is returned as the Unbinder and keeps
 * the search view for later.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PinDaoResourcesLeanbackActivity_BAK$$ViewBinder<T extends PinDaoResourcesLeanbackActivity_BAK>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    PinDaoResourcesLeanbackActivityBinding<T> binding = createBinding(target);
    target.left = ((ScrollView)finder.castView((View)finder.findRequiredView(source, 2131886262, "field 'left'"), 2131886262, "field 'left'"));
    // The search view is looked up once and used three ways: cast into target.search, kept on the
    // binding, and given the click listener.
    View view = (View)finder.findRequiredView(source, 2131886216, "field 'search' and method 'onSearchClick'");
    target.search = ((Button)finder.castView(view, 2131886216, "field 'search'"));
    binding.searchView = view;
    view.setOnClickListener(new PinDaoResourcesSearchClickListener(this, target));
    target.iv_image = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131886130, "field 'iv_image'"), 2131886130, "field 'iv_image'"));
    target.name = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131886182, "field 'name'"), 2131886182, "field 'name'"));
    target.content = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131886099, "field 'content'"), 2131886099, "field 'content'"));
    return binding;
  }
  
  /**
   * Overridable hook that builds the binding object that bind fills and returns.
   */
  protected PinDaoResourcesLeanbackActivityBinding<T> createBinding(T target)
  {
    return new PinDaoResourcesLeanbackActivityBinding<>(target);
  }
}

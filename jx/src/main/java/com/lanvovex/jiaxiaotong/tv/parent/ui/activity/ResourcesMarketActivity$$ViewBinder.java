/*
 * Wires ResourcesMarketActivity's views and listeners. bind looks up each required view in source
 * through the Finder, casts it to the field's widget type and assigns it to the target. It then
 * attaches click and focus listeners to three menu buttons, which forward to the activity's
 * onMenuClick and onFocusChanged. The three buttons are recorded in the holder from createHolder,
 * which is returned as the Unbinder. Every lookup is required, so a layout without one of these
 * views makes bind fail instead of leaving a field null.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ResourcesMarketActivity$$ViewBinder<T extends ResourcesMarketActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The holder is created before any lookup so each button can be stored in it as soon as it is
    // found.
    ViewBindingHolder2<T> viewBindingHolder = createHolder(target);
    // The quoted field description is used only in the Finder's error message when the view is
    // missing or has the wrong type.
    target.header_container = (android.widget.FrameLayout) finder.castView((View) finder.findRequiredView(source, 2131886448, "field 'header_container'"), 2131886448, "field 'header_container'");
    target.indicator = (android.widget.RadioGroup) finder.castView((View) finder.findRequiredView(source, 2131886126, "field 'indicator'"), 2131886126, "field 'indicator'");
    target.content_container = (android.widget.RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131886449, "field 'content_container'"), 2131886449, "field 'content_container'");
    target.customFrameLayout = (android.widget.LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131886098, "field 'customFrameLayout'"), 2131886098, "field 'customFrameLayout'");
    target.tv_search = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, 2131886435, "field 'tv_search'"), 2131886435, "field 'tv_search'");
    target.tv_shaixuan = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, 2131886577, "field 'tv_shaixuan'"), 2131886577, "field 'tv_shaixuan'");
    target.tv_paixu = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, 2131886582, "field 'tv_paixu'"), 2131886582, "field 'tv_paixu'");
    // One local is reused for all three buttons because each one is stored in the holder before
    // the next lookup.
    View view;
    view = finder.findRequiredView(source, 2131886216, "method 'onMenuClick' and method 'onFocusChanged'");
    viewBindingHolder.searchButton = view;
    // ButterKnife's debouncing listener ignores a rapid repeat click, and doClick passes on the
    // clicked view so onMenuClick can switch on its id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });
    // Both gaining and losing focus are forwarded, because the activity shows a label on gain and
    // hides it on loss.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0, p1);
      }
    });
    // Same wiring as the search button, with one shared handler pair that tells the buttons apart
    // by id.
    view = finder.findRequiredView(source, 2131886115, "method 'onMenuClick' and method 'onFocusChanged'");
    viewBindingHolder.shaiXuanButton = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0, p1);
      }
    });
    view = finder.findRequiredView(source, 2131886186, "method 'onMenuClick' and method 'onFocusChanged'");
    viewBindingHolder.paiXuButton = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0, p1);
      }
    });
    // The caller keeps this holder to undo the binding later.
    return viewBindingHolder;
  }

  /**
   * A subclass can override this to supply a different holder for the same bind steps.
   */
  protected ViewBindingHolder2<T> createHolder(T target) {
    return new ViewBindingHolder2<>(target);
  }
}

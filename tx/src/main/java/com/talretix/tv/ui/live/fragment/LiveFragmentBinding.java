/*
 * Binds six LinearLayout items of a LiveFragment layout, ids one to six, to view_one through
 * view_six, and wires each item to the same two handlers: debounced clicks go to onItemClick and
 * focus changes go to onItemFocused. Because all six items share these handlers, the target has to
 * tell them apart by the view that is passed in. The raw views are also kept in viewOne through
 * viewSix so that unbind can still detach both listeners after it has nulled the target's fields.
 * unbind then clears the target, so a second call throws.
 */
package com.talretix.tv.ui.live.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class LiveFragmentBinding<T extends LiveFragment> implements Unbinder {
  protected T target;

  /**
   * viewOne through viewSix hold the same objects as the target's view fields, but they stay set
   * until unbind removes the listeners.
   */
  private View viewOne;

  private View viewTwo;

  private View viewThree;

  private View viewFour;

  private View viewFive;

  private View viewSix;

  public LiveFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // One local variable is reused for all six items; each block finds the view, casts it into the
    // target field, stores it, and attaches the two listeners.
    View view;
    // A required lookup: if id one is missing, it throws with this description in the message, and
    // no item gets bound.
    view = finder.findRequiredView(source, R.id.one, "field 'view_one', method 'onItemClick', and method 'onItemFocused'");
    target.view_one = finder.castView(view, R.id.one, "field 'view_one'", LinearLayout.class);
    viewOne = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a double press on an item calls onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    // Focus changes pass both the view and the new state, so onItemFocused is called on gaining
    // focus and again on losing it.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onItemFocused(v, hasFocus);
      }
    });
    // The same pattern as item one; if this lookup throws, view_one keeps its listeners and its
    // field, while the rest stay unset.
    view = finder.findRequiredView(source, R.id.two, "field 'view_two', method 'onItemClick', and method 'onItemFocused'");
    target.view_two = finder.castView(view, R.id.two, "field 'view_two'", LinearLayout.class);
    viewTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onItemFocused(v, hasFocus);
      }
    });
    view = finder.findRequiredView(source, R.id.three, "field 'view_three', method 'onItemClick', and method 'onItemFocused'");
    target.view_three = finder.castView(view, R.id.three, "field 'view_three'", LinearLayout.class);
    viewThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onItemFocused(v, hasFocus);
      }
    });
    view = finder.findRequiredView(source, R.id.four, "field 'view_four', method 'onItemClick', and method 'onItemFocused'");
    target.view_four = finder.castView(view, R.id.four, "field 'view_four'", LinearLayout.class);
    viewFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onItemFocused(v, hasFocus);
      }
    });
    view = finder.findRequiredView(source, R.id.five, "field 'view_five', method 'onItemClick', and method 'onItemFocused'");
    target.view_five = finder.castView(view, R.id.five, "field 'view_five'", LinearLayout.class);
    viewFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onItemFocused(v, hasFocus);
      }
    });
    view = finder.findRequiredView(source, R.id.six, "field 'view_six', method 'onItemClick', and method 'onItemFocused'");
    target.view_six = finder.castView(view, R.id.six, "field 'view_six'", LinearLayout.class);
    viewSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onItemFocused(v, hasFocus);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because after the first one this.target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields first is fine because the listeners are removed through the
    // separate stored references below.
    target.view_one = null;
    target.view_two = null;
    target.view_three = null;
    target.view_four = null;
    target.view_five = null;
    target.view_six = null;

    // Removing both listeners keeps the views from calling into the fragment through the captured
    // target after unbinding.
    viewOne.setOnClickListener(null);
    viewOne.setOnFocusChangeListener(null);
    viewOne = null;
    viewTwo.setOnClickListener(null);
    viewTwo.setOnFocusChangeListener(null);
    viewTwo = null;
    viewThree.setOnClickListener(null);
    viewThree.setOnFocusChangeListener(null);
    viewThree = null;
    viewFour.setOnClickListener(null);
    viewFour.setOnFocusChangeListener(null);
    viewFour = null;
    viewFive.setOnClickListener(null);
    viewFive.setOnFocusChangeListener(null);
    viewFive = null;
    viewSix.setOnClickListener(null);
    viewSix.setOnFocusChangeListener(null);
    viewSix = null;

    // Clearing the target last makes any later unbind hit the IllegalStateException guard.
    this.target = null;
  }
}

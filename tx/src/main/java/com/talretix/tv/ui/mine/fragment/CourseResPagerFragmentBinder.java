/*
 * Connects a CourseResPagerFragment to its views through Butter Knife. The constructor finds nine
 * required FrameLayout cells plus the grid and cursor views and stores them in the fragment's
 * fields. It sends every cell's clicks to target.onClick and its focus changes to
 * target.onItemFocused. The nine cells are also kept in private fields so unbind can detach the
 * listeners the constructor attached. unbind may run at most once: it nulls the fragment's view
 * fields, removes the listeners and drops target, and a second call throws.
 */
package com.talretix.tv.ui.mine.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talretix.tv.R;
import com.talretix.tv.widget.metro.MetroCursorView;
import com.talretix.tv.widget.metro.MetroGridLayout;

public class CourseResPagerFragmentBinder<T extends CourseResPagerFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to mark that it has already run.
   */
  protected T target;

  /**
   * Refers to the same view as target.one, so unbind can still reach the cell to remove its
   * listeners after it nulls the fragment's field; viewTwo to viewNine follow the same pattern.
   */
  private View viewOne;

  private View viewTwo;

  private View viewThree;

  private View viewFour;

  private View viewFive;

  private View viewSix;

  private View viewSeven;

  private View viewEight;

  private View viewNine;

  /**
   * Finder searches source for each id and throws if the id is missing or the view is not the
   * requested class, naming the quoted field and methods in the message. A layout lacking any of
   * the eleven ids therefore fails here rather than at first use.
   */
  public CourseResPagerFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // The local view is reused for every cell, so each private view field must be saved before the
    // next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.one, "field 'one', method 'onClick', and method 'onItemFocused'");
    target.one = finder.castView(view, R.id.one, "field 'one'", FrameLayout.class);
    viewOne = view;
    // DebouncingOnClickListener drops clicks that arrive before its previous click's re-enable
    // step has run on the main thread, so a rapid double press reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked cell is passed on, so one handler in the fragment serves all nine cells and
        // must tell them apart by the view it receives.
        target.onClick(p0);
      }
    });
    // p1 is true when the cell gains focus and false when it loses focus, so the fragment receives
    // both transitions.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onItemFocused(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.two, "field 'two', method 'onClick', and method 'onItemFocused'");
    target.two = finder.castView(view, R.id.two, "field 'two'", FrameLayout.class);
    viewTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onItemFocused(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.three, "field 'three', method 'onClick', and method 'onItemFocused'");
    target.three = finder.castView(view, R.id.three, "field 'three'", FrameLayout.class);
    viewThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onItemFocused(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.four, "field 'four', method 'onClick', and method 'onItemFocused'");
    target.four = finder.castView(view, R.id.four, "field 'four'", FrameLayout.class);
    viewFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onItemFocused(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.five, "field 'five', method 'onClick', and method 'onItemFocused'");
    target.five = finder.castView(view, R.id.five, "field 'five'", FrameLayout.class);
    viewFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onItemFocused(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.six, "field 'six', method 'onClick', and method 'onItemFocused'");
    target.six = finder.castView(view, R.id.six, "field 'six'", FrameLayout.class);
    viewSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onItemFocused(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.seven, "field 'seven', method 'onClick', and method 'onItemFocused'");
    target.seven = finder.castView(view, R.id.seven, "field 'seven'", FrameLayout.class);
    viewSeven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onItemFocused(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.eight, "field 'eight', method 'onClick', and method 'onItemFocused'");
    target.eight = finder.castView(view, R.id.eight, "field 'eight'", FrameLayout.class);
    viewEight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onItemFocused(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.nine, "field 'nine', method 'onClick', and method 'onItemFocused'");
    target.nine = finder.castView(view, R.id.nine, "field 'nine'", FrameLayout.class);
    viewNine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onItemFocused(p0, p1);
      }
    });
    // The grid and cursor get no listeners, so no private copies are kept and unbind only nulls
    // the fragment's fields.
    target.mMetroLayout = finder.findRequiredViewAsType(source, R.id.grid, "field 'mMetroLayout'", MetroGridLayout.class);
    target.mMetrocursor = finder.findRequiredViewAsType(source, R.id.metrocursor, "field 'mMetrocursor'", MetroCursorView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of dereferencing
    // view fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields lets the view hierarchy be garbage collected even while
    // the fragment object lives on.
    target.one = null;
    target.two = null;
    target.three = null;
    target.four = null;
    target.five = null;
    target.six = null;
    target.seven = null;
    target.eight = null;
    target.nine = null;
    target.mMetroLayout = null;
    target.mMetrocursor = null;

    // The anonymous listeners capture target, so if they stayed attached the views would keep the
    // fragment reachable and could still call its handlers after unbind; all nine cells lose both
    // listeners.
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
    viewSeven.setOnClickListener(null);
    viewSeven.setOnFocusChangeListener(null);
    viewSeven = null;
    viewEight.setOnClickListener(null);
    viewEight.setOnFocusChangeListener(null);
    viewEight = null;
    viewNine.setOnClickListener(null);
    viewNine.setOnFocusChangeListener(null);
    viewNine = null;

    // Cleared last, so the guard above sees null only after every release step has completed.
    this.target = null;
  }
}

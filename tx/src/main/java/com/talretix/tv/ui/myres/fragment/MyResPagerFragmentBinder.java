/*
 * Wires a fragment's nine grid cells and two other views to the fragment's fields and callbacks,
 * and later undoes that wiring. The constructor looks up each cell by id in the source, stores it
 * in the fragment as a RelativeLayout and keeps its own reference to it. It also attaches a
 * debounced click listener and a focus listener to each cell, forwarding to the fragment's
 * onItemClick and onItemFocused. unbind clears the fragment's fields, detaches those listeners and
 * drops the target, and a second call throws.
 */
package com.talretix.tv.ui.myres.fragment;

import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talretix.tv.R;
import com.talretix.tv.widget.metro.MetroCursorView;

/**
 * The type bound allows a subclass of MyResPagerFragment as target, since only fields and methods
 * declared for that type are touched here.
 */
public class MyResPagerFragmentBinder<T extends MyResPagerFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null here as the sign that bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Holds the cell found for R.id.one apart from target.one, so unbind can still reach it to
   * remove listeners after it has nulled the fragment's field; the other eight view fields play
   * the same role.
   */
  private View oneView;

  private View twoView;

  private View threeView;

  private View fourView;

  private View fiveView;

  private View sixView;

  private View sevenView;

  private View eightView;

  private View nineView;

  /**
   * target is final because the anonymous listeners below capture it, and those captured
   * references stay on the views until unbind removes the listeners, not merely until this.target
   * is cleared.
   */
  public MyResPagerFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent from source, so a layout
    // missing any of the nine cells stops construction at that cell, after earlier cells were
    // already bound.
    view = finder.findRequiredView(source, R.id.one, "field 'one', method 'onItemClick', and method 'onItemFocused'");
    // castView checks that the found view is a RelativeLayout and names "field 'one'" on mismatch;
    // the untyped view is what then receives both listeners.
    target.one = finder.castView(view, R.id.one, "field 'one'", RelativeLayout.class);
    oneView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on a later
    // main-thread pass, so a rapid double press on a cell yields a single onItemClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    // Focus changes are not debounced: both gaining and losing focus reach onItemFocused, with
    // hasFocus telling them apart.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onItemFocused(v, hasFocus);
      }
    });
    // The same find, cast, store and two-listener sequence repeats for cells two through nine; all
    // nine share the same two fragment callbacks, so the fragment must tell cells apart from the
    // View argument.
    view = finder.findRequiredView(source, R.id.two, "field 'two', method 'onItemClick', and method 'onItemFocused'");
    target.two = finder.castView(view, R.id.two, "field 'two'", RelativeLayout.class);
    twoView = view;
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
    view = finder.findRequiredView(source, R.id.three, "field 'three', method 'onItemClick', and method 'onItemFocused'");
    target.three = finder.castView(view, R.id.three, "field 'three'", RelativeLayout.class);
    threeView = view;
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
    view = finder.findRequiredView(source, R.id.four, "field 'four', method 'onItemClick', and method 'onItemFocused'");
    target.four = finder.castView(view, R.id.four, "field 'four'", RelativeLayout.class);
    fourView = view;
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
    view = finder.findRequiredView(source, R.id.five, "field 'five', method 'onItemClick', and method 'onItemFocused'");
    target.five = finder.castView(view, R.id.five, "field 'five'", RelativeLayout.class);
    fiveView = view;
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
    view = finder.findRequiredView(source, R.id.six, "field 'six', method 'onItemClick', and method 'onItemFocused'");
    target.six = finder.castView(view, R.id.six, "field 'six'", RelativeLayout.class);
    sixView = view;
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
    view = finder.findRequiredView(source, R.id.seven, "field 'seven', method 'onItemClick', and method 'onItemFocused'");
    target.seven = finder.castView(view, R.id.seven, "field 'seven'", RelativeLayout.class);
    sevenView = view;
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
    view = finder.findRequiredView(source, R.id.eight, "field 'eight', method 'onItemClick', and method 'onItemFocused'");
    target.eight = finder.castView(view, R.id.eight, "field 'eight'", RelativeLayout.class);
    eightView = view;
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
    view = finder.findRequiredView(source, R.id.nine, "field 'nine', method 'onItemClick', and method 'onItemFocused'");
    target.nine = finder.castView(view, R.id.nine, "field 'nine'", RelativeLayout.class);
    nineView = view;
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
    // The grid and cursor are only looked up and type-checked; they get no listeners, so the
    // binder keeps no private reference to them.
    target.view_grid = finder.findRequiredViewAsType(source, R.id.view_grid, "field 'view_grid'", GridLayout.class);
    target.mMetrocursor = finder.findRequiredViewAsType(source, R.id.mMetrocursor, "field 'mMetrocursor'", MetroCursorView.class);
  }

  @Override
  public void unbind() {
    // Copied into a local so the null check and the clearing below act on one value.
    T target = this.target;
    // A repeat call fails here with a clear message rather than with a NullPointerException on
    // oneView, which the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.one = null;
    target.two = null;
    target.three = null;
    target.four = null;
    target.five = null;
    target.six = null;
    target.seven = null;
    target.eight = null;
    target.nine = null;
    target.view_grid = null;
    target.mMetrocursor = null;

    // Removing the listeners releases the fragment references the anonymous listeners captured,
    // which nulling the fragment's fields alone would leave reachable from the views.
    oneView.setOnClickListener(null);
    oneView.setOnFocusChangeListener(null);
    oneView = null;
    twoView.setOnClickListener(null);
    twoView.setOnFocusChangeListener(null);
    twoView = null;
    threeView.setOnClickListener(null);
    threeView.setOnFocusChangeListener(null);
    threeView = null;
    fourView.setOnClickListener(null);
    fourView.setOnFocusChangeListener(null);
    fourView = null;
    fiveView.setOnClickListener(null);
    fiveView.setOnFocusChangeListener(null);
    fiveView = null;
    sixView.setOnClickListener(null);
    sixView.setOnFocusChangeListener(null);
    sixView = null;
    sevenView.setOnClickListener(null);
    sevenView.setOnFocusChangeListener(null);
    sevenView = null;
    eightView.setOnClickListener(null);
    eightView.setOnFocusChangeListener(null);
    eightView = null;
    nineView.setOnClickListener(null);
    nineView.setOnFocusChangeListener(null);
    nineView = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}

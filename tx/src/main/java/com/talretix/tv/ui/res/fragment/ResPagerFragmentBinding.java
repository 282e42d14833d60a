/*
 * Connects a ResPagerFragment to a layout of nine RelativeLayout tiles plus a grid and a cursor
 * view. Each tile is found by id and stored in its matching target field. Each tile also gets two
 * listeners: clicks go to target.onItemClick and focus changes go to target.onItemFocused, both
 * with the tile as v. unbind nulls every field, removes both listeners from each tile and clears
 * target, so a second call throws.
 */
package com.talretix.tv.ui.res.fragment;

import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talretix.tv.R;
import com.talretix.tv.widget.metro.MetroCursorView;

public class ResPagerFragmentBinding<T extends ResPagerFragment> implements Unbinder {
  protected T target;

  /**
   * Each of the nine xItemClick fields keeps its tile's View only so unbind can remove that tile's
   * click and focus listeners.
   */
  private View oneItemClick;

  private View twoItemClick;

  private View threeItemClick;

  private View fourItemClick;

  private View fiveItemClick;

  private View sixItemClick;

  private View sevenItemClick;

  private View eightItemClick;

  private View nineItemClick;

  /**
   * target is final so the anonymous listeners can capture it; they keep calling the fragment
   * until unbind detaches them.
   */
  public ResPagerFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The lookup fails if R.id.one is absent, and castView fails if the view is not a
    // RelativeLayout. The quoted descriptions name what was expected.
    View view = finder.findRequiredView(source, R.id.one, "field 'one', method 'onItemClick', and method 'onItemFocused'");
    target.one = finder.castView(view, R.id.one, "field 'one'", RelativeLayout.class);
    oneItemClick = view;
    // Debounced: a click that arrives before the previous one has been handled is dropped, so a
    // rapid double press runs onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tile itself is passed as v, so one handler receives clicks from all nine tiles.
        target.onItemClick(v);
      }
    });
    // Focus changes are not debounced: every gain and every loss reaches onItemFocused, and
    // hasFocus tells which one happened.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onItemFocused(v, hasFocus);
      }
    });
    // Tiles two through nine repeat tile one's pattern; only the id, the target field and the
    // saved click view change.
    view = finder.findRequiredView(source, R.id.two, "field 'two', method 'onItemClick', and method 'onItemFocused'");
    target.two = finder.castView(view, R.id.two, "field 'two'", RelativeLayout.class);
    twoItemClick = view;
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
    threeItemClick = view;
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
    fourItemClick = view;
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
    fiveItemClick = view;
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
    sixItemClick = view;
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
    sevenItemClick = view;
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
    eightItemClick = view;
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
    // Last tile; after it the grid and cursor are bound without listeners.
    view = finder.findRequiredView(source, R.id.nine, "field 'nine', method 'onItemClick', and method 'onItemFocused'");
    target.nine = finder.castView(view, R.id.nine, "field 'nine'", RelativeLayout.class);
    nineItemClick = view;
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
    // The grid and cursor get no listeners, so unbind only nulls their fields.
    target.view_grid = finder.findRequiredViewAsType(source, R.id.grid,
        "field 'view_grid'", GridLayout.class);
    target.view_metrocursor = finder.findRequiredViewAsType(source, R.id.metrocursor,
        "field 'view_metrocursor'", MetroCursorView.class);
  }

  @Override
  public void unbind() {
    // The local copy is used to clear fields, while this.target is nulled only at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every view field is nulled first; the listeners are removed from the saved views after that.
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
    target.view_metrocursor = null;

    // Both listeners are cleared on each tile because the constructor gave each tile two. Leaving
    // either would let the tile call into a fragment whose view fields are now null.
    oneItemClick.setOnClickListener(null);
    oneItemClick.setOnFocusChangeListener(null);
    oneItemClick = null;
    twoItemClick.setOnClickListener(null);
    twoItemClick.setOnFocusChangeListener(null);
    twoItemClick = null;
    threeItemClick.setOnClickListener(null);
    threeItemClick.setOnFocusChangeListener(null);
    threeItemClick = null;
    fourItemClick.setOnClickListener(null);
    fourItemClick.setOnFocusChangeListener(null);
    fourItemClick = null;
    fiveItemClick.setOnClickListener(null);
    fiveItemClick.setOnFocusChangeListener(null);
    fiveItemClick = null;
    sixItemClick.setOnClickListener(null);
    sixItemClick.setOnFocusChangeListener(null);
    sixItemClick = null;
    sevenItemClick.setOnClickListener(null);
    sevenItemClick.setOnFocusChangeListener(null);
    sevenItemClick = null;
    eightItemClick.setOnClickListener(null);
    eightItemClick.setOnFocusChangeListener(null);
    eightItemClick = null;
    nineItemClick.setOnClickListener(null);
    nineItemClick.setOnFocusChangeListener(null);
    nineItemClick = null;

    // Clearing target last makes any further unbind throw.
    this.target = null;
  }
}

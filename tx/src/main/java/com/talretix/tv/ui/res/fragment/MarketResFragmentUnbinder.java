/*
 * Binds a nine-tile grid screen: a RelativeLayout container, a GridLayout and nine tiles, each
 * stored in the fragment and wired so clicks go to onClick and focus changes go to onItemFocused.
 * The unbinder keeps its own reference to every tile view. That lets unbind clear the fragment's
 * fields first and still detach both listeners from each tile afterwards. Binding happens once in
 * the constructor, and unbind must run at most once.
 */
package com.talretix.tv.ui.res.fragment;

import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class MarketResFragmentUnbinder<T extends MarketResFragment> implements Unbinder {
  protected T target;

  /**
   * These are private copies of the nine tile views. The fragment's fields are nulled early in
   * unbind, so these copies are what the listener removal uses.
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
   * target is final because the anonymous listeners capture it; they keep calling the fragment's
   * methods for as long as they stay attached.
   */
  public MarketResFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // The container and, at the end, the GridLayout use one-step typed lookups; only the tiles
    // need the raw view kept for their listeners.
    target.view_content = finder.findRequiredViewAsType(source, R.id.content, "field 'view_content'", RelativeLayout.class);
    View view;
    // findRequiredView fails with this description if id one is absent, before any listener is
    // attached to the tile.
    view = finder.findRequiredView(source, R.id.one, "field 'one', method 'onClick', and method 'onItemFocused'");
    // Tile one is cast to LinearLayout, while tiles two through nine are RelativeLayout; changing
    // a tile's layout type means changing its cast here.
    target.one = finder.castView(view, R.id.one, "field 'one'", LinearLayout.class);
    oneView = view;
    // The debouncing listener drops further clicks, on this or any other debounced view, until its
    // posted re-enable task runs, so a quick double press calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both gaining and losing focus are forwarded; onItemFocused receives the tile and its new
    // focus state.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onItemFocused(p0, p1);
      }
    });
    // The local view variable is reused, and each tile repeats the same sequence with its own id:
    // find, cast, store, then attach two listeners.
    view = finder.findRequiredView(source, R.id.two, "field 'two', method 'onClick', and method 'onItemFocused'");
    target.two = finder.castView(view, R.id.two, "field 'two'", RelativeLayout.class);
    twoView = view;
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
    target.three = finder.castView(view, R.id.three, "field 'three'", RelativeLayout.class);
    threeView = view;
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
    target.four = finder.castView(view, R.id.four, "field 'four'", RelativeLayout.class);
    fourView = view;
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
    target.five = finder.castView(view, R.id.five, "field 'five'", RelativeLayout.class);
    fiveView = view;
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
    target.six = finder.castView(view, R.id.six, "field 'six'", RelativeLayout.class);
    sixView = view;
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
    target.seven = finder.castView(view, R.id.seven, "field 'seven'", RelativeLayout.class);
    sevenView = view;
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
    target.eight = finder.castView(view, R.id.eight, "field 'eight'", RelativeLayout.class);
    eightView = view;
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
    // Tile nine is last in the sequence, so a missing id here leaves tiles one to eight already
    // wired.
    view = finder.findRequiredView(source, R.id.nine, "field 'nine', method 'onClick', and method 'onItemFocused'");
    target.nine = finder.castView(view, R.id.nine, "field 'nine'", RelativeLayout.class);
    nineView = view;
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

    // The grid is looked up last, after all tiles, and must be a support-library GridLayout.
    target.mMetroLayout = finder.findRequiredViewAsType(source, R.id.grid, "field 'mMetroLayout'", GridLayout.class);
  }

  /**
   * Calling unbind twice throws, because the first call sets target to null at its end.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Field references are cleared first; the tiles stay reachable through the private copies for
    // the steps below.
    target.view_content = null;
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

    // Clearing both listeners stops the tiles from holding the listener objects after unbinding,
    // and through those objects, the fragment.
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

    this.target = null;
  }
}

/*
 * Binds a nine-cell channel grid to a ChannelFragment. The constructor looks up nine required
 * cells and the grid layout and stores them in the fragment's fields. It routes each cell's clicks
 * to onClick and its focus changes to onItemFocused. The cell views are also kept in this object's
 * own fields, so unbind can detach their listeners after the fragment's fields are cleared. unbind
 * may run once; a second call throws.
 */
package com.talretix.tv.ui.channel.fragment;

import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class ChannelGridUnbinder<T extends ChannelFragment> implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Same object as target.one, kept here so unbind can still remove its listeners after target.one
   * is nulled. The other eight view fields hold their cells the same way.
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
   * The target parameter is final because every anonymous listener below captures it. The
   * listeners call this parameter, not the field, so they keep reaching the fragment until unbind
   * removes them. Cells are bound in order from one to nine. A missing or wrongly typed view
   * throws at that cell, leaving the later cells unbound.
   */
  public ChannelGridUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Looks the cell up by id. The description string only names the field and handlers in the
    // error raised when the view is absent.
    view = finder.findRequiredView(source, R.id.one, "field 'one', method 'onClick', and method 'onItemFocused'");
    // Casts the found view to RelativeLayout, failing with the field name if the layout supplies
    // another type.
    target.one = finder.castView(view, R.id.one, "field 'one'", RelativeLayout.class);
    oneView = view;
    // Clicks pass through the debouncing listener, which drops repeat clicks that arrive before it
    // re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both edges of a focus change are forwarded. As focus moves from one cell to another,
    // onItemFocused gets false for the old cell and true for the new one.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onItemFocused(v, hasFocus);
      }
    });
    view = finder.findRequiredView(source, R.id.two, "field 'two', method 'onClick', and method 'onItemFocused'");
    target.two = finder.castView(view, R.id.two, "field 'two'", RelativeLayout.class);
    twoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onItemFocused(v, hasFocus);
      }
    });
    view = finder.findRequiredView(source, R.id.three, "field 'three', method 'onClick', and method 'onItemFocused'");
    target.three = finder.castView(view, R.id.three, "field 'three'", RelativeLayout.class);
    threeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onItemFocused(v, hasFocus);
      }
    });
    view = finder.findRequiredView(source, R.id.four, "field 'four', method 'onClick', and method 'onItemFocused'");
    target.four = finder.castView(view, R.id.four, "field 'four'", RelativeLayout.class);
    fourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onItemFocused(v, hasFocus);
      }
    });
    view = finder.findRequiredView(source, R.id.five, "field 'five', method 'onClick', and method 'onItemFocused'");
    target.five = finder.castView(view, R.id.five, "field 'five'", RelativeLayout.class);
    fiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onItemFocused(v, hasFocus);
      }
    });
    view = finder.findRequiredView(source, R.id.six, "field 'six', method 'onClick', and method 'onItemFocused'");
    target.six = finder.castView(view, R.id.six, "field 'six'", RelativeLayout.class);
    sixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onItemFocused(v, hasFocus);
      }
    });
    view = finder.findRequiredView(source, R.id.seven, "field 'seven', method 'onClick', and method 'onItemFocused'");
    target.seven = finder.castView(view, R.id.seven, "field 'seven'", RelativeLayout.class);
    sevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onItemFocused(v, hasFocus);
      }
    });
    view = finder.findRequiredView(source, R.id.eight, "field 'eight', method 'onClick', and method 'onItemFocused'");
    target.eight = finder.castView(view, R.id.eight, "field 'eight'", RelativeLayout.class);
    eightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onItemFocused(v, hasFocus);
      }
    });
    view = finder.findRequiredView(source, R.id.nine, "field 'nine', method 'onClick', and method 'onItemFocused'");
    target.nine = finder.castView(view, R.id.nine, "field 'nine'", RelativeLayout.class);
    nineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onItemFocused(v, hasFocus);
      }
    });

    // The grid gets only a typed lookup. It has no listeners, so unlike the cells it needs no
    // stored view for unbind.
    target.mMetroLayout = finder.findRequiredViewAsType(source, R.id.grid, "field 'mMetroLayout'", GridLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails a second call, since the first one ends by clearing this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fragment fields are cleared first. The listeners are then removed through the stored views,
    // because these fields are now null.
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


    // Removing both listeners drops the anonymous objects that hold the fragment. A view that
    // outlives the fragment then no longer reaches it or calls into it.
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


    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}

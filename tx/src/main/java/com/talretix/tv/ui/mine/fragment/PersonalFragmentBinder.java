/*
 * Connects a PersonalFragment to its profile screen. The constructor fills sixteen view fields and
 * binds eight cards; every card sends focus changes to onItemFocused and six cards send clicks to
 * their own handlers. Cards 2, 4, 6 and 8 are stored in fragment fields and also kept privately,
 * while cards 1, 3, 5 and 7 have no fragment field and are kept only privately. unbind may run at
 * most once: it nulls the twenty fragment fields, detaches exactly the listeners that were added,
 * and clears target.
 */
package com.talretix.tv.ui.mine.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talretix.tv.R;
import com.talretix.tv.widget.metro2.CornerVew;

public class PersonalFragmentBinder<T extends PersonalFragment> implements Unbinder {
  protected T target;

  /**
   * Private copies of the cards let unbind detach listeners after the fragment's card fields are
   * nulled; the fields follow binding order, not card number.
   */
  private View viewCard2;

  private View viewCard4;

  private View viewCard6;

  private View viewCard8;

  private View viewCard1;

  private View viewCard7;

  private View viewCard3;

  private View viewCard5;

  public PersonalFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // The local view is reused for each card, so its private copy must be saved before the next
    // lookup replaces it.
    View view;
    target.view_content = finder.findRequiredViewAsType(source, R.id.content, "field 'view_content'", RelativeLayout.class);
    target.view_money = finder.findRequiredViewAsType(source, R.id.money, "field 'view_money'", TextView.class);
    // If R.id.tag holds a view of another class, the lookup throws here and no binder is produced.
    target.view_unread_tag = finder.findRequiredViewAsType(source, R.id.tag, "field 'view_unread_tag'", CornerVew.class);
    // findRequiredView without a type accepts any View class, so view_newversion is only
    // guaranteed to exist, not to be of a particular kind.
    target.view_newversion = finder.findRequiredView(source, R.id.newversion, "field 'view_newversion'");
    target.view_version = finder.findRequiredViewAsType(source, R.id.version, "field 'view_version'", TextView.class);
    target.view_cache = finder.findRequiredViewAsType(source, R.id.cache, "field 'view_cache'", TextView.class);
    target.view_avatar = finder.findRequiredViewAsType(source, R.id.avatar, "field 'view_avatar'", ImageView.class);
    target.view_res_detail = finder.findRequiredViewAsType(source, R.id.res_detail, "field 'view_res_detail'", TextView.class);
    target.view_course = finder.findRequiredViewAsType(source, R.id.res_course, "field 'view_course'", TextView.class);
    target.view_date = finder.findRequiredViewAsType(source, R.id.date, "field 'view_date'", TextView.class);
    target.view_time = finder.findRequiredViewAsType(source, R.id.time, "field 'view_time'", TextView.class);
    target.view_empty = finder.findRequiredViewAsType(source, R.id.empty, "field 'view_empty'", TextView.class);
    target.view_message_ = finder.findRequiredViewAsType(source, R.id.message_, "field 'view_message_'", TextView.class);
    target.view_message = finder.findRequiredViewAsType(source, R.id.message, "field 'view_message'", TextView.class);
    target.tv_user_name = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.iv_message = finder.findRequiredViewAsType(source, R.id.iv_message, "field 'iv_message'", ImageView.class);
    // Each clickable card calls its own no-argument handler, so the handlers never see the clicked
    // view and the fragment needs no dispatch on view id.
    view = finder.findRequiredView(source, R.id.card2, "field 'card2', method 'onMyClassClick', and method 'onItemFocused'");
    target.card2 = finder.castView(view, R.id.card2, "field 'card2'", FrameLayout.class);
    viewCard2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClassClick();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onItemFocused(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.card4, "field 'card4', method 'onVersionClick', and method 'onItemFocused'");
    target.card4 = finder.castView(view, R.id.card4, "field 'card4'", FrameLayout.class);
    viewCard4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVersionClick();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onItemFocused(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.card6, "field 'card6', method 'onShopClick', and method 'onItemFocused'");
    target.card6 = finder.castView(view, R.id.card6, "field 'card6'", FrameLayout.class);
    viewCard6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopClick();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onItemFocused(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.card8, "field 'card8', method 'onLogoutClick', and method 'onItemFocused'");
    target.card8 = finder.castView(view, R.id.card8, "field 'card8'", FrameLayout.class);
    viewCard8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onLogoutClick goes through the same debounced path as the other cards, so a quick second
        // press is dropped before reaching it.
        target.onLogoutClick();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onItemFocused(p0, p1);
      }
    });
    // card1 and card7 are bound only for their callbacks; the fragment has no field for them, so
    // unbind later touches only the private copies.
    view = finder.findRequiredView(source, R.id.card1, "method 'onMyResClick' and method 'onItemFocused'");
    viewCard1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyResClick();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onItemFocused(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.card7, "method 'onClearCacheClick' and method 'onItemFocused'");
    viewCard7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearCacheClick();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onItemFocused(p0, p1);
      }
    });
    // card3 and card5 get a focus listener but no click listener, so they report focus to
    // onItemFocused while pressing them calls no handler from this binder.
    view = finder.findRequiredView(source, R.id.card3, "method 'onItemFocused'");
    viewCard3 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onItemFocused(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.card5, "method 'onItemFocused'");
    viewCard5 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onItemFocused(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a finished unbind, so a second call throws instead of dereferencing
    // private view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only fields the constructor assigned are nulled, since cards 1, 3, 5 and 7 were never stored
    // on the fragment.
    target.view_content = null;
    target.view_money = null;
    target.view_unread_tag = null;
    target.view_newversion = null;
    target.view_version = null;
    target.view_cache = null;
    target.view_avatar = null;
    target.view_res_detail = null;
    target.view_course = null;
    target.view_date = null;
    target.view_time = null;
    target.view_empty = null;
    target.view_message_ = null;
    target.view_message = null;
    target.tv_user_name = null;
    target.iv_message = null;
    target.card2 = null;
    target.card4 = null;
    target.card6 = null;
    target.card8 = null;

    // The listeners capture target, so leaving them attached would keep the fragment reachable
    // from its views and could deliver clicks or focus changes after unbind.
    viewCard2.setOnClickListener(null);
    viewCard2.setOnFocusChangeListener(null);
    viewCard2 = null;
    viewCard4.setOnClickListener(null);
    viewCard4.setOnFocusChangeListener(null);
    viewCard4 = null;
    viewCard6.setOnClickListener(null);
    viewCard6.setOnFocusChangeListener(null);
    viewCard6 = null;
    viewCard8.setOnClickListener(null);
    viewCard8.setOnFocusChangeListener(null);
    viewCard8 = null;
    viewCard1.setOnClickListener(null);
    viewCard1.setOnFocusChangeListener(null);
    viewCard1 = null;
    viewCard7.setOnClickListener(null);
    viewCard7.setOnFocusChangeListener(null);
    viewCard7 = null;
    // card3 and card5 never received a click listener, so only their focus listener is removed.
    viewCard3.setOnFocusChangeListener(null);
    viewCard3 = null;
    viewCard5.setOnFocusChangeListener(null);
    viewCard5 = null;

    // Cleared last, so the guard above sees null only after every release step has completed.
    this.target = null;
  }
}

/*
 * Binds the views of a LiveAgoraFragment1_13 layout into the target's fields and routes button
 * events to its methods, using ButterKnife's Finder to look up each view by resource id in the
 * given source. The constructor does all the binding in one pass, and every lookup is required, so
 * a missing id throws before any later field is set. The four buttons that take clicks get a
 * DebouncingOnClickListener, and all six kept buttons forward focus changes to
 * target.onFocusChange. unbind reverses this: it nulls the target's view fields, detaches
 * listeners through the kept button references, then drops the target so that a second call
 * throws.
 */
package com.talretix.tv.ui.live.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talretix.tv.R;
import com.talretix.tv.widget.RadarLayout;
import com.sydaren.propeller.ui.MuteControl;

public class LiveAgoraFragmentBinding<T extends LiveAgoraFragment1_13> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here marks the binding as already
   * cleared.
   */
  protected T target;

  /**
   * The six raw button views are kept here because unbind nulls the target's typed fields first
   * and still needs these references to remove the listeners.
   */
  private View viewBtnVideo;

  private View viewBtnCall;

  private View viewBtnHide;

  private View viewBtnBuyClass;

  private View viewBtnPickup;

  private View viewBtnRefuse;

  public LiveAgoraFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each button so the same View can be cast into the target field, stored, and given
    // listeners.
    View view;
    target.progressbar = finder.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RelativeLayout.class);
    target.rl_topbar = finder.findRequiredViewAsType(source, R.id.rl_topbar, "field 'rl_topbar'", RelativeLayout.class);
    // Looked up as a plain View and cast separately, unlike the findRequiredViewAsType calls, so
    // the untyped reference can be kept for unbind; the description string is only used in the
    // error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.btn_video, "field 'btn_video' and method 'onFocusChange'");
    target.btn_video = finder.castView(view, R.id.btn_video, "field 'btn_video'", Button.class);
    viewBtnVideo = view;
    // The listener captures the final target parameter, not the field, so it keeps calling the
    // same fragment even after unbind clears this.target; removing the listener in unbind is what
    // ends that.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_call, "field 'btn_call', method 'onCall', and method 'onFocusChange'");
    target.btn_call = finder.castView(view, R.id.btn_call, "field 'btn_call'", Button.class);
    viewBtnCall = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a rapid double press calls onCall only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCall();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    target.tv_title = finder.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.tv_teacher = finder.findRequiredViewAsType(source, R.id.teacher, "field 'tv_teacher'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_hide, "field 'btn_hide', method 'onShowHide', and method 'onFocusChange'");
    target.btn_hide = finder.castView(view, R.id.btn_hide, "field 'btn_hide'", Button.class);
    viewBtnHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike onCall and onPickup, onShowHide is passed the clicked view.
        target.onShowHide(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    target.tv_status = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_call = finder.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    target.tv_hide = finder.findRequiredViewAsType(source, R.id.tv_hide, "field 'tv_hide'", TextView.class);
    target.rl_buy_class = finder.findRequiredViewAsType(source, R.id.rl_buy_class, "field 'rl_buy_class'", RelativeLayout.class);
    // btn_buy_class gets only a focus listener here; no click handler is bound for it.
    view = finder.findRequiredView(source, R.id.btn_buy_class, "field 'btn_buy_class' and method 'onFocusChange'");
    target.btn_buy_class = finder.castView(view, R.id.btn_buy_class, "field 'btn_buy_class'", Button.class);
    viewBtnBuyClass = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    target.tv_stuCount = finder.findRequiredViewAsType(source, R.id.stuCount, "field 'tv_stuCount'", TextView.class);
    // Both byte-count views are bound as ImageView even though their ids start with tv_.
    target.mUpByteCounts = finder.findRequiredViewAsType(source, R.id.tv_up_byteCounts, "field 'mUpByteCounts'", ImageView.class);
    target.mDownByteCounts = finder.findRequiredViewAsType(source, R.id.tv_down_byteCounts, "field 'mDownByteCounts'", ImageView.class);
    target.rl_teacher_muted = finder.findRequiredViewAsType(source, R.id.rl_teacher_muted, "field 'rl_teacher_muted'", MuteControl.class);
    view = finder.findRequiredView(source, R.id.btn_pickup, "field 'btn_pickup', method 'onPickup', and method 'onFocusChange'");
    target.btn_pickup = finder.castView(view, R.id.btn_pickup, "field 'btn_pickup'", Button.class);
    viewBtnPickup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPickup();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_refuse, "field 'btn_refuse', method 'onResuse', and method 'onFocusChange'");
    target.btn_refuse = finder.castView(view, R.id.btn_refuse, "field 'btn_refuse'", Button.class);
    viewBtnRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The refuse button's click goes to the target's onResuse method.
        target.onResuse();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    target.radarlayout = finder.findRequiredViewAsType(source, R.id.radarlayout, "field 'radarlayout'", RadarLayout.class);
    target.ll_call_from_teacher = finder.findRequiredViewAsType(source, R.id.ll_call_from_teacher, "field 'll_call_from_teacher'", LinearLayout.class);
    target.recyclerMain = finder.findRequiredViewAsType(source, R.id.recyclerMain, "field 'recyclerMain'", RecyclerView.class);
    target.recyclerRight = finder.findRequiredViewAsType(source, R.id.recyclerRight, "field 'recyclerRight'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because after the first one this.target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's view fields lets the fragment drop its references to these views once
    // the layout is gone.
    target.progressbar = null;
    target.rl_topbar = null;
    target.btn_video = null;
    target.btn_call = null;
    target.tv_title = null;
    target.tv_teacher = null;
    target.btn_hide = null;
    target.tv_status = null;
    target.tv_call = null;
    target.tv_hide = null;
    target.rl_buy_class = null;
    target.btn_buy_class = null;
    target.tv_stuCount = null;
    target.mUpByteCounts = null;
    target.mDownByteCounts = null;
    target.rl_teacher_muted = null;
    target.btn_pickup = null;
    target.btn_refuse = null;
    target.radarlayout = null;
    target.ll_call_from_teacher = null;
    target.recyclerMain = null;
    target.recyclerRight = null;

    // The listeners are removed through the stored references because the target's own button
    // fields were already nulled above.
    viewBtnVideo.setOnFocusChangeListener(null);
    viewBtnVideo = null;
    viewBtnCall.setOnClickListener(null);
    viewBtnCall.setOnFocusChangeListener(null);
    viewBtnCall = null;
    viewBtnHide.setOnClickListener(null);
    viewBtnHide.setOnFocusChangeListener(null);
    viewBtnHide = null;
    viewBtnBuyClass.setOnFocusChangeListener(null);
    viewBtnBuyClass = null;
    viewBtnPickup.setOnClickListener(null);
    viewBtnPickup.setOnFocusChangeListener(null);
    viewBtnPickup = null;
    viewBtnRefuse.setOnClickListener(null);
    viewBtnRefuse.setOnFocusChangeListener(null);
    viewBtnRefuse = null;

    // Clearing the target last is what makes a later unbind hit the IllegalStateException guard.
    this.target = null;
  }
}

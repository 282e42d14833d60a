/*
 * Connects the views of LiveNetease121Fragment's layout to the fragment's fields and sends button
 * clicks and focus changes to the fragment's handler methods, using Butter Knife's Finder and
 * Unbinder. The constructor resolves every view by resource id from the given source and assigns
 * it straight into the target's fields. It keeps six buttons in private fields so that unbind can
 * detach the listeners it attached. unbind then nulls every bound field, removes those listeners
 * and clears the target. It may run only once per binding; a second call throws.
 */
package com.talretix.tv.ui.live.fragment;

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
import com.talretix.tv.widget.player.NiceVideoPlayer;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.sydaren.propeller.ui.MuteControl;

public class LiveNetease121FragmentViewBinding<T extends LiveNetease121Fragment> implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, and that null is how a repeated
   * unbind call is detected.
   */
  protected T target;

  /**
   * Each of these six button references exists only so unbind can remove the listeners attached in
   * the constructor; the fragment holds its own typed copies.
   */
  private View btnVideoView;

  private View btnCallView;

  private View btnHideView;

  private View btnBuyClassView;

  private View btnPickupView;

  private View btnRefuseView;

  /**
   * Every lookup is "required", so the layout in source must contain all these ids with compatible
   * types. If one is missing or of the wrong class, the Finder throws and the fields after it in
   * this sequence stay unassigned.
   */
  public LiveNetease121FragmentViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.progressbar = finder.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RelativeLayout.class);
    target.rl_topbar = finder.findRequiredViewAsType(source, R.id.rl_topbar, "field 'rl_topbar'", RelativeLayout.class);
    View view;
    // The view is fetched untyped first so the same object can be cast into the field, remembered
    // for unbind and given listeners; the description string only feeds the error message when the
    // id is absent.
    view = finder.findRequiredView(source, R.id.btn_video, "field 'btn_video' and method 'onFocusChange'");
    target.btn_video = finder.castView(view, R.id.btn_video, "field 'btn_video'", Button.class);
    btnVideoView = view;
    ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View _v, boolean hasFocus) {
        target.onFocusChange(_v, hasFocus);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_call, "field 'btn_call', method 'onCall', and method 'onFocusChange'");
    target.btn_call = finder.castView(view, R.id.btn_call, "field 'btn_call'", Button.class);
    btnCallView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View _v) {
        target.onCall();
      }
    });
    ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View _v, boolean hasFocus) {
        target.onFocusChange(_v, hasFocus);
      }
    });
    target.tv_title = finder.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.tv_teacher = finder.findRequiredViewAsType(source, R.id.teacher, "field 'tv_teacher'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_hide, "field 'btn_hide', method 'onShowHide', and method 'onFocusChange'");
    target.btn_hide = finder.castView(view, R.id.btn_hide, "field 'btn_hide'", Button.class);
    btnHideView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View _v) {
        // Unlike onCall, onPickup and onResuse, onShowHide receives the clicked view as an
        // argument.
        target.onShowHide(_v);
      }
    });
    ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View _v, boolean hasFocus) {
        target.onFocusChange(_v, hasFocus);
      }
    });
    target.tv_status = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_call = finder.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    target.tv_hide = finder.findRequiredViewAsType(source, R.id.tv_hide, "field 'tv_hide'", TextView.class);
    target.rl_buy_class = finder.findRequiredViewAsType(source, R.id.rl_buy_class, "field 'rl_buy_class'", RelativeLayout.class);
    // btn_buy_class gets only the focus listener, so clicking it reaches no fragment method
    // through this binding.
    view = finder.findRequiredView(source, R.id.btn_buy_class, "field 'btn_buy_class' and method 'onFocusChange'");
    target.btn_buy_class = finder.castView(view, R.id.btn_buy_class, "field 'btn_buy_class'", Button.class);
    btnBuyClassView = view;
    ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View _v, boolean hasFocus) {
        target.onFocusChange(_v, hasFocus);
      }
    });
    target.tv_stuCount = finder.findRequiredViewAsType(source, R.id.stuCount, "field 'tv_stuCount'", TextView.class);
    // Both byte-count fields are bound as ImageView, so the fragment's declarations must accept an
    // ImageView.
    target.mUpByteCounts = finder.findRequiredViewAsType(source, R.id.tv_up_byteCounts, "field 'mUpByteCounts'", ImageView.class);
    target.mDownByteCounts = finder.findRequiredViewAsType(source, R.id.tv_down_byteCounts, "field 'mDownByteCounts'", ImageView.class);
    target.rl_teacher_muted = finder.findRequiredViewAsType(source, R.id.rl_teacher_muted, "field 'rl_teacher_muted'", MuteControl.class);
    view = finder.findRequiredView(source, R.id.btn_pickup, "field 'btn_pickup', method 'onPickup', and method 'onFocusChange'");
    target.btn_pickup = finder.castView(view, R.id.btn_pickup, "field 'btn_pickup'", Button.class);
    btnPickupView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View _v) {
        target.onPickup();
      }
    });
    ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View _v, boolean hasFocus) {
        target.onFocusChange(_v, hasFocus);
      }
    });
    // The refuse button's click goes to onResuse, spelled exactly as the fragment method is named.
    view = finder.findRequiredView(source, R.id.btn_refuse, "field 'btn_refuse', method 'onResuse', and method 'onFocusChange'");
    target.btn_refuse = finder.castView(view, R.id.btn_refuse, "field 'btn_refuse'", Button.class);
    btnRefuseView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View _v) {
        target.onResuse();
      }
    });
    ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View _v, boolean hasFocus) {
        target.onFocusChange(_v, hasFocus);
      }
    });
    target.radarlayout = finder.findRequiredViewAsType(source, R.id.radarlayout, "field 'radarlayout'", RadarLayout.class);
    target.ll_call_from_teacher = finder.findRequiredViewAsType(source, R.id.ll_call_from_teacher, "field 'll_call_from_teacher'", LinearLayout.class);
    target.iv_qrcode_app_ly = finder.findRequiredViewAsType(source, R.id.iv_qrcode_app_ly, "field 'iv_qrcode_app_ly'", LinearLayout.class);
    target.iv_qrcode_app = finder.findRequiredViewAsType(source, R.id.iv_qrcode_app, "field 'iv_qrcode_app'", ImageView.class);
    target.view_video = finder.findRequiredViewAsType(source, R.id.video_view, "field 'view_video'", NiceVideoPlayer.class);
    // Two separate surface renderers are bound, one for the teacher id and one for the student id,
    // so the fragment can show two video streams at once.
    target.view_renderTeacher = finder.findRequiredViewAsType(source, R.id.renderTeacher, "field 'view_renderTeacher'", AVChatSurfaceViewRenderer.class);
    target.view_renderStudent = finder.findRequiredViewAsType(source, R.id.renderStudent, "field 'view_renderStudent'", AVChatSurfaceViewRenderer.class);
    target.view_rl_student = finder.findRequiredViewAsType(source, R.id.rl_student, "field 'view_rl_student'", RelativeLayout.class);
    target.view_iv_muted = finder.findRequiredViewAsType(source, R.id.iv_muted, "field 'view_iv_muted'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reading the field into a local first lets the null check and every following assignment act
    // on the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields drops its references to views from this layout, so a new
    // binding can later fill them from a fresh view hierarchy.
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
    target.iv_qrcode_app_ly = null;
    target.iv_qrcode_app = null;
    target.view_video = null;
    target.view_renderTeacher = null;
    target.view_renderStudent = null;
    target.view_rl_student = null;
    target.view_iv_muted = null;

    // The anonymous listeners capture target. Removing them stops a retained view from calling
    // back into the fragment after unbind and keeps the fragment reachable only through its own
    // references.
    btnVideoView.setOnFocusChangeListener(null);
    btnVideoView = null;
    btnCallView.setOnClickListener(null);
    btnCallView.setOnFocusChangeListener(null);
    btnCallView = null;
    btnHideView.setOnClickListener(null);
    btnHideView.setOnFocusChangeListener(null);
    btnHideView = null;
    btnBuyClassView.setOnFocusChangeListener(null);
    btnBuyClassView = null;
    btnPickupView.setOnClickListener(null);
    btnPickupView.setOnFocusChangeListener(null);
    btnPickupView = null;
    btnRefuseView.setOnClickListener(null);
    btnRefuseView.setOnFocusChangeListener(null);
    btnRefuseView = null;

    // Clearing target last arms the guard above, so any later unbind call fails fast instead of
    // touching nulled views.
    this.target = null;
  }
}

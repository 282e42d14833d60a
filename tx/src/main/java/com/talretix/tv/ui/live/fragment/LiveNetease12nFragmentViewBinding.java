/*
 * Connects LiveNetease12nFragment's layout views to the fragment's fields and routes button clicks
 * and focus changes to its handlers through Butter Knife's Finder and Unbinder. The constructor
 * resolves each id from source and writes it into the target. Six buttons are also kept locally so
 * their listeners can be removed. unbind reverses this: it nulls the fields, detaches the
 * listeners and clears target, and it is valid only once. This layout adds a RecyclerView and
 * binds a single video renderer, with no student renderer.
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
import com.talretix.tv.widget.player.NiceVideoPlayer;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.sydaren.propeller.ui.MuteControl;

public class LiveNetease12nFragmentViewBinding<T extends LiveNetease12nFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here means the bindings were
   * already released.
   */
  protected T target;

  /**
   * These six button references exist only so unbind can detach the listeners set below; the
   * fragment keeps its own Button-typed fields.
   */
  private View btnVideoView;

  private View btnCallView;

  private View btnHideView;

  private View btnBuyClassView;

  private View btnPickupView;

  private View btnRefuseView;

  /**
   * Every lookup is required, so source must contain every id with a compatible class. The first
   * absent or mistyped view makes the Finder throw, leaving the remaining fields unset.
   */
  public LiveNetease12nFragmentViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.progressbar = finder.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RelativeLayout.class);
    target.rl_topbar = finder.findRequiredViewAsType(source, R.id.rl_topbar, "field 'rl_topbar'", RelativeLayout.class);
    View view;
    // The untyped lookup lets one View object serve as the cast field value, the stored unbind
    // handle and the listener host. The quoted text is only used to build the error message.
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
        // onShowHide is the only click handler here that receives the clicked view.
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
    // btn_buy_class gets only focus handling; no click method is bound for it.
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
    // The up and down byte-count fields are bound as ImageView instances.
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
    // The refuse button's click calls onResuse, the fragment method's name as spelled.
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
    // recyclerRight is the one view this layout binds that the one-to-one variant lacks, and it is
    // typed as the support RecyclerView.
    target.recyclerRight = finder.findRequiredViewAsType(source, R.id.recyclerRight, "field 'recyclerRight'", RecyclerView.class);
    target.iv_qrcode_app_ly = finder.findRequiredViewAsType(source, R.id.iv_qrcode_app_ly, "field 'iv_qrcode_app_ly'", LinearLayout.class);
    target.iv_qrcode_app = finder.findRequiredViewAsType(source, R.id.iv_qrcode_app, "field 'iv_qrcode_app'", ImageView.class);
    target.view_video = finder.findRequiredViewAsType(source, R.id.video_view, "field 'view_video'", NiceVideoPlayer.class);
    // Only the teacher renderer is bound here. No student renderer, student container or muted
    // icon is resolved, so the fragment must not expect those fields from this binding.
    target.view_renderTeacher = finder.findRequiredViewAsType(source, R.id.renderTeacher, "field 'view_renderTeacher'", AVChatSurfaceViewRenderer.class);
  }

  @Override
  public void unbind() {
    // Copying to a local keeps the null check and the clearing that follows on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is cleared, recyclerRight included, so the fragment holds
    // no views from this layout after unbind.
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
    target.recyclerRight = null;
    target.iv_qrcode_app_ly = null;
    target.iv_qrcode_app = null;
    target.view_video = null;
    target.view_renderTeacher = null;

    // The listeners capture target. Detaching them before dropping the handles stops stale views
    // from calling into the fragment after unbind.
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

    // Cleared last so a repeated unbind call hits the IllegalStateException guard rather than the
    // already-nulled button handles.
    this.target = null;
  }
}

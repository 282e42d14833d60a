/*
 * Binds each view field of a LiveNetease121Fragment from a layout source through ButterKnife's
 * Finder, attaches the click and focus listeners declared on the fragment, and returns an
 * unbinder. For each id, findRequiredView fails with the given description text when the id is
 * missing, and castView converts the view to the field's type. Views that also receive listeners
 * are stored both on the target and on the unbinder returned by createUnbinder. Each listener
 * object is built from this binder and the target.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvovex.jiaxiaotong.tv.parent.R;

/**
 * The type parameter lets the same binder serve LiveNetease121Fragment or any subclass, so the
 * fields are assigned on whatever instance is passed in.
 */
public class LiveNetease121Fragment$$ViewBinder<T extends LiveNetease121Fragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each listener-bearing view can be recorded
    // on it as soon as it is found.
    LiveNetease121FragmentUnbinder<T> unbinder = createUnbinder(target);
    // This variable is reused for every button that carries listeners. Each block must look up,
    // cast, store and attach in that order before the next lookup overwrites it.
    View view;
    // Plain view fields get no unbinder slot. A missing id, or a view that is not the field's
    // type, stops binding at that line, with the description naming the field.
    target.progressbar = finder.castView(finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'"), R.id.progressbar, "field 'progressbar'");
    target.rl_topbar = finder.castView(finder.findRequiredView(source, R.id.rl_topbar, "field 'rl_topbar'"), R.id.rl_topbar, "field 'rl_topbar'");
    // The description lists the field and every method bound to this id, so a lookup failure
    // reports every binding that depends on it.
    view = finder.findRequiredView(source, R.id.btn_video, "field 'btn_video' and method 'onFocusChange'");
    target.btn_video = finder.castView(view, R.id.btn_video, "field 'btn_video'");
    // The unbinder keeps a reference to the exact instance that received the listeners, separate
    // from the fragment's field.
    unbinder.btnVideo = view;
    ((View) view).setOnFocusChangeListener(new VideoButtonFocusListener(this, target));
    // btn_call gets two listeners: a click listener and a focus listener, as separate objects on
    // the same view.
    view = finder.findRequiredView(source, R.id.btn_call, "field 'btn_call', method 'onCall', and method 'onFocusChange'");
    target.btn_call = finder.castView(view, R.id.btn_call, "field 'btn_call'");
    unbinder.btnCall = view;
    ((View) view).setOnClickListener(new CallButtonClickListener(this, target));
    ((View) view).setOnFocusChangeListener(new CallButtonFocusListener(this, target));
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.tv_teacher = finder.castView(finder.findRequiredView(source, R.id.tv_teacher, "field 'tv_teacher'"), R.id.tv_teacher, "field 'tv_teacher'");
    view = finder.findRequiredView(source, R.id.btn_hide, "field 'btn_hide', method 'onShowHide', and method 'onFocusChange'");
    target.btn_hide = finder.castView(view, R.id.btn_hide, "field 'btn_hide'");
    unbinder.btnHide = view;
    ((View) view).setOnClickListener(new HideButtonClickListener(this, target));
    ((View) view).setOnFocusChangeListener(new HideButtonFocusListener(this, target));
    target.tv_status = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'"), R.id.tv_status, "field 'tv_status'");
    target.tv_call = finder.castView(finder.findRequiredView(source, R.id.tv_call, "field 'tv_call'"), R.id.tv_call, "field 'tv_call'");
    target.rl_buy_class = finder.castView(finder.findRequiredView(source, R.id.rl_buy_class, "field 'rl_buy_class'"), R.id.rl_buy_class, "field 'rl_buy_class'");
    view = finder.findRequiredView(source, R.id.btn_buy_class, "field 'btn_buy_class' and method 'onFocusChange'");
    target.btn_buy_class = finder.castView(view, R.id.btn_buy_class, "field 'btn_buy_class'");
    unbinder.btnBuyClass = view;
    ((View) view).setOnFocusChangeListener(new BuyClassButtonFocusListener(this, target));
    target.tv_stuCount = finder.castView(finder.findRequiredView(source, R.id.tv_stuCount, "field 'tv_stuCount'"), R.id.tv_stuCount, "field 'tv_stuCount'");
    target.mUpByteCounts = finder.castView(finder.findRequiredView(source, R.id.mUpByteCounts, "field 'mUpByteCounts'"), R.id.mUpByteCounts, "field 'mUpByteCounts'");
    target.mDownByteCounts = finder.castView(finder.findRequiredView(source, R.id.mDownByteCounts, "field 'mDownByteCounts'"), R.id.mDownByteCounts, "field 'mDownByteCounts'");
    target.rl_teacher_muted = finder.castView(finder.findRequiredView(source, R.id.rl_teacher_muted, "field 'rl_teacher_muted'"), R.id.rl_teacher_muted, "field 'rl_teacher_muted'");
    // btn_pickup and btn_refuse follow the same pattern as btn_call, with one click listener and
    // one focus listener each.
    view = finder.findRequiredView(source, R.id.btn_pickup, "field 'btn_pickup', method 'onPickup', and method 'onFocusChange'");
    target.btn_pickup = finder.castView(view, R.id.btn_pickup, "field 'btn_pickup'");
    unbinder.btnPickup = view;
    ((View) view).setOnClickListener(new PickupButtonClickListener(this, target));
    ((View) view).setOnFocusChangeListener(new PickupButtonFocusListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_refuse, "field 'btn_refuse', method 'onResuse', and method 'onFocusChange'");
    target.btn_refuse = finder.castView(view, R.id.btn_refuse, "field 'btn_refuse'");
    unbinder.btnRefuse = view;
    ((View) view).setOnClickListener(new RefuseButtonClickListener(this, target));
    ((View) view).setOnFocusChangeListener(new RefuseButtonFocusListener(this, target));
    target.radarlayout = finder.castView(finder.findRequiredView(source, R.id.radarlayout, "field 'radarlayout'"), R.id.radarlayout, "field 'radarlayout'");
    target.ll_call_from_teacher = finder.castView(finder.findRequiredView(source, R.id.ll_call_from_teacher, "field 'll_call_from_teacher'"), R.id.ll_call_from_teacher, "field 'll_call_from_teacher'");
    target.iv_qrcode_app_ly = finder.castView(finder.findRequiredView(source, R.id.iv_qrcode_app_ly, "field 'iv_qrcode_app_ly'"), R.id.iv_qrcode_app_ly, "field 'iv_qrcode_app_ly'");
    target.iv_qrcode_app = finder.castView(finder.findRequiredView(source, R.id.iv_qrcode_app, "field 'iv_qrcode_app'"), R.id.iv_qrcode_app, "field 'iv_qrcode_app'");
    target.view_video = finder.castView(finder.findRequiredView(source, R.id.view_video, "field 'view_video'"), R.id.view_video, "field 'view_video'");
    target.view_renderTeacher = finder.castView(finder.findRequiredView(source, R.id.view_renderTeacher, "field 'view_renderTeacher'"), R.id.view_renderTeacher, "field 'view_renderTeacher'");
    target.view_renderStudent = finder.castView(finder.findRequiredView(source, R.id.view_renderStudent, "field 'view_renderStudent'"), R.id.view_renderStudent, "field 'view_renderStudent'");
    target.view_rl_student = finder.castView(finder.findRequiredView(source, R.id.view_rl_student, "field 'view_rl_student'"), R.id.view_rl_student, "field 'view_rl_student'");
    target.view_iv_muted = finder.castView(finder.findRequiredView(source, R.id.view_iv_muted, "field 'view_iv_muted'"), R.id.view_iv_muted, "field 'view_iv_muted'");
    // The returned unbinder is the only object here that holds the listener-bearing views
    // collected above.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder type; bind uses whatever this
   * method returns.
   */
  protected LiveNetease121FragmentUnbinder<T> createUnbinder(T target) {
    return new LiveNetease121FragmentUnbinder<T>(target);
  }
}

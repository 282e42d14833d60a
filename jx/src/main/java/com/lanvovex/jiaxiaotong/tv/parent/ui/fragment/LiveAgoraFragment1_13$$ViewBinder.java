/*
 * Connects each widget of the inflated live-class layout to the matching field of
 * LiveAgoraFragment1_13 and attaches listeners to the buttons that have handlers. The fragment's
 * ButterKnife.bind call in onCreateView reaches bind. bind finds every id with findRequiredView
 * and casts it with castView. For the six buttons with handlers, it keeps the view on the returned
 * unbinder and sets a focus listener, plus a click listener on call, hide, pickup and refuse. Each
 * listener holds both this binder and the target, so the handler runs on the same fragment
 * instance that owns the fields.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.openlive.propeller.ui.MuteControl;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.RadarLayout;

/**
 * Generic over T so a subclass of the fragment can reuse these bindings. bind assigns the
 * fragment's package-private fields directly, which only compiles from within the same package.
 */
public class LiveAgoraFragment1_13$$ViewBinder<T extends LiveAgoraFragment1_13> implements ViewBinder<T> {
    /**
     * Overridable hook for the unbinder. bind fills the unbinder's view slots as it goes, so a
     * subclass returning its own ViewUnbinder still receives every handler view.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        ViewUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with the quoted description when the id is absent from the
        // source, and castView fails the same way on a type mismatch. A layout missing any of
        // these ids therefore stops binding at that point instead of leaving a null field.
        target.progressbar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'"), R.id.progressbar, "field 'progressbar'");
        target.rl_topbar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_topbar, "field 'rl_topbar'"), R.id.rl_topbar, "field 'rl_topbar'");
        // A view with handlers is looked up once into a local, so the same instance gets the
        // field, the unbinder slot and the listeners. Its description also names the methods, for
        // the error message.
        View view = (View) finder.findRequiredView(source, R.id.btn_video, "field 'btn_video' and method 'onFocusChange'");
        target.btn_video = (Button) finder.castView(view, R.id.btn_video, "field 'btn_video'");
        unbinder.videoView = view;
        view.setOnFocusChangeListener(new VideoFocusListener(this, target));
        View view2 = (View) finder.findRequiredView(source, R.id.btn_call, "field 'btn_call', method 'onCall', and method 'onFocusChange'");
        target.btn_call = (Button) finder.castView(view2, R.id.btn_call, "field 'btn_call'");
        unbinder.callView = view2;
        view2.setOnClickListener(new CallClickListener(this, target));
        view2.setOnFocusChangeListener(new CallFocusListener(this, target));
        target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.tv_teacher = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_teacher, "field 'tv_teacher'"), R.id.tv_teacher, "field 'tv_teacher'");
        View view3 = (View) finder.findRequiredView(source, R.id.btn_hide, "field 'btn_hide', method 'onShowHide', and method 'onFocusChange'");
        target.btn_hide = (Button) finder.castView(view3, R.id.btn_hide, "field 'btn_hide'");
        unbinder.hideView = view3;
        view3.setOnClickListener(new HideClickListener(this, target));
        view3.setOnFocusChangeListener(new HideFocusListener(this, target));
        target.tv_status = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'"), R.id.tv_status, "field 'tv_status'");
        target.tv_call = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_call, "field 'tv_call'"), R.id.tv_call, "field 'tv_call'");
        target.rl_buy_class = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_buy_class, "field 'rl_buy_class'"), R.id.rl_buy_class, "field 'rl_buy_class'");
        View view4 = (View) finder.findRequiredView(source, R.id.btn_buy_class, "field 'btn_buy_class' and method 'onFocusChange'");
        target.btn_buy_class = (Button) finder.castView(view4, R.id.btn_buy_class, "field 'btn_buy_class'");
        unbinder.buyClassView = view4;
        // Only a focus listener is set for btn_buy_class here; the fragment's initBuyClassState
        // adds its click listener later.
        view4.setOnFocusChangeListener(new BuyClassFocusListener(this, target));
        target.tv_stuCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_stuCount, "field 'tv_stuCount'"), R.id.tv_stuCount, "field 'tv_stuCount'");
        target.mUpByteCounts = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.up_byte_counts, "field 'mUpByteCounts'"), R.id.up_byte_counts, "field 'mUpByteCounts'");
        target.mDownByteCounts = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.down_byte_counts, "field 'mDownByteCounts'"), R.id.down_byte_counts, "field 'mDownByteCounts'");
        target.rl_teacher_muted = (MuteControl) finder.castView((View) finder.findRequiredView(source, R.id.rl_teacher_muted, "field 'rl_teacher_muted'"), R.id.rl_teacher_muted, "field 'rl_teacher_muted'");
        View view5 = (View) finder.findRequiredView(source, R.id.btn_pickup, "field 'btn_pickup', method 'onPickup', and method 'onFocusChange'");
        target.btn_pickup = (Button) finder.castView(view5, R.id.btn_pickup, "field 'btn_pickup'");
        unbinder.pickupView = view5;
        view5.setOnClickListener(new PickupClickListener(this, target));
        view5.setOnFocusChangeListener(new PickupFocusListener(this, target));
        View view6 = (View) finder.findRequiredView(source, R.id.btn_refuse, "field 'btn_refuse', method 'onResuse', and method 'onFocusChange'");
        target.btn_refuse = (Button) finder.castView(view6, R.id.btn_refuse, "field 'btn_refuse'");
        unbinder.refuseView = view6;
        view6.setOnClickListener(new RefuseClickListener(this, target));
        view6.setOnFocusChangeListener(new RefuseFocusListener(this, target));
        target.radarlayout = (RadarLayout) finder.castView((View) finder.findRequiredView(source, R.id.radarlayout, "field 'radarlayout'"), R.id.radarlayout, "field 'radarlayout'");
        target.ll_call_from_teacher = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_call_from_teacher, "field 'll_call_from_teacher'"), R.id.ll_call_from_teacher, "field 'll_call_from_teacher'");
        target.recyclerMain = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerMain, "field 'recyclerMain'"), R.id.recyclerMain, "field 'recyclerMain'");
        target.recyclerRight = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerRight, "field 'recyclerRight'"), R.id.recyclerRight, "field 'recyclerRight'");
        // The unbinder goes back to ButterKnife.bind's caller; the fragment's onCreateView does
        // not keep it.
        return unbinder;
    }
}

/*
 * Binds a fragment's fields and button handlers to views found in a layout source. bind first
 * creates the unbinder, then looks up each required view by resource id, casts it to the field's
 * declared type and assigns it to the target. The six button views also get listeners that forward
 * to the target's methods, and each of these views is stored in a field of the unbinder. The
 * unbinder is returned so the caller keeps hold of the target and those six views after binding.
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

import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.lanvovex.jiaxiaotong.tv.parent.openlive.propeller.ui.MuteControl;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.RadarLayout;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.player.NiceVideoPlayer;

/**
 * The type bound lets this binder serve the fragment or any subclass, and gives the listeners
 * typed access to the target's fields and handler methods.
 */
public class LiveNetease12nFragment$$ViewBinder<T extends LiveNetease12nFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so that each listener-bearing view can be
        // stored on it as soon as it is found.
        LiveNetease12nFragmentUnbinder<T> unbinder = createUnbinder(target);
        target.progressbar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131886193,
                "field 'progressbar'"), 2131886193, "field 'progressbar'");
        target.rl_topbar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131886407,
                "field 'rl_topbar'"), 2131886407, "field 'rl_topbar'");
        // A single lookup serves both the field cast and the listener, which is why the
        // description names the field and the method together.
        View view = (View) finder.findRequiredView(source, 2131886409, "field 'btn_video' and method 'onFocusChange'");
        target.btn_video = (Button) finder.castView(view, 2131886409, "field 'btn_video'");
        // Only the six button views are stored on the unbinder; plain field views like progressbar
        // are assigned to the target alone.
        unbinder.viewVideo = view;
        // target is declared final so the anonymous listeners can capture it. Every focus listener
        // calls the same onFocusChange, which receives the focused view v to tell the buttons
        // apart.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChange(v, hasFocus);
            }
        });
        View view1 = (View) finder.findRequiredView(source, 2131886412,
                "field 'btn_call', method 'onCall', and method 'onFocusChange'");
        target.btn_call = (Button) finder.castView(view1, 2131886412, "field 'btn_call'");
        unbinder.viewCall = view1;
        // A click calls onCall with no arguments, so the handler cannot see which view fired it.
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onCall();
            }
        });
        // The same button gets both a click and a focus listener; setting one does not replace the
        // other.
        view1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChange(v, hasFocus);
            }
        });
        target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, 2131886230, "field 'tv_title'"),
                2131886230, "field 'tv_title'");
        target.tv_teacher = (TextView) finder.castView((View) finder.findRequiredView(source, 2131886373,
                "field 'tv_teacher'"), 2131886373, "field 'tv_teacher'");
        View view2 = (View) finder.findRequiredView(source, 2131886414,
                "field 'btn_hide', method 'onShowHide', and method 'onFocusChange'");
        target.btn_hide = (Button) finder.castView(view2, 2131886414, "field 'btn_hide'");
        unbinder.viewHide = view2;
        // Unlike onCall and onPickup, onShowHide is handed the clicked view.
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onShowHide(v);
            }
        });
        view2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChange(v, hasFocus);
            }
        });
        target.tv_status = (TextView) finder.castView((View) finder.findRequiredView(source, 2131886411,
                "field 'tv_status'"), 2131886411, "field 'tv_status'");
        target.tv_call = (TextView) finder.castView((View) finder.findRequiredView(source, 2131886413, "field 'tv_call'"),
                2131886413, "field 'tv_call'");
        target.rl_buy_class = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131886859,
                "field 'rl_buy_class'"), 2131886859, "field 'rl_buy_class'");
        // This button gets only a focus listener; a click on it reaches no handler bound here.
        View view3 = (View) finder.findRequiredView(source, 2131886862, "field 'btn_buy_class' and method 'onFocusChange'");
        target.btn_buy_class = (Button) finder.castView(view3, 2131886862, "field 'btn_buy_class'");
        unbinder.viewBuyClass = view3;
        view3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChange(v, hasFocus);
            }
        });
        target.tv_stuCount = (TextView) finder.castView((View) finder.findRequiredView(source, 2131886408,
                "field 'tv_stuCount'"), 2131886408, "field 'tv_stuCount'");
        target.mUpByteCounts = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131886858,
                "field 'mUpByteCounts'"), 2131886858, "field 'mUpByteCounts'");
        target.mDownByteCounts = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131886857,
                "field 'mDownByteCounts'"), 2131886857, "field 'mDownByteCounts'");
        // The field's type is the MuteControl widget, so the view at this id must be that class or
        // a subclass, or castView fails.
        target.rl_teacher_muted = (MuteControl) finder.castView((View) finder.findRequiredView(source, 2131886856,
                "field 'rl_teacher_muted'"), 2131886856, "field 'rl_teacher_muted'");
        // The pickup and refuse buttons are bound the same way: a click handler plus the shared
        // focus handler.
        View view4 = (View) finder.findRequiredView(source, 2131886089,
                "field 'btn_pickup', method 'onPickup', and method 'onFocusChange'");
        target.btn_pickup = (Button) finder.castView(view4, 2131886089, "field 'btn_pickup'");
        unbinder.viewPickup = view4;
        view4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onPickup();
            }
        });
        view4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChange(v, hasFocus);
            }
        });
        View view5 = (View) finder.findRequiredView(source, 2131886582,
                "field 'btn_refuse', method 'onResuse', and method 'onFocusChange'");
        target.btn_refuse = (Button) finder.castView(view5, 2131886582, "field 'btn_refuse'");
        unbinder.viewRefuse = view5;
        view5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is forwarded to onResuse, the method name exactly as the target
                // declares it.
                target.onResuse();
            }
        });
        view5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChange(v, hasFocus);
            }
        });
        target.radarlayout = (RadarLayout) finder.castView((View) finder.findRequiredView(source, 2131886580,
                "field 'radarlayout'"), 2131886580, "field 'radarlayout'");
        target.ll_call_from_teacher = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131886579,
                "field 'll_call_from_teacher'"), 2131886579, "field 'll_call_from_teacher'");
        target.recyclerRight = (RecyclerView) finder.castView((View) finder.findRequiredView(source, 2131886557,
                "field 'recyclerRight'"), 2131886557, "field 'recyclerRight'");
        target.iv_qrcode_app_ly = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131886854,
                "field 'iv_qrcode_app_ly'"), 2131886854, "field 'iv_qrcode_app_ly'");
        target.iv_qrcode_app = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131886855,
                "field 'iv_qrcode_app'"), 2131886855, "field 'iv_qrcode_app'");
        // The player and renderer fields need the layout to hold views of exactly these widget
        // types at their ids.
        target.view_video = (NiceVideoPlayer) finder.castView((View) finder.findRequiredView(source, 2131886436,
                "field 'view_video'"), 2131886436, "field 'view_video'");
        target.view_renderTeacher = (AVChatSurfaceViewRenderer) finder.castView((View) finder.findRequiredView(source,
                2131886553, "field 'view_renderTeacher'"), 2131886553, "field 'view_renderTeacher'");
        // At this point all 27 fields are set, 6 views are stored on the unbinder, 4 click
        // listeners and 6 focus listeners are attached.
        return unbinder;
    }

    /**
     * This protected factory lets a subclass binder supply its own unbinder type. bind calls it
     * once, passing the same target that the listeners capture.
     */
    protected LiveNetease12nFragmentUnbinder<T> createUnbinder(T target) {
        return new LiveNetease12nFragmentUnbinder<>(target);
    }
}

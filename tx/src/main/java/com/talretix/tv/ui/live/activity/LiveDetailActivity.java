/*
 * Loads one course's detail and leads from it to the trial video, the live room and the purchase.
 * initData asks the presenter for the detail, and onLiveDetails stores the first result in
 * liveDetail, fills the views and builds the schedule list. A schedule click or onSkipLivingRoom
 * requests the room, and onLiveRoomInfo starts the matching room screen. The buy button opens
 * BuyListDialog, whose confirm asks extraPresenter for payment info, and onChildrenCouponMoney
 * opens BuyLiveDialog. Each later step reads liveDetail, so the entry points check it first.
 */
package com.talretix.tv.ui.live.activity;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.data.live.LiveDetailPresenter;
import com.talretix.tv.data.live.PayInfoPresenter;
import com.talretix.tv.live.ChildrenCouponContract;
import com.talretix.tv.live.LiveRoomContract;
import com.talretix.tv.model.bean.Children;
import com.talretix.tv.model.bean.ClassSchedule;
import com.talretix.tv.model.bean.Coupon;
import com.talretix.tv.model.bean.JiaZhangKeBiaoListBean;
import com.talretix.tv.model.bean.LiveDetail;
import com.talretix.tv.model.bean.LiveRoomInfo;
import com.talretix.tv.model.bean.MoneyResponse;
import com.talretix.tv.ui.common.listener.DoubleClickListener;
import com.talretix.tv.ui.live.adapter.ScheduleAdapter;
import com.talretix.tv.ui.live.fragment.BuyListDialog;
import com.talretix.tv.ui.live.fragment.BuyLiveDialog;
import com.talretix.tv.ui.mine.fragment.BlurLoginFragment;
import com.talretix.tv.util.ToastUtils;
import com.talretix.tv.widget.MetroRecyclerView;
import com.talretix.tv.widget.focus.FocusLayout;
import com.talretix.tv.widget.metro.EmptyLoadingView;
import com.talretix.tv.widget.player.NiceVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * A live course's detail, opened from the live list with the extras "agr_course_id" and
 * "agr_erp_class_id": title, price, the schedule, the trial video and the buy button.
 */
public class LiveDetailActivity extends CompatHomeKeyActivity2p<LiveDetailPresenter, PayInfoPresenter>
        implements LiveRoomContract.View2, ChildrenCouponContract.View2 {

    NiceVideoPlayer view_video;
    ProgressBar view_progress;
    ImageView view_image;
    TextView view_title;
    TextView view_price;
    TextView view_description;
    TextView view_time;
    TextView view_teacher;
    Button view_buy;
    Button view_play;
    MetroRecyclerView view_recyclerview;
    FocusLayout view_content;
    LinearLayout view_empty;
    View view_click;

    /**
     * Read once in initData and used only for the detail request.
     */
    private String courseId;
    /**
     * Null until onLiveDetails succeeds; the click handlers check it before going on.
     */
    private LiveDetail liveDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_detail;
    }

    @Override
    protected void injectComponent() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        courseId = getIntent().getStringExtra("agr_course_id");
        // Over the whole screen while the purchase's children, coupons and price load.
        loadingView = new EmptyLoadingView(this);
        loadingView.setVisibility(View.GONE);
        ((ViewGroup) findViewById(android.R.id.content)).addView(loadingView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Covers only the detail request; onLiveDetails hides it whatever the result.
        view_progress.setVisibility(View.VISIBLE);
        presenter.loadLiveDetail(courseId);
    }

    @Override
    public void onLiveDetails(int actionCode, String msg, List<LiveDetail> detailList) {
        view_progress.setVisibility(View.GONE);
        // A failure code, a null list or an empty list shows the empty view and leaves liveDetail
        // unset, so later clicks that need it return early.
        if (actionCode != 1 || detailList == null || detailList.isEmpty()) {
            view_empty.setVisibility(View.VISIBLE);
            return;
        }
        // Only the first detail is used.
        liveDetail = detailList.get(0);
        view_empty.setVisibility(View.GONE);
        view_title.setText(liveDetail.getClassName());
        view_description.setText(liveDetail.getAuditionClassTitle());
        // A money count of 0 shows the free label; otherwise the count follows a yuan sign, so 99
        // gives ¥99.
        view_price.setText(liveDetail.getMoneyCount() == 0 ? "免费" : "¥" + liveDetail.getMoneyCount());
        // Buy type 2 hides the buy button, and the same test drives setLimitTrial below and the
        // room's permission flag in onLiveRoomInfo.
        view_buy.setVisibility(liveDetail.getBuyType() == 2 ? View.GONE : View.VISIBLE);
        ArrayList<ClassSchedule> schedules = liveDetail.getClassScheduleList() == null
                ? new ArrayList<ClassSchedule>() : new ArrayList<>(liveDetail.getClassScheduleList());
        ScheduleAdapter adapter = new ScheduleAdapter(this, schedules);
        adapter.setLimitTrial(liveDetail.getBuyType() == 2); // a bought course's replay plays whole, not the trial
        // A live item in the schedule takes the same path as onSkipLivingRoom.
        adapter.setListener(new ScheduleAdapter.LiveClickListener() {
            @Override
            public void onLiveClick() {
                onSkipLivingRoom(null);
            }
        });
        view_recyclerview.setAdapter(adapter);
    }

    /**
     * The room of the course's class: a visitor, limited in time, enters it until the course is bought. Only the
     * NetEase room (platform 0) takes a signed-out viewer; the Agora one asks for login first.
     */
    @Override
    public void onLiveRoomInfo(int actionCode, String msg, LiveRoomInfo liveRoomInfo) {
        // A failure code or any live state other than 1 ends with a toast and no room.
        if (actionCode != 1 || liveRoomInfo.getZhiBoZhuangTai() != 1) {
            ToastUtils.show2("老师未直播");
            return;
        }
        if (liveRoomInfo.getZhiBoPingTai() != 0 && App.getCachedUser() == null) {
            new BlurLoginFragment().show(getSupportFragmentManager(), BlurLoginFragment.class.getSimpleName());
            return;
        }
        // Index 0 exists: in this screen the room request is sent only from onSkipLivingRoom,
        // after it has checked that liveDetail is set and its schedule list is not empty.
        ClassSchedule schedule = liveDetail.getClassScheduleList().get(0);
        // The room screens take the course as this bean, built from the first schedule entry, the
        // room's teacher id and the detail's price.
        JiaZhangKeBiaoListBean course = new JiaZhangKeBiaoListBean();
        course.setBanJiMingCheng(schedule.getClassName());
        course.setKeChengMingCheng(schedule.getCourseName());
        course.setErpDaKeBiaoKeCiUuid(schedule.getErpDaKeBiaoKeCiUuid());
        course.setLaoShiLanvoVexId(liveRoomInfo.getLaoShiLanvovexId());
        course.setKeChengShouJia(liveDetail.getMoneyCount());
        // Permission 1 for buy type 2, otherwise 0, the same test that hides the buy button.
        course.setIsHaveQuanXian(liveDetail.getBuyType() == 2 ? 1 : 0);
        if (liveRoomInfo.getZhiBoPingTai() == 0) {
            LiveRoomActivity2.startLiveWithoutLimit(this, course, liveRoomInfo, liveDetail);
        } else {
            LiveRoomActivity2.startLive(this, course, liveRoomInfo, liveDetail);
        }
    }

    /** The purchase's children, coupons and price: the buy dialog, which makes the order and shows its QR codes. */
    @Override
    public void onChildrenCouponMoney(int actionCode, String msg, List<Children> idList, List<Coupon> couponList, MoneyResponse response) {
        // Hidden before the code check, so a failed load does not leave the screen covered.
        loadingView.showLoading(false);
        if (actionCode != 1) {
            return;
        }
        // The children and coupon lists are passed as new lists; the dismiss and pay callbacks set
        // below do nothing.
        BuyLiveDialog dialog = BuyLiveDialog.newInstance(liveDetail, new ArrayList<>(idList), new ArrayList<>(couponList), response);
        dialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        dialog.setPayCallback(new BuyLiveDialog.PayCallback() {
            @Override
            public void onResult(int code, String message) {
            }
        });
        dialog.show(getSupportFragmentManager(), BuyLiveDialog.class.getSimpleName());
    }

    /** A failed request ends here too (see ProgressSubscriber): the loader goes. */
    @Override
    public void hideLoading() {
        loadingView.showLoading(false);
    }

    /** The trial video: full screen while it plays. */
    void onVideoViewClick(View view) {
        // Only a video that is playing goes full screen; a click before the trial starts does
        // nothing.
        if (view_video.isPlaying()) {
            view_video.enterFullScreen();
        }
    }

    /** The cover or the play button: plays the trial video. */
    void onLiveClick(View view) {
        // Needs a loaded detail with a trial video; otherwise the click is ignored.
        if (liveDetail == null || liveDetail.getAuditionClassVideo() == null) {
            return;
        }
        // The cover is hidden before the player is set up and started.
        view_image.setVisibility(View.GONE);
        view_video.setUp(liveDetail.getAuditionClassVideo(), null);
        view_video.start();
    }

    /** Signed out it asks for login; otherwise it offers the purchase list, as the live room does. */
    void onBuyClick(View view) {
        // The sign-in check comes first, so a signed-out click asks for login even before the
        // detail has loaded.
        if (App.getCachedUser() == null) {
            new BlurLoginFragment().show(getSupportFragmentManager(), BlurLoginFragment.class.getSimpleName());
            return;
        }
        if (liveDetail == null) {
            return;
        }
        BuyListDialog dialog = BuyListDialog.newInstance("", liveDetail);
        dialog.setClickListener(new DoubleClickListener() {
            @Override
            public void onPrimaryClick(View button) {
                // With no schedule entry the confirm does nothing and no loader shows; otherwise
                // the payment info is keyed by the first entry's organization.
                if (liveDetail.getClassScheduleList() != null && !liveDetail.getClassScheduleList().isEmpty()) {
                    loadingView.showLoading(true);
                    ClassSchedule schedule = liveDetail.getClassScheduleList().get(0);
                    // Reads the user id from getCachedUser, and the name and id from
                    // getCachedUser2; the answer comes back in onChildrenCouponMoney.
                    extraPresenter.loadPayInfo(App.getCachedUser().getYongHuId(), App.getCachedUser2().getYongHuMing(),
                            App.getCachedUser2().getYongHuId(), schedule.getOrganizationId());
                }
            }

            @Override
            public void onSecondaryClick(View button) {
            }
        });
        dialog.show(getSupportFragmentManager(), BuyListDialog.class.getSimpleName());
    }

    /** Enters the live room of the course's class. */
    void onSkipLivingRoom(View view) {
        if (liveDetail != null && liveDetail.getClassScheduleList() != null && !liveDetail.getClassScheduleList().isEmpty()) {
            // Requests the room of the first schedule entry with an empty second argument; the
            // answer comes back in onLiveRoomInfo.
            presenter.loadLiveRoom(liveDetail.getClassScheduleList().get(0).getErpDaKeBiaoKeCiUuid(), "");
        }
    }
}

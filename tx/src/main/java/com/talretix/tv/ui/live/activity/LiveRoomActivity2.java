/*
 * Hosts a live class in one fragment container and picks which live fragment to show there. The
 * static launchers fill the shared static extrasBundle and startTime before starting the activity;
 * startLive also sets the WorkerThread credentials. initData builds a first fragment from that
 * bundle, and checkLiveStatus passes the course and teacher ids to presenterA.loadLiveRoom.
 * onLiveRoomInfo acts on a room status: it swaps in a fragment, re-queries while the status is 2,
 * or shows a closing dialog. showBuyDialog starts presenterB.loadPayInfo, onChildrenCouponMoney
 * opens BuyLiveDialog, and either a successful payment or an RxBus DownloadCallback finishes the
 * activity.
 */
package com.talretix.tv.ui.live.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.talretix.tv.R;
import com.talretix.tv.live.ChildrenCouponContract;
import com.talretix.tv.live.LiveRoomContract;
import com.talretix.tv.app.App;
import com.talretix.tv.base.BaseActivity2P;
import com.talretix.tv.data.live.LiveDetailPresenter;
import com.talretix.tv.data.live.PayInfoPresenter;
import com.talretix.tv.model.download.DownloadCallback;
import com.talretix.tv.model.download.DownloadListener;
import com.talretix.tv.model.download.DownloadTask;
import com.talretix.tv.model.bean.Children;
import com.talretix.tv.model.bean.ClassSchedule;
import com.talretix.tv.model.bean.Coupon;
import com.talretix.tv.model.bean.JiaZhangKeBiaoListBean;
import com.talretix.tv.model.bean.LiveDetail;
import com.talretix.tv.model.bean.LiveRoomInfo;
import com.talretix.tv.model.bean.MoneyResponse;
import com.talretix.tv.ui.common.dialog.AutoDismissDialog;
import com.talretix.tv.ui.common.listener.DoubleClickListener;
import com.talretix.tv.ui.live.dialog.CommonDialog;
import com.talretix.tv.ui.live.fragment.BaseAgoraFragment1_13;
import com.talretix.tv.ui.live.fragment.BaseNeteaseFragment_;
import com.talretix.tv.ui.live.fragment.BuyListDialog;
import com.talretix.tv.ui.live.fragment.BuyLiveDialog;
import com.talretix.tv.ui.live.fragment.LiveAgoraFragment1_13;
import com.talretix.tv.ui.live.fragment.LiveNetease121Fragment;
import com.talretix.tv.ui.live.fragment.LiveNetease12nFragment;
import com.talretix.tv.ui.mine.fragment.BlurLoginFragment;
import com.michaelflisar.rxbus2.RxBus;
import com.michaelflisar.rxbus2.RxBusBuilder;
import com.michaelflisar.rxbus2.rx.RxDisposableManager;
import com.sydaren.Utils;
import com.sydaren.model.WorkerThread;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomActivity2 extends BaseActivity2P<LiveDetailPresenter, PayInfoPresenter> implements LiveRoomContract.View2,
        ChildrenCouponContract.View2, BaseAgoraFragment1_13.FragmentCallback, BaseNeteaseFragment_.Callback {

    private static final String TAG = LiveRoomActivity2.class.getSimpleName();
    /**
     * Shared between the static launchers and the instance. initData, checkLiveStatus,
     * onLiveRoomInfo and showBuyDialog all read it. It is cleared in onDestroy unless a newer
     * launch has replaced it.
     */
    static Bundle extrasBundle = null;
    /**
     * Snapshot of extrasBundle taken in initData. Example: this instance reads bundle X, then a
     * later startLive sets bundle Y; this instance's onDestroy sees Y != X and leaves Y in place.
     */
    Bundle ownExtrasBundle;
    /**
     * Static launch time in ms, set right after startActivity; onLiveRoomInfo subtracts it from
     * the current time to shorten the visitor limit.
     */
    private static long startTime;
    /**
     * Read from the bundle in showBuyDialog and used later by the BuyListDialog click and by
     * onChildrenCouponMoney.
     */
    LiveDetail liveDetail;
    /**
     * Read from the bundle by checkLiveStatus, then replaced by every onLiveRoomInfo reply.
     */
    LiveRoomInfo roomInfo;

    JiaZhangKeBiaoListBean courseBean;//课程信息
    /**
     * Dialog from the status 3 branch; onDestroy dismisses it if it is still showing.
     */
    private Dialog dialog;
    private ProgressBar progressBar;
    /**
     * The last fragment put into R.id.fragment_container; onExit checks its type to decide whether
     * to call release().
     */
    private Fragment currentFragment;
    private AutoDismissDialog loadingDialog;
    /**
     * Set and cleared only inside runOnUiThread blocks, so the status 2 loading dialog is shown
     * once and dismissed once.
     */
    private boolean isLoadingShown = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_room2_2;
    }

    @Override
    protected void initData() {
        // The subscription is bound to this activity and is removed by
        // RxDisposableManager.unsubscribe in onDestroy.
        registerRxBus();//订阅
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        emptyView3 = createEmptyView5(LiveRoomActivity2.this, (RelativeLayout) findViewById(R.id.content));

        // Taken before any fragment is built, so onDestroy can tell whether the static bundle
        // still belongs to this instance.
        ownExtrasBundle = extrasBundle;
        if (extrasBundle != null) {
            // getInt returns 0 when SDKTYPE is absent, so such a bundle takes the else branch,
            // just as startLiveWithoutLimit's value 2 does.
            int sdkType = extrasBundle.getInt("SDKTYPE");
            if (sdkType == 1) {//声网
                FragmentManager fragmentManager = getSupportFragmentManager();
                LiveAgoraFragment1_13 frag = LiveAgoraFragment1_13.newInstance(extrasBundle);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment_container, frag).commit();
                currentFragment = frag;
            } else {//网易云
                // If the room info is missing, no fragment is added here and the container stays
                // empty until onLiveRoomInfo adds one.
                LiveRoomInfo info = (LiveRoomInfo) extrasBundle.getSerializable("EXTRA_CHANNEL_LIVE_ROOM_INFO");
                if (info != null) {
                    // A null pinKeLeiXing counts as 0 and is written back with setPinKeLeiXing
                    // before the bundle goes to the fragment.
                    Integer pinKeLeiXing = info.getPinKeLeiXing() == null ? 0 : info.getPinKeLeiXing();
                    info.setPinKeLeiXing(pinKeLeiXing);
                    if (pinKeLeiXing == 0) {//1v1
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        LiveNetease121Fragment neteaseFrag_1v1 = LiveNetease121Fragment.newInstance(extrasBundle);
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.fragment_container, neteaseFrag_1v1).commit();
                        currentFragment = neteaseFrag_1v1;
                    } else {//1vn
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        LiveNetease12nFragment neteaseFrag_1v2 = LiveNetease12nFragment.newInstance(extrasBundle);
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.fragment_container, neteaseFrag_1v2).commit();
                        currentFragment = neteaseFrag_1v2;
                    }
                }

            }

        }
    }

    @Override
    protected void initViews() {
        buildComponent().inject(this);
    }


    @Override
    protected void onDestroy() {
        // Drops the RxBus subscription from registerRxBus before the base class tears down.
        RxDisposableManager.unsubscribe(this);
        super.onDestroy();
        // Compares references, not contents: only the exact bundle object this instance read gets
        // cleared.
        if (extrasBundle == ownExtrasBundle) {
            extrasBundle = null;
        }
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }


    /**
     * 声网直播
     *
     * @param context
     * @param liveCourse
     * @param liveRoomInfo
     * @param liveDetail
     */
    public static void startLive(Context context, JiaZhangKeBiaoListBean liveCourse,
                                 LiveRoomInfo liveRoomInfo, LiveDetail liveDetail) {
        extrasBundle = new Bundle();
        extrasBundle.putInt("SDKTYPE", 1);//声网
        extrasBundle.putSerializable("EXTRA_CHANNEL_LIVE_INFO", liveCourse);//课程信息
        extrasBundle.putSerializable("EXTRA_CHANNEL_LIVE_ROOM_INFO", liveRoomInfo);//房间信息
        extrasBundle.putParcelable("EXTRA_VISITOR_LIVE_COURSE_DETAIL", liveDetail);//购买信息

        //无权限且非免费时判定游客, 限时5分钟
        boolean v1 = liveCourse.getIsHaveQuanXian() != 1; //权限
        boolean v2 = liveCourse.getKeChengShouJia() == 0; //免费
        if (v1 && !v2) {
            int limitTime = 5 * 60 * 1000;
            extrasBundle.putInt("EXTRA_VISITOR_LIMIT_TIME", limitTime);
        }

        // The extras also go into the intent, but initData reads the static extrasBundle, not the
        // intent.
        Intent intent = new Intent();
        intent.putExtras(extrasBundle);
        intent.setClass(context, LiveRoomActivity2.class);
        // With FLAG_ACTIVITY_SINGLE_TOP, an instance already on top receives this intent through
        // onNewIntent instead of a new instance being created. The static bundle has already been
        // replaced in either case.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The static WorkerThread credentials are set from this room info before the activity
        // starts; a null liveRoomInfo throws here, after extrasBundle has already been replaced.
        WorkerThread.APPID = liveRoomInfo.getLiveAppId();
        WorkerThread.APPCERTIFICATE = liveRoomInfo.getLiveAppKey();
        context.startActivity(intent);
        // startActivity only queues the launch, so the visitor countdown that onLiveRoomInfo uses
        // is measured from this point.
        startTime = System.currentTimeMillis();
    }


    /**
     * 网易直播
     *
     * @param context
     * @param liveCourse
     * @param liveRoomInfo
     * @param liveDetail
     */
    public static void startLiveWithoutLimit(Context context, JiaZhangKeBiaoListBean liveCourse,
                                             LiveRoomInfo liveRoomInfo, LiveDetail liveDetail) {
        extrasBundle = new Bundle();
        // SDKTYPE 2 sends initData down the branch that reads the room info from the bundle.
        extrasBundle.putInt("SDKTYPE", 2);//网易
        extrasBundle.putSerializable("EXTRA_CHANNEL_LIVE_INFO", liveCourse);//课程信息
        extrasBundle.putSerializable("EXTRA_CHANNEL_LIVE_ROOM_INFO", liveRoomInfo);//房间信息
        extrasBundle.putParcelable("EXTRA_VISITOR_LIVE_COURSE_DETAIL", liveDetail);//购买信息

        //无权限且非免费时判定游客, 限时5分钟
        boolean v1 = liveCourse.getIsHaveQuanXian() != 1; //权限
        boolean v2 = liveCourse.getKeChengShouJia() == 0; //免费
        if (v1 && !v2) {
            int limitTime = 5 * 60 * 1000;
            extrasBundle.putInt("EXTRA_VISITOR_LIMIT_TIME", limitTime);
        }

        // No extras are put on this intent and the WorkerThread credentials are left unchanged;
        // the new activity gets its data from the static extrasBundle.
        Intent intent = new Intent();
        intent.setClass(context, LiveRoomActivity2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the static bundle, which may by now belong to a newer launch, under the key temp.
        outState.putBundle("temp", extrasBundle);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores only when the static field is empty, for example after the process was
        // recreated or another instance's onDestroy cleared it; a static bundle that is already
        // set is never overwritten.
        if (extrasBundle == null) {
            extrasBundle = savedInstanceState.getBundle("temp");
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }


    @Override
    public void onExit() {
        // Only the two LiveNetease fragment types get release(); a LiveAgoraFragment1_13 gets no
        // extra call before finish.
        if (currentFragment instanceof LiveNetease121Fragment) {
            ((LiveNetease121Fragment) currentFragment).release();
        }
        if (currentFragment instanceof LiveNetease12nFragment) {
            ((LiveNetease12nFragment) currentFragment).release();
        }
        finish();
    }

    /**
     * Fragments ask for a fresh room status through this callback; it runs the same query as the
     * status 2 loop.
     */
    @Override
    public void requestLiveStatus() {
        checkLiveStatus();
    }

    /**
     * 检查老师的直播间状态
     */
    private void checkLiveStatus() {
        Log.i(TAG, "正在检查老师直播状态...");

        if (App.getCachedUser() != null) {
            App.getCachedUser().getUserId();
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });

        // Nothing is requested while the static bundle is null.
        if (extrasBundle != null) {
            roomInfo = (LiveRoomInfo) extrasBundle.getSerializable("EXTRA_CHANNEL_LIVE_ROOM_INFO");
            courseBean = (JiaZhangKeBiaoListBean) extrasBundle.getSerializable("EXTRA_CHANNEL_LIVE_INFO");
            // A bundle without EXTRA_CHANNEL_LIVE_INFO leaves courseBean null and throws here.
            // Otherwise the course uuid and the teacher id, turned into a String, are the two keys
            // sent to presenterA.
            String erpDaKeBiaoKeCiUuid = courseBean.getErpDaKeBiaoKeCiUuid();
            presenterA.loadLiveRoom(erpDaKeBiaoKeCiUuid, String.valueOf(courseBean.getLaoShiLanvoVexId()));
        }
    }


    @Override
    public void onLiveDetails(int resultCode, String message, List<LiveDetail> record) {

    }

    @Override
    public void onLiveRoomInfo(int resultCode, String message, LiveRoomInfo liveRoomInfo) {
        // The reply is stored in the bundle before resultCode is checked, so even a failed reply
        // replaces the room info that later fragments and checkLiveStatus read.
        roomInfo = liveRoomInfo;
        extrasBundle.putSerializable("EXTRA_CHANNEL_LIVE_ROOM_INFO", roomInfo);
        if (resultCode == 1) {
            if (roomInfo.getZhiBoZhuangTai() == 1) {//1=开启  2=切换直播间 3=关闭
                //判断直播平台 【网易(0)、声网(其他)】
                if (roomInfo.getZhiBoPingTai() == 0) { //网易
                    // The visitor limit is shortened by the time since launch. Example: 40000 ms
                    // after startTime it becomes 300000 - 40000 = 260000. After more than 300000
                    // ms, the stored value is negative.
                    if (extrasBundle.containsKey("EXTRA_VISITOR_LIMIT_TIME")) {
                        long delay = System.currentTimeMillis() - startTime;
                        extrasBundle.putInt("EXTRA_VISITOR_LIMIT_TIME", (int) ((5 * 60 * 1000) - delay));
                    }
                    // Same null-to-0 rule as in initData; replace() swaps out whatever fragment
                    // initData or an earlier reply put in the container.
                    Integer pinKeLeiXing = roomInfo.getPinKeLeiXing() == null ? 0 : roomInfo.getPinKeLeiXing();
                    roomInfo.setPinKeLeiXing(pinKeLeiXing);
                    if (pinKeLeiXing == 0) {//1对1
                        FragmentManager manager = getSupportFragmentManager();
                        LiveNetease121Fragment frag = LiveNetease121Fragment.newInstance(extrasBundle);
                        FragmentTransaction transaction = manager.beginTransaction();
                        transaction.replace(R.id.fragment_container, frag).commit();
                        currentFragment = frag;
                    } else {//1对多
                        FragmentManager manager = getSupportFragmentManager();
                        LiveNetease12nFragment frag = LiveNetease12nFragment.newInstance(extrasBundle);
                        FragmentTransaction transaction = manager.beginTransaction();
                        transaction.replace(R.id.fragment_container, frag).commit();
                        currentFragment = frag;
                    }
                } else {//声网
                    if (extrasBundle.containsKey("EXTRA_VISITOR_LIMIT_TIME")) {
                        long delay = System.currentTimeMillis() - startTime;
                        extrasBundle.putInt("EXTRA_VISITOR_LIMIT_TIME", (int) ((5 * 60 * 1000) - delay));
                    }
                    FragmentManager manager = getSupportFragmentManager();
                    // The credentials for the LiveAgoraFragment1_13 path are refreshed from this
                    // reply before that fragment is created.
                    WorkerThread.APPID = roomInfo.getLiveAppId();
                    WorkerThread.APPCERTIFICATE = roomInfo.getLiveAppKey();
                    LiveAgoraFragment1_13 frag = LiveAgoraFragment1_13.newInstance(extrasBundle);
                    manager.beginTransaction().replace(R.id.fragment_container, frag).commit();
                    currentFragment = frag;
                }
                // Hides the progress bar. If the status 2 branch showed the loading dialog, it
                // also dismisses it and resets isLoadingShown, so a later status 2 can show it
                // again.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        if (loadingDialog != null && isLoadingShown) {
                            isLoadingShown = false;
                            loadingDialog.dismiss();
                        }
                    }
                });
            } else if (roomInfo.getZhiBoZhuangTai() == 2) {
                // Created once, then reused across repeated status 2 replies.
                if (loadingDialog == null) {
                    loadingDialog = AutoDismissDialog.newInstance(
                            "老师正在切换直播间,\n           请稍后...");
                }
                if (loadingDialog != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The flag keeps repeated status 2 replies from showing the dialog a
                            // second time.
                            if (!isLoadingShown) {
                                isLoadingShown = true;
                                loadingDialog.showDialog(getFragmentManager());
                            }
                        }
                    });
                }
                // Queries again at once. The loop ends when a reply carries status 1 or 3, any
                // other status, or a failed resultCode, or when the static bundle is null.
                checkLiveStatus();//重新查询直播状态

            } else if (roomInfo.getZhiBoZhuangTai() == 3) {
                //直播关闭
                if (dialog == null || !dialog.isShowing()) {
                    progressBar.setVisibility(View.GONE);
                    // The activity ends from the dismiss listener, so it finishes however the
                    // dialog is closed.
                    dialog = new CommonDialog.Builder(this).setMessage("老师已退出直播间").hideNegativeButton().setOnDismissListener(
                            new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    RxBus.get().send(new DownloadTask());
                                    finish();
                                }
                            }).create();
                    dialog.show();
                }
            }

        } else {
            progressBar.setVisibility(View.GONE);
            // The toast uses the message inside liveRoomInfo, not the message parameter.
            Utils.showToast(LiveRoomActivity2.this, liveRoomInfo.getMessage());
        }
    }

    /**
     * 返回的优惠金额
     */
    @Override
    public void onChildrenCouponMoney(int resultCode, String message,
                                      List<Children> data_Children,
                                      List<Coupon> data_Coupon,
                                      MoneyResponse moneyResponse) {
        // Runs for every result, before resultCode is checked; showBuyDialog put emptyView3 into
        // loading with showLoading(true).
        emptyView3.showResult(true, false);
        if (resultCode == 1) {
            // liveDetail is the one stored by showBuyDialog. The lists are cast to ArrayList,
            // which throws ClassCastException for any other List type.
            BuyLiveDialog buyDialog = BuyLiveDialog.newInstance(liveDetail, (ArrayList<Children>) data_Children, (ArrayList<Coupon>) data_Coupon, moneyResponse);
            buyDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
            buyDialog.setPayCallback(new BuyLiveDialog.PayCallback() {
                @Override
                public void onResult(int code, String msg) {
                    // Only code 1 schedules anything, and other codes leave the room open. The
                    // Handler uses the looper of the thread running onResult and fires after 4000
                    // ms.
                    if (code == 1) {
                        //4秒后退出直播间
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent("BROADCAST_BUY_COURSE_SUCCEED");
                                sendBroadcast(intent);
                                finish();
                            }
                        }, 4000);

                    }
                }
            });
            buyDialog.show(getSupportFragmentManager(), BuyLiveDialog.class.getSimpleName());
        }
    }


    /**
     * 未登录时弹出登录, 否则弹出购买列表
     */
    public void showBuyDialog() {
        // With no cached user, the login fragment is shown and the buy list is not opened.
        if (App.getCachedUser() == null) {
            BlurLoginFragment blurFragment = new BlurLoginFragment();
            blurFragment.show(getSupportFragmentManager(), BlurLoginFragment.class.getSimpleName());
        } else {
            // Takes the course detail that the launchers put into the bundle. A null value returns
            // silently, and a buyType of 2 opens nothing.
            liveDetail = extrasBundle.getParcelable("EXTRA_VISITOR_LIVE_COURSE_DETAIL");
            if (liveDetail == null) return;
            else if (liveDetail.getBuyType() != 2) {
                BuyListDialog dpf = BuyListDialog.newInstance("", liveDetail);
                dpf.setClickListener(new DoubleClickListener() {
                    @Override
                    public void onPrimaryClick(View button) {
                        // Without a schedule list the click does nothing. Otherwise only the first
                        // schedule's organization id is used, together with user ids from both
                        // cached user objects.
                        if (liveDetail.getClassScheduleList() != null && !liveDetail.getClassScheduleList().isEmpty()) {
                            //支付
                            emptyView3.showLoading(true);
                            ClassSchedule schedule = liveDetail.getClassScheduleList().get(0);
                            String organizationId = schedule.getOrganizationId();
                            presenterB.loadPayInfo(App.getCachedUser().getYongHuId(), App.getCachedUser2().getYongHuMing(),
                                    App.getCachedUser2().getYongHuId(), organizationId);
                        }
                    }

                    @Override
                    public void onSecondaryClick(View button) {

                    }
                });
                dpf.show(getSupportFragmentManager(), BuyListDialog.class.getSimpleName());
            }

        }
    }

    /**
     * Every DownloadCallback on the bus is answered with a DownloadListener event, and then this
     * activity finishes. withBound ties the subscription to this activity, so onDestroy's
     * unsubscribe call removes it.
     */
    private void registerRxBus() {
        RxBusBuilder.create(DownloadCallback.class)
                .withBound(this)
                .subscribe(new Consumer<DownloadCallback>() {
                    @Override
                    public void accept(DownloadCallback downloadCallback) throws Exception {
                        RxBus.get().send(new DownloadListener());
                        finish();
                    }
                });
    }

}

/*
 * Runs one live class screen on a TV. The teacher's stream plays in a video player until the
 * real-time channel renders the teacher's first frame; after that a dedicated renderer shows it,
 * and other participants appear as tiles in a side list. The student can ask to speak, answer or
 * refuse a teacher's call, and react to mute, kick, hang-up and join-type messages; these handlers
 * share the `calling`, `meOnMic`, `teacherBusy` and `joinType` flags. Setup runs from
 * `onCreateView`: injection, inflation, binding, reading the arguments, QR code, visitor limits,
 * then entering the chat room. Teardown runs through `exitLive` or `onDestroy`, and both end by
 * logging out.
 */
package com.talretix.tv.ui.live.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.app.AppConstants;
import com.talretix.tv.live.LivingNumContract;
import com.talretix.tv.component2.FragmentComponent;
import com.talretix.tv.component2.FragmentInjector;
import com.talretix.tv.di.module.FragmentHolder;
import com.talretix.tv.model.bean.JiaZhangKeBiaoListBean;
import com.talretix.tv.model.bean.LiveRoomInfo;
import com.talretix.tv.model.bean.LivingNum;
import com.talretix.tv.data.live.LivingNumPresenter;
import com.talretix.tv.ui.common.dialog.AutoDismissSupportDialog;
import com.talretix.tv.ui.live.activity.LiveRoomActivity2;
import com.talretix.tv.ui.live.adapter.VideoGridAdapter;
import com.talretix.tv.ui.live.dialog.CommonDialog;
import com.talretix.tv.ui.live.dialog.MuteDialogFragment;
import com.talretix.tv.util.LogUtils;
import com.talretix.tv.util.TimerHandler;
import com.talretix.tv.util.ToastUtils;
import com.talretix.tv.widget.RadarLayout;
import com.talretix.tv.widget.player.NiceVideoPlayer;
import com.netease.base.util.log.LogUtil;
import com.netease.entertainment.constant.LiveType;
import com.netease.entertainment.helper.ChatRoomMemberCache;
import com.netease.entertainment.helper.MicHelper;
import com.netease.im.session.ModuleProxy;
import com.netease.neliveplayer.NELivePlayer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoCapturerFactory;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.thirdparty.video.VideoPlayer;
import com.sydaren.Utils;
import com.sydaren.model.StringMessage;
import com.sydaren.propeller.ui.MuteControl;
import com.zxing.encoding.EncodingHandler;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements three callback sets: the living-count view (`onLivingNum`, `showMessage`,
 * `hideLoading`), `AVChatManager` state events (registered in `initViews`, unregistered in
 * `onDestroyView`), and the player proxy (`onInfo`, `onPrepared` and the rest). The message
 * handlers inherited from the base class drive the call state.
 */
public class LiveNetease12nFragment extends BaseNeteaseFragment_ implements LivingNumContract.View2, ModuleProxy, AVChatStateObserver, VideoPlayer.VideoPlayerProxy {
    /**
     * Message code 100 sent when a teacher call arrives. The handler turns it into a 20 s delayed
     * `pickupTimeoutTask`, so the timeout counts from when the message is handled. `onPickup` and
     * `onResuse` remove both the message and the runnable, because either one may still be
     * pending.
     */
    private int retryMessageWhat = 100;
    /**
     * Drives living-count polling. `updateLivingNumLevel` replaces it whenever the level changes,
     * and `onDestroyView` cancels it so no task calls the presenter after it is detached.
     */
    Timer pollTimer;
    Timer hideTimer;
    /*
    * From bundle
    * */
    Bundle arguments;
    /**
     * Source of the title, teacher name and id, lesson uuid, price and permission flag. The QR
     * payload and the visitor rules are built from it.
     */
    JiaZhangKeBiaoListBean classInfo;
    /**
     * Supplies the live channel name, app key and app id copied into inherited fields during
     * `initCourseInfo`.
     */
    LiveRoomInfo liveRoomInfo;
    /*
    * VideoPlay
    * */
    @BindView(R.id.view_video)
    NiceVideoPlayer view_video;
    @BindView(R.id.view_renderTeacher)
    AVChatSurfaceViewRenderer view_renderTeacher;
    @BindView(R.id.btn_call)
    Button btn_call;
    @BindView(R.id.btn_hide)
    Button btn_hide;
    @BindView(R.id.btn_video)
    Button btn_video;
    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.tv_hide)
    TextView tv_hide;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_stuCount)
    TextView tv_stuCount;
    @BindView(R.id.mDownByteCounts)
    ImageView mDownByteCounts;
    @BindView(R.id.mUpByteCounts)
    ImageView mUpByteCounts;
    /**
     * The 20 s wait for a call request. It is cancelled on hang-up, when the channel is joined, on
     * a decline and on destroy, so `onFinish` reports a busy teacher only when none of these came
     * first.
     */
    private CountDownTimer callTimer;
    /**
     * Set when the wait expires or the teacher declines, and cleared when a new wait starts. It
     * stops `onCallAnswer` from showing a second busy dialog after the countdown has already shown
     * one.
     */
    private boolean teacherBusy;
    /**
     * Dialog shown after this user is kicked. The reference is kept so the delayed auto-dismiss
     * and `onDestroy` can close it.
     */
    private CommonDialog kickDialog;
    @BindView(R.id.tv_teacher)
    TextView tv_teacher;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_call_from_teacher)
    LinearLayout ll_call_from_teacher;
    @BindView(R.id.btn_pickup)
    Button btn_pickup;
    @BindView(R.id.btn_refuse)Button btn_refuse;

    @BindView(R.id.rl_topbar)
    RelativeLayout rl_topbar;
    @BindView(R.id.btn_buy_class)
    Button btn_buy_class;
    @BindView(R.id.rl_buy_class)
    RelativeLayout rl_buy_class;
    /**
     * Started only for users without permission on a priced course. When it finishes, the room
     * closes 3 s later.
     */
    private CountDownTimer visitorCountdown;
    @BindView(R.id.iv_qrcode_app)
    ImageView iv_qrcode_app;
    @BindView(R.id.iv_qrcode_app_ly)
    LinearLayout iv_qrcode_app_ly;

    /**
     * True from sending a call request until the channel is joined, the wait expires, the teacher
     * declines, or a hang-up. `onCall` reads it, with `isOnMic()`, to choose between hanging up
     * and asking.
     */
    private boolean calling;
    /**
     * Mirrors the last `onShowHide` toggle. Renderers created later read it, so new tiles match
     * the current visibility and z-order.
     */
    private boolean topbarHidden;
    /**
     * Injected in `onCreateView`, attached in `onViewCreated` and detached in `onDestroyView`. The
     * polling task calls it from a `Timer` thread.
     */
    protected LivingNumPresenter presenter;

    /**
     * Inflated layout. `onFocusChange`, `onShowHide` and `onTeacherCalling` look up unbound labels
     * in it by id.
     */
    View rootView;

    // Shown when the teacher's incoming call is not answered in time
    Runnable pickupTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // Fading to alpha 0 also disarms `onPickup` and `onResuse`, since both ignore presses
            // while the panel's alpha is 0.
            ll_call_from_teacher.animate().alpha(0).start();
            btn_pickup.setFocusable(false);
            btn_refuse.setFocusable(false);
            Utils.showToast(activity, "未接听老师呼叫");
            btn_call.requestFocus();
        }
    };

    /**
     * Toggles between asking and hanging up. An active request or an active mic both count as "in
     * a call", so one button serves both states.
     */
    @OnClick public void onCall(){
        // toggleCall branches on isOnMic, so it must run before meOnMic is cleared below.
        if (isCalling() || isOnMic()) {
            hangUp();
            calling = false;
            meOnMic = false;
            // Without this cancel, the countdown would still fire `onFinish` later and show a busy
            // dialog after the user has already hung up.
            if (callTimer != null) {
                callTimer.cancel();
            }
            tv_status.setVisibility(View.INVISIBLE);

        } else {
            // Setting `calling` first makes the next press take the hang-up branch. The countdown
            // started below flips it back after 20 s if no answer arrives.
            calling = true;
            meOnMic = false;
            applyCall();
            startCallCountdown();
            tv_status.setVisibility(View.VISIBLE);
            tv_call.setText(getResources().getString(R.string.hang_up));
            btn_call.setBackgroundResource(R.drawable.icon_handup);
        }


    }
    /**
     * Answers a pending teacher call. The alpha check makes presses do nothing unless the call
     * panel is showing.
     */
    @OnClick public void onPickup(){
        if(ll_call_from_teacher.getAlpha() != 0){
            // Both are removed because the timeout may still be a queued message or already a
            // posted runnable, depending on whether the handler has run.
            handler.removeMessages(retryMessageWhat);
            handler.removeCallbacks(pickupTimeoutTask);
            // The acceptance is sent before joining, and the panel is hidden and made unfocusable
            // so D-pad focus cannot land on it again.
            answerCall(true);
            joinAvChannel();
            ll_call_from_teacher.animate().alpha(0).start();
            btn_pickup.setFocusable(false);
            btn_refuse.setFocusable(false);
        }
    }
    /**
     * Refuses a pending teacher call with the same alpha guard and timeout removal as `onPickup`,
     * then sends `answerCall(false)` after the panel is disabled.
     */
    @OnClick public void onResuse(){
        if(ll_call_from_teacher.getAlpha() != 0){
            handler.removeMessages(retryMessageWhat);
            handler.removeCallbacks(pickupTimeoutTask);
            Utils.showToast(activity,"已拒绝老师来电");
            ll_call_from_teacher.animate().alpha(0).start();
            btn_pickup.setClickable(false);
            btn_pickup.setFocusable(false);
            btn_refuse.setFocusable(false);
            answerCall(false);
        }
    }
    /**
     * Enlarges the focused button to 110% and shows only that button's label; losing focus
     * restores the scale and hides the label. Any exception, for example from a view without a
     * parent, is caught and printed.
     */
    @OnFocusChange public void onFocusChange(View root, boolean hasFocus){
        try {
            if (rootView != null) {
                if (hasFocus) {
                    root.animate().scaleX(1.1f).scaleY(1.1f).start();
                } else {
                    root.animate().scaleX(1.0f).scaleY(1.0f).start();
                }
                // The label's visibility follows focus: focusing `btn_call` shows `tv_call`, and
                // leaving it makes `tv_call` invisible.
                int hide = hasFocus ? View.VISIBLE : View.INVISIBLE;
                switch (root.getId()) {
                    case R.id.btn_pickup:
                        rootView.findViewById(R.id.tv_pickup).setVisibility(hide);
                        break;
                    case R.id.btn_refuse:
                        rootView.findViewById(R.id.tv_refuse).setVisibility(hide);
                        break;
                    case R.id.btn_video:
                        rootView.findViewById(R.id.tv_play).setVisibility(hide);
                        break;
                    case R.id.btn_call:
                        tv_call.setVisibility(hide);
                        break;
                    case R.id.btn_hide:
                        rootView.findViewById(R.id.tv_hide).setVisibility(hide);
                        break;
                }
                // The parent is asked to lay out again so the label visibility change takes
                // effect.
                root.getParent().requestLayout();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    // Animates the waiting text and gives up after 20 seconds
    private void startCallCountdown() {
        // Cleared here so that a decline arriving during this new request still shows the busy
        // dialog once.
        teacherBusy = false;
        final String waitingText = getResources().getString(R.string.call_waiting);
        // 20000 ms at 500 ms ticks. `tick` starts at -2 and the text changes at 0, 2, 4 and 6,
        // after which it returns to -2. Traced: the 2nd tick shows the base text, the 4th adds
        // ".", the 6th "..", the 8th "...", and two ticks later the base text shows again, so each
        // frame lasts 1 s and a cycle lasts 4 s.
        callTimer = new CountDownTimer(20000, 500) {
            String statusText;
            int tick = -2;

            @Override
            public void onTick(long l) {
                // The timer keeps running on its own schedule, so the view is updated only while
                // the fragment is still added.
                if (isAdded()) {
                    tick++;
                    if (tick == 0) {
                        statusText = waitingText;
                        tv_status.setText(statusText);
                    } else if (tick == 2) {
                        statusText = waitingText + ".";
                        tv_status.setText(statusText);
                    } else if (tick == 4) {
                        statusText = waitingText + "..";
                        tv_status.setText(statusText);
                    } else if (tick == 6) {
                        statusText = waitingText + "...";
                        tv_status.setText(statusText);
                        tick = -2;
                    }
                }
            }

            @Override
            public void onFinish() {
                // Expiry counts as the teacher being busy: the request is withdrawn, the button
                // goes back to the ask state, and a dialog shows for 3 s. `teacherBusy` makes a
                // later decline skip its own dialog.
                if (isAdded()) {
                    teacherBusy = true;
                    try {
                        cancelCallRequest();
                        tv_status.setText("");
                        btn_call.setBackgroundResource(R.drawable.icon_ask2);
                        calling = false;
                        meOnMic = false;
                        tv_call.setText(getResources().getString(R.string.ask));
                        AutoDismissSupportDialog.newInstance(getResources().getString(R.string.teacher_is_busying)).showDialog(getChildFragmentManager(), 3000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        callTimer.start();
    }
    /**
     * Shows or hides the top bar and QR code together. Student tiles follow them, while renderers
     * for which `isTeacherUser` is true are left alone.
     */
    @OnClick public void onShowHide(View view){
        int changeTag = rl_topbar.getVisibility() == View.VISIBLE?View.INVISIBLE:View.VISIBLE;
        rl_topbar.setVisibility(changeTag);
        iv_qrcode_app_ly.setVisibility(changeTag);
        boolean hide = rl_topbar.getVisibility()!=View.VISIBLE;
        if(hide){
            recyclerRight.setVisibility(View.GONE);
            // `GONE` alone is not enough for these tiles: on-top media surfaces draw above the
            // rest of the window, so their z-order is lowered together with the visibility. The
            // keys must parse as integers.
            for(Map.Entry<String,AVChatSurfaceViewRenderer> entry : renderers.entrySet()){
                int uid  = Integer.valueOf(entry.getKey());
                SurfaceView renderer = entry.getValue();
                if(!isTeacherUser(uid)){
                    renderer.setZOrderOnTop(false);
                    renderer.setZOrderMediaOverlay(false);
                    renderer.setVisibility(View.GONE);
                }
            }
        }else{
            recyclerRight.setVisibility(View.VISIBLE);
            for(Map.Entry<String,AVChatSurfaceViewRenderer> entry : renderers.entrySet()){
                int uid  = Integer.valueOf(entry.getKey());
                SurfaceView renderer = entry.getValue();
                if(!isTeacherUser(uid)){
                    renderer.setZOrderOnTop(true);
                    renderer.setZOrderMediaOverlay(true);
                    renderer.setVisibility(View.VISIBLE);
                }
            }
        }
        topbarHidden = hide;
        TextView tv_hide = (TextView)rootView.findViewById(R.id.tv_hide);
        // The view's tag, keyed by its own id, holds a 0/1 flip. First press: tag null counts as
        // 0, so the text becomes "show", the icon `icon_show2`, and the tag 1. Second press: the
        // text becomes "hide", the icon `icon_hide2`, and the tag 0.
        int tag = view.getTag(view.getId()) == null?0:(int)view.getTag(view.getId());
        tv_hide.setText(tag == 0?getResources().getString(R.string.show):getResources().getString(R.string.hide));
        view.setBackgroundResource(tag == 0?R.drawable.icon_show2:R.drawable.icon_hide2);
        view.setTag(view.getId(),tag == 0?1:0);
    }
    /**
     * Drives the status text while on the mic. It is started by `startCallWithSession` and stopped
     * in `setupViewsState` and `onDestroy`.
     */
    private TimerHandler statusTicker;
    VideoGridAdapter recyclerAdapter;
    /**
     * Tiles added to the adapter, keyed by uid. `onMuteAudioMessage` mutes every key here, and
     * `closeRemoteViews` removes every key when a call ends.
     */
    HashMap<Integer, VideoGridAdapter.VideoItem> streamItems = new HashMap<>();
    /**
     * Last mute state received per uid. Tiles created later read it through `isUserAudioMuted`, so
     * a user who joins after being muted still shows as muted.
     */
    HashMap<Integer, Boolean> muteStates = new HashMap<>();

    @BindView(R.id.recycler_right)
    RecyclerView recyclerRight;
    @BindView(R.id.progressbar)
    RelativeLayout progressbar;
    @BindView(R.id.rl_teacher_muted)
    MuteControl rl_teacher_muted;
    /**
     * Display size read in `onCreate`. It sizes the side list and fits the teacher renderer.
     */
    private int screenWidth;
    private int screenHeight;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };
    /**
     * Last level passed to the presenter, stored as `type-1`. It starts at -1, so a call with
     * `type` 0 gives -1, matches, and starts no polling.
     */
    private int currentUid = -1;
    /**
     * Created in `initCourseInfo` on the thread that builds the views. It carries the pickup
     * timeout, focus recalls, the delayed visitor exit and the kick dismissal, and `onDestroy`
     * clears all of them.
     */
    private Handler handler;
    /**
     * Created on the first join and kept, so later joins reuse the same capturer.
     */
    private AVChatCameraCapturer cameraCapturer;

    public static LiveNetease12nFragment newInstance(Bundle arguments) {
        LiveNetease12nFragment liveNetease5v5Fragment = new LiveNetease12nFragment();
        liveNetease5v5Fragment.setArguments(arguments);
        return liveNetease5v5Fragment;
    }
    @Override
    protected void initData() {
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both dimensions come from the application context's display size before any view is
        // built.
        screenWidth = Utils.getDisplaySize(activity.getApplicationContext()).x;
        screenHeight = Utils.getDisplaySize(activity.getApplicationContext()).y;
    }
    /**
     * The pending handler work is dropped: the pickup timeout, focus recalls and the delayed
     * visitor exit. Teardown matches exitRoom; the second leaveRtcChannel is a no-op because meOnMic
     * is already false.
     */
    @Override
    public void onDestroy() {
        // The player is released before the base class is destroyed.
        view_video.release();
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        receiver = null;
        if (statusTicker != null) {
            statusTicker.stop();
            statusTicker = null;
        }
        if (callTimer != null) {
            callTimer.cancel();
            callTimer = null;
        }
        if(visitorCountdown != null){
            visitorCountdown.cancel();
            visitorCountdown = null;
        }
        if(hideTimer != null){
            hideTimer.cancel();
            hideTimer = null;
        }
        // The dialog is dismissed only while showing; otherwise the reference is left as is.
        if ((kickDialog != null) && kickDialog.isShowing()) {
            kickDialog.dismiss();
            kickDialog = null;
        }
        leaveMic();
        finishLive();
        Log.e("网易一对多", "正在退出....");
        Log.e("网易一对多", "清空聊天室成员资料缓存.");
        ChatRoomMemberCache.getInstance().clear();
        NIMClient.getService(AuthService.class).logout();
        Log.e("网易一对多", "退出网易.");
    }
    /**
     * Builds a new component on each call; it is called once, from `onCreateView`.
     */
    protected FragmentInjector getInjector() {
        return FragmentComponent.builder()
                .appComponent(App.getAppComponent())
                .fragmentHolder(createFragmentHolder())
                .build();
    }
    protected FragmentHolder createFragmentHolder() {
        return new FragmentHolder(this);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection comes before inflation so `presenter` is set by the time `onViewCreated`
        // attaches it.
        getInjector().inject(this);
        rootView = inflater.inflate(R.layout.fragment_live_netease_12n, container, false);
        // Binding must come before `initViews`, which touches nearly every bound view.
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The presenter is attached before the base class handles the created view.
        presenter.attachView(this);
        super.onViewCreated(view, savedInstanceState);
    }
    @Override
    public void onDestroyView() {
        // Undoes the registrations made while the view existed: the presenter, the polling timer,
        // and the AV state observer registered in `initViews`.
        super.onDestroyView();
        if(presenter!=null){
            presenter.detachView();
        }
        if(pollTimer != null){
            pollTimer.cancel();
        }
        observeAvChatState(false);
    }
    /**
     * initData must run first: it reads the arguments and sets classInfo, selfUid and the
     * handler, which the later steps use.
     */
    @Override
    protected void initViews() {
        // `initCourseInfo` runs first: it creates `handler` and sets `arguments` and `classInfo`,
        // which `loadQrCode` and `initVisitorState` read right after.
        initCourseInfo();
        loadQrCode();
        initVisitorState();
        // The observer is registered before `initRoom` starts entering the chat room.
        observeAvChatState(true);
        // Entering the room also builds the side list. `recyclerAdapter` must exist before any
        // tile callback runs.
        initRoom();
    }
    @Override
    public void exitLive() {
        stopLive(false);
        leaveMic();
        finishLive();
        Log.e("网易一对多", "正在退出....");
        Log.e("网易一对多", "清空聊天室成员资料缓存.");
        ChatRoomMemberCache.getInstance().clear();
        NIMClient.getService(AuthService.class).logout();
        Log.e("网易一对多", "退出网易.");
        super.exitLive();
    }
    /**
     * `true` registers this fragment for AV state events and `false` removes it. The calls are
     * paired across `initViews` and `onDestroyView`.
     */
    private void observeAvChatState(boolean register) {
        AVChatManager.getInstance().observeAVChatState(this, register);
    }
    private void initCourseInfo() {
        // Any other message code is ignored. The timeout is posted on this same handler, so
        // `removeCallbacks(pickupTimeoutTask)` on it cancels the timeout.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what == retryMessageWhat){
                    postDelayed(pickupTimeoutTask,20*1000);
                }
            }
        };
        activity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // `arguments` is replaced only when the fragment has arguments.
        if (getArguments() != null) {
            arguments = getArguments();
        }
        classInfo = (JiaZhangKeBiaoListBean) (arguments.getSerializable("EXTRA_CHANNEL_LIVE_INFO"));
        liveRoomInfo = (LiveRoomInfo) (arguments.getSerializable("EXTRA_CHANNEL_LIVE_ROOM_INFO"));
        // These inherited fields must be set before joining, because the channel name is used by
        // the join and leave calls.
        liveChannelName = liveRoomInfo.getLiveChannelName();
        liveAppKey = liveRoomInfo.getLiveAppKey();
        liveAppId = liveRoomInfo.getLiveAppId();
        arguments.getString("xdL_encr_key_");
        arguments.getString("tOK_edsx_Mode");

        // The id is the user id, or visitorId when no user is cached, followed by
        // AppConstants.currentFlag. Later code parses it with Integer.valueOf, so the result must
        // be numeric.
        if (App.getCachedUser() != null) {
            selfLanvovexId = App.getCachedUser().getUserId() + AppConstants.currentFlag;
            selfUid = selfLanvovexId;
        } else {
            selfLanvovexId = visitorId + AppConstants.currentFlag;
            selfUid = selfLanvovexId;
        }
        // The lesson uuid is what `updateLivingNumLevel` passes to the presenter.
        keCiUuid = classInfo.getErpDaKeBiaoKeCiUuid();
        String title = classInfo.getBanJiMingCheng() + "-" + classInfo.getKeChengMingCheng();
        String teacherName = classInfo.getLaoShiXingMing();
        teacherId = classInfo.getLaoShiLanvoVexId();
        tv_title.setText(title);
        tv_teacher.setText(teacherName);
        // Alpha 0 is the "no pending teacher call" state that the pickup and refuse handlers test.
        ll_call_from_teacher.setAlpha(0);
        btn_pickup.setFocusable(false);
        btn_refuse.setFocusable(false);
        statusTicker = new TimerHandler(tv_status);
        // `visitorType` 0 hides the buy button and shows fixed notice text; any other value shows
        // the button and a string resource.
        if (visitorType == 0) {
            btn_buy_class.setVisibility(View.GONE);
            ((TextView)rootView.findViewById(R.id.tv_buy)).setText("您可以免费观看5分钟");
        } else {
            btn_buy_class.setVisibility(View.VISIBLE);
            ((TextView)rootView.findViewById(R.id.tv_buy)).setText(getResources().getString(R.string.living_free_watch_notice));
        }
    }
    /**
     * Builds an ampersand-joined payload: a fixed prefix, lesson uuid, teacher id, price, then the
     * cached user's id, or `visitorId` when no user is cached. It is encoded as a 200-pixel QR
     * bitmap on an IO thread and shown on the main thread.
     */
    public void loadQrCode() {
        String url;
        if(App.getCachedUser() != null){
            url = "tv_app_code&"+classInfo.getErpDaKeBiaoKeCiUuid()+"&"+classInfo.getLaoShiLanvoVexId()+"&"+classInfo.getKeChengShouJia()+"&"+App.getCachedUser().getUserId();
        }else{
            url = "tv_app_code&"+classInfo.getErpDaKeBiaoKeCiUuid()+"&"+classInfo.getLaoShiLanvoVexId()+"&"+classInfo.getKeChengShouJia()+"&"+visitorId;
        }
        Flowable.just(url)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String s) throws Exception {
                        return EncodingHandler.createQRCode(s, 200, EncodingHandler.DEFAULT_HINTS);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        iv_qrcode_app_ly.setVisibility(View.VISIBLE);
                        iv_qrcode_app.setImageBitmap(bitmap);
                    }
                }).subscribe();
    }
    /**
     * Users whose permission flag is not 1 lose the call button and get focus on the hide button.
     * A price of 0 only hides the buy panel. A priced course shows it, wires the buy button, and
     * starts the time limit. Users with permission keep the call label visible.
     */
    private void initVisitorState(){
        if(!(classInfo.getIsHaveQuanXian()==1)){
            if(classInfo!=null) {
                if(classInfo.getKeChengShouJia()==0) {
                    rl_buy_class.setVisibility(View.GONE);
                    btn_call.setVisibility(View.GONE);
                    tv_call.setVisibility(View.GONE);
                    btn_hide.requestFocus();
                    btn_hide.setVisibility(View.VISIBLE);
                    tv_hide.setVisibility(View.VISIBLE);
                }else{
                    btn_call.setVisibility(View.GONE);
                    tv_call.setVisibility(View.GONE);
                    rl_buy_class.setVisibility(View.VISIBLE);
                    btn_hide.requestFocus();
                    btn_hide.setVisibility(View.VISIBLE);
                    tv_hide.setVisibility(View.VISIBLE);
                    btn_buy_class.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(activity != null) {
                                ((LiveRoomActivity2) activity).showBuyDialog();
                            }
                        }
                    });
                    // Read as milliseconds, so 300000 gives 5 minutes. A missing key reads as 0,
                    // and the timer then finishes almost at once.
                    int times = arguments.getInt("EXTRA_VISITOR_LIMIT_TIME");
                    visitorCountdown = new CountDownTimer(times,1000*1) {
                        @Override
                        public void onTick(long l) {
                        }
                        @Override
                        public void onFinish() {
                            // Expiry after the fragment is detached does nothing. Otherwise a
                            // toast shows, and the exit runs 3 s later through `handler`, which
                            // `onDestroy` clears.
                            if(isAdded()) {
                                ToastUtils.show2("您已免费观看5分钟！");
                                if(visitorType != 0) {
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            exitLive();
                                            activity.finish();
                                        }
                                    }, 3000);
                                } else {
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            exitLive();
                                            activity.finish();
                                        }
                                    }, 3000);
                                }
                            }
                        }
                    };
                    visitorCountdown.start();
                }
            }
        }else{
            tv_call.setVisibility(View.VISIBLE);
            tv_hide.setVisibility(View.INVISIBLE);
        }

    }
    /**
     * Sizes the side list from the screen height. Traced for 1080: the height is 648, the width is
     * (int)(648 × 0.333) = 215, then 215 × 4 / 3 = 286 with integer division. It is made
     * unfocusable so D-pad focus stays on the buttons.
     */
    private void initRecycler(){
        int height = screenHeight;
        height = (int) (height * 0.6);
        int width = (int) (height * 0.333);
        width = width*4/3;
        recyclerRight.getLayoutParams().height = height;
        recyclerRight.getLayoutParams().width = width;
        recyclerAdapter = new VideoGridAdapter(activity, 2);
        recyclerRight.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        recyclerRight.setAdapter(recyclerAdapter);
        recyclerRight.setFocusable(false);
    }
    /**
     * Once the chat room is entered, the room info is loaded, the teacher is set up in the player,
     * the spinner is hidden, the call button is enabled, and focus moves to it 2 s later.
     */
    @Override
    protected void onEnterChatRoom() {
        super.onEnterChatRoom();
        loadRoomInfo();
        showRemoteUser(teacherId);
        progressbar.setVisibility(View.GONE);
        btn_call.setClickable(true);
        btn_call.postDelayed(new Runnable() {
            @Override
            public void run() {
                focusCallButton();
            }
        },1000*2);
    }
    /**
     * Runs on every join. RTC is enabled here and disabled in `leaveRtcChannel`, so each join
     * turns it on again. The capturer is set up only when first created. The parameter set is
     * applied last, after the channel profile and video quality strategy are set directly on the
     * manager.
     */
    private void setupAvChatParameters() {
        AVChatManager.getInstance().enableRtc();
        if(cameraCapturer == null){
            cameraCapturer = AVChatVideoCapturerFactory.createCameraCapturer();
            AVChatManager.getInstance().setupVideoCapturer(cameraCapturer);
        }
        AVChatParameters parameters = new AVChatParameters();
        parameters.setBoolean(AVChatParameters.KEY_SESSION_LIVE_MODE, true);
        parameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);
        parameters.setInteger(AVChatParameters.KEY_VIDEO_FIXED_CROP_RATIO, 1);
        parameters.setBoolean(AVChatParameters.KEY_AUDIO_HOWLING_SUPPRESS, true);
        AVChatManager.getInstance().setChannelProfile(0);
        parameters.setBoolean(AVChatParameters.KEY_AUDIO_HIGH_QUALITY, false);
        parameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_NOISE_SUPPRESSOR,"audio_effect_mode_platform_builtin_priority");
        parameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_ACOUSTIC_ECHO_CANCELER,"audio_effect_mode_platform_builtin_priority");
        parameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_AUTOMATIC_GAIN_CONTROL,"audio_effect_mode_platform_builtin_priority");
        parameters.setBoolean(AVChatParameters.KEY_AUDIO_DTX_ENABLE,true);
        parameters.setBoolean(AVChatParameters.KEY_AUDIO_HOWLING_SUPPRESS,true);
        AVChatManager.getInstance().setVideoQualityStrategy(false);
        AVChatManager.getInstance().setParameters(parameters);
    }
    /**
     * Parameters and the camera capturer are set up before video and preview start. Video is
     * enabled only for LiveType.VIDEO_TYPE. A failed or thrown join is only logged, and meOnMic
     * stays false.
     */
    @Override
    protected void joinAvChannel() {
        String joiningMessage = "[音视频]:正在加入房间...(lanvovexId="+selfLanvovexId+",roomId="+roomId+",channelName="+channelName+",channelId="+channelId+")";
        LogUtils.writeLogMessage(joiningMessage);
        Log.e("网易一对多",joiningMessage);
        setupAvChatParameters();
        if (liveType == LiveType.VIDEO_TYPE) {
            AVChatManager.getInstance().enableVideo();
        }
        // Preview starts before the join result is known; `leaveRtcChannel` stops it.
        AVChatManager.getInstance().startVideoPreview();
       MicHelper.getInstance().joinChannel(channelName, true, new MicHelper.ChannelCallback() {
            @Override
            public void onJoinChannelSuccess() {
                if(isAdded()){
                    // Success marks this user as on the mic and ends the request, so the next
                    // `onCall` press hangs up. `startCallWithSession` then cancels the countdown
                    // and adds this user's own tile.
                    meOnMic=true;
                    calling=false;
                    startCallWithSession(selfUid);
                    LogUtils.writeLogMessage("[音视频]:加入房间成功(lanvovexId="+selfLanvovexId+",roomId="+roomId+",channelName="+channelName+",channelId="+channelId+")");
                    Log.e("网易一对多","[音视频]:加入房间成功(lanvovexId="+selfLanvovexId+",roomId="+roomId+",channelName="+channelName+",channelId="+channelId+")");
                }
            }
            @Override
            public void onJoinChannelFailed(int error) {
                LogUtils.writeLogMessage("[音视频]:加入房间Failed(lanvovexId="+selfLanvovexId+",roomId="+roomId+",channelName="+channelName+",error="+error+")");
                Log.e("网易一对多","[音视频]:加入房间Failed(lanvovexId="+selfLanvovexId+",roomId="+roomId+",channelName="+channelName+",error="+error+")");
            }
            @Override
            public void onJoinChannelException(Throwable e) {
                LogUtils.writeLogMessage("[音视频]:加入房间Exception(lanvovexId="+selfLanvovexId+",roomId="+roomId+",channelName="+channelName+",e="+e.getMessage()+")");
                Log.e("网易一对多","[音视频]:加入房间Exception(lanvovexId="+selfLanvovexId+",roomId="+roomId+",channelName="+channelName+",e="+e.getMessage()+")");
        }
        });
    }
    @Override
    protected void applyCall() {
        sendCallRequest();
    }
    @Override
    protected void hangUp() {
        if (isOnMic()) {
            setupViewsState(true, false);
            leaveMic();
            AutoDismissSupportDialog.newInstance("已挂断").showDialog(getFragmentManager(),3000);
        } else {
            setupViewsState(true, false);
            cancelCallRequest();
        }
    }

    @Override
    protected void initRoom() {
        // The chat room is entered first, then the side list and its adapter are built.
        enterChatRoom();
        initRecycler();
    }
    @Override
    protected void updateLivingNumLevel(int type) {
        if(currentUid != type-1) {
            if(pollTimer != null){
                pollTimer.cancel();
            }
            pollTimer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    presenter.loadLivingNum(keCiUuid, type-1);
                }
            };
            pollTimer.scheduleAtFixedRate(task, 0, 60 * 1000);   //1min
            currentUid = type-1;
        }
    }
    @Override
    protected void finishLive() {
        Log.d("网易一对多","finishLive, isMeOnMic="+meOnMic);
        view_video.stop();
        leaveRtcChannel();
        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
        ChatRoomMemberCache.getInstance().clearRoomCache(roomId);
    }
    /**
     * Does nothing unless on the mic. Leaving is asynchronous, and its callbacks only log.
     * Exceptions from teardown are swallowed, so meOnMic is always cleared.
     */
    private void leaveRtcChannel(){
        if (meOnMic) {
            try {
                AVChatManager.getInstance().leaveRoom2(channelName, new AVChatCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        LogUtil.d("网易一对多", "leave channel success");
                    }
                    @Override
                    public void onFailed(int code) {
                        LogUtil.e("网易一对多", "leave channel failed, code:" + code);
                    }
                    @Override
                    public void onException(Throwable exception) {
                        LogUtil.e("网易一对多", "leave channel exception, throwable:" + exception.getMessage());
                    }
                });
                // Undoes what joining set up: the local renderer is unbound, and preview, video
                // and RTC are turned off.
                AVChatManager.getInstance().setupLocalVideoRender(null,false,2);
                AVChatManager.getInstance().stopVideoPreview();
                AVChatManager.getInstance().disableVideo();
                AVChatManager.getInstance().disableRtc();
            }catch (Exception e){
                e.printStackTrace();
            }
            meOnMic = false;
        }
    }
    @Override
    protected void onTeacherAudioMuted(final StringMessage message) {
        boolean isMute;
        isMute = message.getState() == 1 ? true : false;
        if(!rl_teacher_muted.isMutedAudio() && isMute){
            MuteDialogFragment.newInstance(2).showForDuration(getFragmentManager(),3000);
        }
        rl_teacher_muted.muteAudio(isMute);
    }

    @Override
    protected void onTeacherVideoMuted(StringMessage message) {
        boolean isMute;
        isMute = message.getState() == 1 ? true : false;
        if(!rl_teacher_muted.isMutedVedio() && isMute){
            MuteDialogFragment.newInstance(1).showForDuration(getFragmentManager(),3000);
        }
        rl_teacher_muted.muteVedio(isMute);
    }
    /**
     * Last join type sent with chat messages. Only 1 lets the teacher's call-state, interact and
     * answer messages auto-join this user, and `onMemberExit` sets it to -1 when the teacher
     * leaves.
     */
    private int joinType;
    @Override
    protected void onJoinTypeMessage(StringMessage message) {
        joinType = message.getJoinType();
        String account = message.getRuakoId();
        boolean isTeacher = isTeacher(account);
        if(isOnMic() && isTeacher){
            sendInteractState(4);
        }
    }
    /**
     * Returns focus to the call button, or to the hide button, 2 s later through `handler`.
     */
    private void scheduleRecall(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                focusCallButton();
            }
        },1000*2);
    }
    @Override
    protected void onInteractStateMessage(StringMessage message) {
        if(message.getAns() == 1){
        }
        String account = message.getRuakoId();
        joinType = message.getJoinType();
        int interactState = message.getInteractState();
        boolean isTeacher = isMe(account);
        isTeacher = isTeacher(account);
        if(isTeacher &&  joinType == 1 && interactState == 4){
            scheduleRecall();
            answerCall(true);
            joinAvChannel();
        }
    }
    private void scheduleRecallAfterHangup(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                focusCallButton();
            }
        },1000*2);
    }
    @Override
    protected void onTeacherCallState(StringMessage message) {
        String account = message.getRuakoId();
        final int state = message.getState();
        final boolean isTeacher = isTeacher(account);
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isTeacher && state == 1){
                    if(ll_call_from_teacher.getAlpha() != 0) {
                        ll_call_from_teacher.animate().alpha(0).start();
                    }
                    if((!isOnMic()) && joinType == 1) {
                        answerCall(true);
                        joinAvChannel();
                    }
                }
            }
        });
    }
    @Override
    protected void onMuteAudioMessage(StringMessage message) {
        boolean isMute;
        String uuid = message.getRuakoId();
        boolean isTeacher = isTeacher(uuid);
        message.getState();
        if(!isTeacher){
        }else{
            isMute = message.getState() == 1 ? true : false;
            AVChatManager.getInstance().muteLocalAudio(isMute);
            AVChatManager.getInstance().muteRemoteAudio(String.valueOf(teacherId),isMute);
            // Only streams whose remote mute state differs from the requested one are changed.
            for(Map.Entry<Integer,VideoGridAdapter.VideoItem> entry :streamItems.entrySet()){
                // Only streams whose current remote mute state differs from the requested one are
                // changed.
                if(AVChatManager.getInstance().isRemoteAudioMuted(String.valueOf(entry.getKey())) != isMute) {
                    AVChatManager.getInstance().muteRemoteAudio(String.valueOf(entry.getKey()), isMute);
                }
            }
        }
    }
    @Override
    protected void onCallAnswer(final StringMessage message) {
        int ans = message.getAns();
        final boolean agree;
        if(ans == 1){
            agree = true;
        }else{
            agree = false;
        }
        final String uuid = message.getRuakoId();
        final boolean isTeacher = isMe(uuid);
        final boolean isFromTeacher = isTeacher(uuid);
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isTeacher){
                    if(agree){
                        joinAvChannel();
                        LogUtils.writeLogMessage("[音视频]:(老师同意我的视频请求, userid="+uuid+",roomId="+roomId+",channelName="+channelName+",channelId="+channelId+")");
                        Log.e("网易一对多","[音视频]:(老师同意我的视频请求, userid="+uuid+",roomId="+roomId+",channelName="+channelName+",channelId="+channelId+")");
                    }else {
                        meOnMic=false;
                        calling=false;
                        setupViewsState(false,false);
                        // If the countdown already showed the busy dialog, `teacherBusy` is set
                        // and this decline adds no second one; the flag is set either way.
                        if(!teacherBusy){
                            AutoDismissSupportDialog.newInstance(getResources().getString(R.string.teacher_is_busying)).showDialog(getChildFragmentManager(),3000);
                            if (callTimer != null) {
                                callTimer.cancel();
                            }
                        }
                        teacherBusy = true;
                        LogUtils.writeLogMessage("[音视频]:(老师未同意我的视频请求, userid="+uuid+",roomId="+roomId+",channelName="+channelName+",channelId="+channelId+")");
                        Log.e("网易一对多","[音视频]:(老师未同意我的视频请求, userid="+uuid+",roomId="+roomId+",channelName="+channelName+",channelId="+channelId+")");
                    }
                }else if(isFromTeacher && agree && (!isOnMic()) && joinType == 1){
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                          answerCall(true);
                        }
                    },1000*2);
                    joinAvChannel();
                }
            }
        });
    }
    /**
     * Switches the UI to in-call: the ticker starts, the button shows hang-up, and the countdown
     * is cancelled so it cannot report a busy teacher after joining. The given account gets a
     * local renderer tile.
     */
    private void startCallWithSession(String account){
        statusTicker.start();
        tv_call.setText(getResources().getString(R.string.hang_up));
        tv_status.setVisibility(View.VISIBLE);
        btn_call.setBackgroundResource(R.drawable.icon_handup);
        if (callTimer != null) {
            callTimer.cancel();
        }
        addLocalRenderer(account);
    }
    @Override
    protected void onNoticeMessage(StringMessage message) {
    }
    @Override
    protected void onHangUpMessage(final StringMessage message) {
       try{
           activity.runOnUiThread(new Runnable() {
               @Override
               public void run() {
                   int isTeacher = message.getState()==1?1:0;
                   String account = message.getRuakoId();
                   int reason = message.getType();
                   boolean isfromTeacher = isTeacher(account);
                   if (isMe(account)) {
                       // The request is withdrawn only while still calling; an active mic was
                       // already left by `setupViewsState(true, …)`.
                       if (isTeacher == 0 && reason != 1) {
                           AutoDismissSupportDialog.newInstance("老师已结束通话").showDialog(getFragmentManager(),3000);
                           setupViewsState(true, false);
                           if (isCalling()) {
                               cancelCallRequest();
                           }
                           calling = false;
                           meOnMic = false;
                       }
                   }else if(isfromTeacher && isTeacher==0) {
                       scheduleRecallAfterHangup();
                       hangUp();
                       calling = false;
                       meOnMic = false;
                       if (callTimer != null) {
                           callTimer.cancel();
                       }
                       tv_status.setVisibility(View.INVISIBLE);
                   }
               }
           });
       }catch (Exception e){
           e.printStackTrace();
       }
    }
    @Override
    protected void onTeacherLeaveMic(StringMessage message) {
        final String account = message.getRuakoId();
        boolean tAccount = isMe(account);
        final boolean isTeacher = isTeacher(account);
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!isMe(account) && isTeacher ) {
                    scheduleRecallAfterHangup();
                    hangUp();
                    calling = false;
                    meOnMic = false;
                    if (callTimer != null) {
                        callTimer.cancel();
                    }
                    tv_status.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
    /**
     * With callEnded, closeRemoteViews leaves the mic channel and drops every tile; selfUid must
     * parse as an int. Focus returns to the call button after 2 s.
     */
    private void setupViewsState(boolean callEnded, boolean isTeacher) {
        if(callEnded) {
            // `selfUid` must be numeric here; it is built in `initCourseInfo` from a user or
            // visitor id plus a suffix.
            closeRemoteViews(Integer.valueOf(selfUid));
        }
        btn_call.setBackgroundResource(R.drawable.icon_ask2);
        // The tag is cleared, and the button's background and label go back to the ask state
        // whether or not the call had ended.
        btn_call.setTag(null);
        tv_status.setVisibility(View.INVISIBLE);
        tv_status.setText("");
        tv_call.setText(getResources().getString(R.string.ask));
        if (statusTicker != null) {
            statusTicker.stop();
        }
        if(callTimer != null){
            callTimer.cancel();
        }
        // Posted on the button, not on `handler`, so `onDestroy`'s handler clear does not cancel
        // it.
        btn_call.postDelayed(new Runnable() {
            @Override
            public void run() {
                btn_call.requestFocus();
            }
        },1000*2);
    }
    @Override
    protected void onMuteMeMessage(StringMessage message) {
        String uuid = message.getRuakoId();
        final boolean isMute;
        isMute = message.getState() == 0 ? true : false;
        final boolean isMuteFinal = isMute;
        // `uuid` must parse as an integer, or this line throws before anything is muted.
        muteStates.put(Integer.valueOf(uuid),isMute);
        final String account = uuid;
        if(isMe(account)){
            AVChatManager.getInstance().muteLocalAudio(isMute);
        }else {
            AVChatManager.getInstance().muteRemoteAudio(account, isMute);
        }
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recyclerAdapter.muteAudio(recyclerRight,account,isMuteFinal);
            }
        });
    }
    @Override
    protected void onKickOut(StringMessage message) {
        final String uuid = message.getRuakoId();
        final int age = Integer.valueOf(uuid);
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isMe(uuid)){
                    exitLive();
                    CommonDialog.Builder builder = new CommonDialog.Builder(activity)
                            .setMessage("你已被移出直播间")
                            .hideNegativeButton()
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    activity.finish();
                                }
                            });
                    kickDialog = builder.create();
                    kickDialog.show();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if ((kickDialog != null) && kickDialog.isShowing()) {
                                kickDialog.dismiss();
                            }
                            activity.finish();
                        }
                    },3000);
                }else{
                    recyclerAdapter.removeItem(age,false);
                }
            }
        });
    }
    @Override
    protected void onMuteAllMessage(StringMessage message) {
        String uuid = message.getRuakoId();
        int state = message.getState();
        if(!TextUtils.isEmpty(uuid) && !isMe(uuid) || state == 0) {
        }
    }
    @Override
    void onTeacherCalling(final StringMessage message){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int state = message.getState();
                String account = message.getRuakoId();
                if(isMe(account)){
                    if(state == 1){
                        ll_call_from_teacher.animate().alpha(1).start();
                        rootView.findViewById(R.id.tv_pickup).setVisibility(View.VISIBLE);
                        // Only the focused button's label is shown, matching what `onFocusChange`
                        // does when focus moves to `btn_pickup` on the next line.
                        rootView.findViewById(R.id.tv_refuse).setVisibility(View.INVISIBLE);
                        btn_pickup.setClickable(true);
                        btn_refuse.setClickable(true);
                        btn_pickup.setFocusable(true);
                        btn_refuse.setFocusable(true);
                        btn_pickup.requestFocus();
                        // The radar starts only when not already running, so repeated call
                        // messages do not restart it; its first size comes from the pickup
                        // button's width.
                        if(!radarlayout.isRunning()) {
                            radarlayout.start(btn_pickup.getWidth(),0.7f);
                        }
                        handler.sendEmptyMessage(retryMessageWhat);
                    }else{
                        ll_call_from_teacher.animate().alpha(0).start();
                        btn_pickup.setClickable(false);
                        btn_pickup.setFocusable(false);
                        btn_refuse.setFocusable(false);
                        if(radarlayout.isRunning()) {
                            radarlayout.stop();
                        }
                        AutoDismissSupportDialog.newInstance("老师已挂断呼叫").showDialog(getFragmentManager(),3000);
                        btn_call.requestFocus();
                    }
                }
            }
        });
    }
    @Override
    protected void onLivePaused() {
    }

    @Override
    protected void onLiveResumed() {
    }


    @Override
    public void onLiveRestart() {
    }
    @Override
    public void onVideoFrameResolutionChanged(final String user, final int width, final int height, final int rotate) {
        final int uid = Integer.parseInt(user);
        final boolean isTeacher = isTeacherUser(uid);
        final float screenRatio = screenWidth * 1.0f/screenHeight * 1.0f;
        final float deviceRatio = width * 1.0f/height * 1.0f;
        Log.d("网易一对多","user="+user+",width="+width+",height="+height+",isTeacher="+isTeacher+",screenRatio="+screenRatio+",deviceRatio="+deviceRatio+",rotate="+rotate);
        if(isTeacherUser(uid)){
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(deviceRatio > screenRatio){
                        view_renderTeacher.getLayoutParams().width = screenWidth;
                        // The product is taken before the integer division, so results truncate
                        // only once.
                        view_renderTeacher.getLayoutParams().height = screenWidth * height / width;
                    }else if(deviceRatio < screenRatio){
                        view_renderTeacher.getLayoutParams().height = screenHeight;
                        view_renderTeacher.getLayoutParams().width = width * screenHeight / height;
                    }
                }
            });
        }
    }
    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame avChatVideoFrame, boolean isCaptureByteBuffer) {
        return false;
    }

    @Override
    public boolean onAudioFrameFilter(AVChatAudioFrame avChatAudioFrame) {
        return false;
    }

    @Override
    public void onAudioDeviceChanged(int device) {
    }

    @Override
    public void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy) {
    }

    @Override
    public void onAudioMixingEvent(int event) {
    }

    @Override
    public void onSessionStats(AVChatSessionStats sessionStats) {
    }

    @Override
    public void onLiveEvent(int event) {
    }

    @Override
    public void onUserLeave(String account, int event) {
        Log.e("网易一对多","onUserOffline ,uid ="+account+",reason="+event);
        if(isTeacherUser(Integer.valueOf(account))){
            MicHelper.getInstance().leaveChannel(true,liveType == LiveType.VIDEO_TYPE,channelName);
            liveHelper.reset();
            String leaveMessage = "[音视频]:(老师离开, account="+account+",event="+event+",roomId="+roomId+",channelName"+channelName+",channelId="+channelId+")";
            LogUtils.writeLogMessage(leaveMessage);
            Log.e("网易一对多",leaveMessage);

        }
        removeRemoteUser(Integer.valueOf(account));
    }

    @Override
    public void onProtocolIncompatible(int status) {
    }

    @Override
    public void onDisconnectServer() {
    }

    @Override
    public void onTakeSnapshotResult(String account, boolean success, String file) {
    }

    @Override
    public void onConnectionTypeChanged(int netType) {
    }

    @Override
    public void onAVRecordingCompletion(String account, String filePath) {
    }

    @Override
    public void onAudioRecordingCompletion(String filePath) {
    }

    @Override
    public void onLowStorageSpaceWarning(long availableSize) {
    }

    @Override
    public void onFirstVideoFrameRendered(final String user) {
        final int uid = Integer.parseInt(user);
        Log.e("网易一对多","onFirstVideoFrameRendered,user="+user+" ,is teacher ="+isTeacherUser(uid));
        if(isTeacherUser(uid)){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view_renderTeacher.setVisibility(View.VISIBLE);
                    view_video.setVisibility(View.GONE);
                    view_video.start();
                    view_video.stop();
                }
            });
        }
    }

    @Override
    public void onFirstVideoFrameAvailable(final String user) {
        final int uid = Integer.parseInt(user);
        Log.e("网易一对多","onFirstVideoFrameAvailable,user="+user+" ,is teacher ="+isTeacherUser(uid));
        if(isTeacherUser(uid)){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    @Override
    public void onVideoFpsReported(String account, int fps) {
    }

    @Override
    public void onJoinedChannel(int code, String audioFile, String videoFile, int i) {
    }

    @Override
    public void onLeaveChannel() {
    }

    @Override
    public void onUserJoined(String uid) {
        final int uuid = Integer.valueOf(uid);
        Log.e("网易一对多","onUserJoined, uid="+uuid+",is teacher ="+isTeacherUser(uuid));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressbar.setVisibility(View.GONE);
                renderRemoteUser(uuid);
                if(isTeacherUser(uuid)) {
                        focusCallButton();
                }
                if(joinType == 1){
                }
            }
        });
    }

    @Override
    protected void onTeacherLeave() {
        liveHelper.reset();
    }

    @Override
    protected void onMemberExit(String message) {
        String sender = message;
        isMe(sender);
        if(isTeacher(sender)){
            joinType = -1;
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    scheduleRecallAfterHangup();
                }
            });
        }
    }
    /**
     * Visitors whose call button was removed by `initVisitorState` get focus on the hide button
     * instead.
     */
    private void focusCallButton(){
        if(btn_call.getVisibility() == View.VISIBLE) {
            btn_call.requestFocus();
        }else {
            btn_hide.requestFocus();
        }
    }
    @Override
    public void onNetworkQuality(final String account, final int quality, final AVChatNetworkStats stats) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateNetworkSignal(quality);
            }
        });
        LogUtils.writeLogMessage("[音视频]:网络onNetworkQuality(account="+account+", value="+quality+") , 0~3 ,the less the better;");
        Log.e("网易一对多","[音视频]:网络onNetworkQuality(account="+account+", value="+quality+") , 0~3 ,the less the better;");
    }

    @Override
    public void onCallEstablished() {
    }

    @Override
    public void onDeviceEvent(int code, String desc) {
    }
    private int upSignalLevel = 1;
    private int downSignalLevel = 1;
    /**
     * Maps quality to `signalIcons` indexes. Traced: 0 → up 0, down 0 (`icon_sign_5` on both); 1 →
     * 1 and 1 (`icon_sign_4`); 2 → 3 and 3 (`icon_sign_2`); 3 → 5 and 5 (`icon_sign_0`). Any other
     * value falls into the last branch and shows the same icons as 0.
     */
    private void updateNetworkSignal(int level){
        int entityUp = 0;
        int entityDown = 3;
        if(level == 3) {
            entityDown = 5;
            entityUp = 5;
        }else if(level == 2) {
            entityUp = 3;
        }else if(level == 1) {
            entityDown = 1;
            entityUp = 1;
        }else {
            entityDown = 0;
        }
        try {
            upSignalLevel = level + 1;
            downSignalLevel = level + 1;
            mUpByteCounts.setBackgroundResource(signalIcons[entityUp]);
            mDownByteCounts.setBackgroundResource(signalIcons[entityDown]);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Ordered from `icon_sign_5` down to `icon_sign_0`, so a higher index shows a lower-numbered
     * icon.
     */
    int[] signalIcons = {R.drawable.icon_sign_5,R.drawable.icon_sign_4,R.drawable.icon_sign_3,R.drawable.icon_sign_2,R.drawable.icon_sign_1,R.drawable.icon_sign_0,};
    @BindView(R.id.radarlayout)RadarLayout radarlayout;
    /**
     * Leaves the mic channel, then removes every tracked tile, this user's own included. The keys
     * are copied first because `runOnUiThread` runs the removal at once when already on the main
     * thread, and `removeRemoteUser` would then change `streamItems` while its entries were being
     * iterated.
     */
    private void closeRemoteViews(int age){
        stopVideoAndLeave();
        List<Integer> streamList = new ArrayList<>();
        for(Map.Entry<Integer, VideoGridAdapter.VideoItem> entry : streamItems.entrySet()){
            streamList.add(entry.getKey());
        }
        for(Integer lanvovexId :streamList){
            removeRemoteUser(lanvovexId.intValue());
        }
    }

    public boolean isCalling() {
        return calling;
    }

    /**
     * Reads the inherited `meOnMic` flag, which is set by a successful join and cleared by the
     * hang-up paths and `leaveRtcChannel`.
     */
    public boolean isOnMic() {
        return meOnMic;
    }

    /**
     * The player is reset and shown again as the fallback, and the mic channel is left, passing
     * video only for the video live type.
     */
    private void stopVideoAndLeave(){
        view_video.reset();
        view_video.setVisibility(View.VISIBLE);
        MicHelper.getInstance().leaveChannel(true,liveType == LiveType.VIDEO_TYPE,channelName);
    }
    /**
     * For the teacher, the player is set up on `playUrl` and reset. Anyone else gets a tile with
     * no surface yet, audio on only for this user, and the mute state recorded for that uid.
     */
    private void showRemoteUser(final int uuid){
        final String acount = String.valueOf(uuid);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isTeacherUser(uuid)){
                    view_video.setPlayerType(111);
                    view_video.setUp(playUrl, null);
                    view_video.reset();
                }else{
                    VideoGridAdapter.VideoItem videoItem = new VideoGridAdapter.VideoItem();
                    videoItem.setUid(uuid);
                    videoItem.setAudioOn(isMe(String.valueOf(uuid)));
                    videoItem.setVideoOn(true);
                    videoItem.setSurfaceView(null);
                    videoItem.setMuted(isUserAudioMuted(uuid));
                    recyclerAdapter.addOrUpdateItem(videoItem,false);
                    putStreamItem(videoItem);
                }
            }
        });
    }
    /**
     * A uid with no recorded state counts as unmuted.
     */
    private boolean isUserAudioMuted(int uuid){
        return muteStates.get(uuid) == null?false:muteStates.get(uuid);
    }
    /**
     * Surface per account string. `removeRemoteUser` deletes the entry, so a later join creates a
     * new one.
     */
    private HashMap<String,AVChatSurfaceViewRenderer> renderers = new HashMap<>();
    /**
     * Only a newly created renderer is bound as the local render; an existing entry for the
     * account is reused as is. The tile is then added or updated and tracked in `streamItems`.
     */
    private void addLocalRenderer(String account){
        AVChatSurfaceViewRenderer renderer;
        if (!renderers.containsKey(account)) {
            renderer = new AVChatSurfaceViewRenderer(activity.getApplicationContext());
            AVChatManager.getInstance().setupLocalVideoRender(renderer, false, 2);
            renderers.put(account, renderer);
        } else {
            renderer = renderers.get(account);
        }
        // New surfaces follow the current top bar state, so they match what `onShowHide` applied
        // to the existing ones.
        if(topbarHidden){
            renderer.setZOrderOnTop(false);
            renderer.setZOrderMediaOverlay(false);
            renderer.setVisibility(View.GONE);
        }else{
            renderer.setZOrderOnTop(true);
            renderer.setZOrderMediaOverlay(true);
            renderer.setVisibility(View.VISIBLE);
        }
        VideoGridAdapter.VideoItem item = new VideoGridAdapter.VideoItem();
        item.setVideoOn(true);
        item.setAudioOn(true);
        item.setUid(Integer.valueOf(account));
        item.setSurfaceView(renderer);
        recyclerAdapter.addOrUpdateItem(item, false);
        putStreamItem(item);
    }
    /**
     * The teacher is bound straight to `view_renderTeacher`. Any other account gets a surface,
     * binding and tile only the first time, so a repeated join for the same account changes
     * nothing.
     */
    private void renderRemoteUser(final int uuid){
        final String acount = String.valueOf(uuid);
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isTeacherUser(uuid)){
                    Log.e("网易一对多","doRenderRemoteUi, setupRemoteVideoRender uid="+uuid+",is teacher ="+isTeacherUser(uuid));
                    AVChatManager.getInstance().setupRemoteVideoRender(acount, view_renderTeacher,false, 0);
                }else{
                    if (!renderers.containsKey(acount)) {
                        AVChatSurfaceViewRenderer renderer = new AVChatSurfaceViewRenderer(activity.getApplicationContext());
                        renderers.put(acount, renderer);
                        if(topbarHidden){
                            renderer.setZOrderOnTop(false);
                            renderer.setZOrderMediaOverlay(false);
                            renderer.setVisibility(View.GONE);
                        }else{
                            renderer.setZOrderOnTop(true);
                            renderer.setZOrderMediaOverlay(true);
                            renderer.setVisibility(View.VISIBLE);
                        }
                        AVChatManager.getInstance().setupRemoteVideoRender(acount, renderer, false, 2);
                        VideoGridAdapter.VideoItem videoItem = new VideoGridAdapter.VideoItem();
                        videoItem.setUid(uuid);
                        videoItem.setAudioOn(isMe(String.valueOf(uuid)));
                        videoItem.setVideoOn(true);
                        videoItem.setSurfaceView(renderer);
                        videoItem.setMuted(isUserAudioMuted(uuid));
                        recyclerAdapter.addOrUpdateItem(videoItem, false);
                        putStreamItem(videoItem);
                    }
                }
            }
        });
    }
    /**
     * Removes the adapter tile, then drops the matching `streamItems` entry and its renderer. The
     * `break` right after removing from the map ends the loop before the iterator would detect the
     * change. A uid that is not tracked only reaches the adapter call.
     */
    private void removeRemoteUser(int age){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recyclerAdapter.removeItem(age,false);
                String accountless = String.valueOf(age);
                for (Map.Entry<Integer, VideoGridAdapter.VideoItem> entry : streamItems.entrySet()) {
                    VideoGridAdapter.VideoItem item = entry.getValue();
                    if (item.getUid() == age) {
                        streamItems.remove(entry.getKey());
                        renderers.remove(accountless);
                        break;
                    }
                }
            }
        });
    }

    /**
     * A second item for the same uid replaces the first, keeping one entry per user.
     */
    private void putStreamItem(VideoGridAdapter.VideoItem videoItem) {
        streamItems.put(videoItem.getUid(), videoItem);
    }
    @Override
    public boolean isDisconnected() {
        return false;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onCompletion() {
        LogUtil.d("网易一对多", "on completion, show finish layout");
    }

    @Override
    public void onPrepared() {
        LogUtil.d("网易一对多", "on prepared, hide preparedText");
    }

    @Override
    public void onInfo(NELivePlayer mp, int what, int extra) {
        if ((what == NELivePlayer.NELP_FIRST_VIDEO_RENDERED || what == 10002) && liveType != LiveType.NOT_ONLINE) {
            LogUtil.d("网易一对多", "on info NELP_FIRST_VIDEO_RENDERED, hide preparedText");
        }
    }

    @Override
    public void showMessage(String message) {

    }
    @Override
    public void hideLoading() {

    }
    @Override
    public void onLivingNum(int wbname, String num,LivingNum d) {
        if(wbname == 1) {
            if(d != null && d.getData()!= null){
                tv_stuCount.setText(String.valueOf(d.getData().getGuanKanRenshu()));
            }
        }
    }
}

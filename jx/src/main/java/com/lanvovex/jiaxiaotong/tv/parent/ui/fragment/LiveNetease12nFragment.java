/*
 * Runs the TV screen where a parent or student watches a live class and can call the teacher. It
 * shows the teacher's stream, a fallback player and a column of participant tiles. onCreate reads
 * the screen size, and onCreateView binds the views and calls init(), which loads the class and
 * room data, starts the QR bitmap, registers for AV-chat callbacks and lays out the buy-class
 * panel and tile list. After that, control comes from three sources: SDK callbacks (users joining
 * or leaving, frames, network quality), room message handlers (teacher calls, answers, hang-ups,
 * mutes) and remote-control clicks. Together they keep the calling and onMic flags and the
 * uid-keyed maps videoTiles, remoteRenderers and mutedUsers. Callbacks that touch views hop to the
 * UI thread and stop if getView() is null, and exit(), finishLive() and onDestroy tear the session
 * down.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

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
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoCapturerFactory;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.thirdparty.video.VideoPlayer;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.AppConstants;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.HuoQuZhiBoFangJianXinXiResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LivingResult;
import com.lanvovex.jiaxiaotong.tv.parent.openlive.model.StringMessage;
import com.lanvovex.jiaxiaotong.tv.parent.openlive.propeller.ui.MuteControl;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.VideoTile;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.VideoTileAdapter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.AutoDismissSupportDialog;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.MessageDialog;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.MuteDialogSupportFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.RadarLayout;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.TileItemAnimator;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.player.NiceVideoPlayer;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.player.NiceVideoPlayerManager;
import com.lanvovex.jiaxiaotong.tv.parent.util.AccountUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.CallingTextAnimator;
import com.lanvovex.jiaxiaotong.tv.parent.util.DebugLog;
import com.lanvovex.jiaxiaotong.tv.parent.util.FocusUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.QRCodeUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import logging.core.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Most AVChatStateObserver and VideoPlayerProxy methods below are empty or only log; the ones with
 * bodies change the tiles, the teacher window or the signal icons.
 */
public class LiveNetease12nFragment extends BaseNeteaseFragment_ implements ModuleProxy, AVChatStateObserver,
        VideoPlayer.VideoPlayerProxy {

    // 节点
    @BindView(R.id.progressbar)
    RelativeLayout progressbar; // 加载提示进度条
    //2. topbar 中的节点
    @BindView(R.id.rl_topbar)
    RelativeLayout rl_topbar; // 顶栏
    /**
     * Gaining focus shows the tv_switch_camera label (see onFocusChange).
     */
    @BindView(R.id.btn_video)
    Button btn_video;
    /**
     * Its background switches between icon_call (idle) and icon_bye (calling or in a call), and
     * onCall uses it to start or end a call.
     */
    @BindView(R.id.btn_call)
    Button btn_call; // 点击发起呼叫
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_teacher)
    TextView tv_teacher;
    /**
     * Stores its own show/hide state as an Integer tag under its own id, which onShowHide flips on
     * every press.
     */
    @BindView(R.id.btn_hide)
    Button btn_hide;
    @BindView(R.id.tv_status)
    TextView tv_status;
    /**
     * Label under the call button; its text switches between text_ren_biao when idle and
     * chatting_hang_up while calling or talking.
     */
    @BindView(R.id.tv_call)
    TextView tv_call;
    /**
     * Shown only to viewers without permission on a paid class; buyClassReceiver hides it once a
     * purchase broadcast arrives.
     */
    @BindView(R.id.rl_buy_class)
    RelativeLayout rl_buy_class;
    @BindView(R.id.btn_buy_class)
    Button btn_buy_class;
    @BindView(R.id.tv_stuCount)
    TextView tv_stuCount;
    /**
     * Up and down signal icons; updateSignalLevel sets both backgrounds from signalIcons.
     */
    @BindView(R.id.mUpByteCounts)
    ImageView mUpByteCounts;
    @BindView(R.id.mDownByteCounts)
    ImageView mDownByteCounts;
    /**
     * Holds the teacher's current audio and video mute flags, so the mute dialogs open only when a
     * flag turns from off to on.
     */
    @BindView(R.id.rl_teacher_muted)
    MuteControl rl_teacher_muted;
    //3. 来电提示中的节点
    @BindView(R.id.btn_pickup)
    Button btn_pickup; // 点击接听通话
    @BindView(R.id.btn_refuse)
    Button btn_refuse; // 点击拒绝通话
    @BindView(R.id.radarlayout)
    RadarLayout radarlayout;
    /**
     * Its alpha shows whether a teacher call is pending: 0 means none, and onPickup, onResuse and
     * the handler all return early when it is 0.
     */
    @BindView(R.id.ll_call_from_teacher)
    LinearLayout ll_call_from_teacher; // 老师来电提示
    // 3. 左侧为老师显示的容器
    @BindView(R.id.view_renderTeacher)
    AVChatSurfaceViewRenderer view_renderTeacher; // 老师视频SurfaceView
    /**
     * Fallback player. It is hidden once the teacher's RTC frames arrive and shown again by
     * stopTeacherPlayback or a live-state message with state 1.
     */
    @BindView(R.id.view_video)
    NiceVideoPlayer view_video;
    //4. 右侧为其他人的窗口容器
    @BindView(R.id.recyclerRight)
    RecyclerView recyclerRight; // 其他人窗口
    /**
     * Shown when the buy button is pressed, and hidden or shown together with the top bar in
     * onShowHide.
     */
    @BindView(R.id.iv_qrcode_app_ly)
    LinearLayout iv_qrcode_app_ly; // 二维码app提示
    @BindView(R.id.iv_qrcode_app)
    ImageView iv_qrcode_app; // 二维码app提示
    // 相关属性
    VideoTileAdapter adapter;
    // Rtc 通话等状态信息
    private AVChatCameraCapturer cameraCapturer;
    /**
     * Set only in onCall and cleared by resetCallState or by hanging up; isCalling() reads it.
     */
    boolean calling; // 正在呼叫
    private CallingTextAnimator callStatusHelper; // 通话中“···”效果辅助
    /**
     * Filled from getArguments() in initData and read again later for EXTRA_VISITOR_LIMIT_TIME.
     */
    Bundle args; // 通过args进行数据传输到fragment中
    LivingResult.JiaZhangKeBiaoListBean classInfo;
    HuoQuZhiBoFangJianXinXiResult roomInfo; // 获取直播间信息的返回结果
    /**
     * Mirrors the hidden state of the top bar; addRemoteRenderer reads it so that new renderers
     * match the current panel state.
     */
    boolean panelHidden; // 隐藏控制面板
    MessageDialog dialog;
    View rootView; // 自己的根布局
    /**
     * 20-second ring timer from startCallTimer. startCallUi, resetCallState, onCall and onDestroy
     * cancel it, and after a cancel its onFinish never runs.
     */
    CountDownTimer callRingCountdown;

    /**
     * Visitor viewing limit timer. When it finishes, the activity closes unless the purchase
     * broadcast or onDestroy cancels it first.
     */
    private CountDownTimer visitorCountdown;

    /**
     * Tiles keyed by uid. clearRemoteUsers and onMuteAllMessage walk this map, not the adapter.
     */
    HashMap<Integer, VideoTile> videoTiles = new HashMap<>();
    int screenWidth;
    int screenHeight;
    /**
     * uid to muted flag, written by onMuteUserMessage; a missing uid counts as not muted.
     */
    HashMap<Integer, Boolean> mutedUsers = new HashMap<>();
    /**
     * Becomes true on a countdown tick taken while the view exists; only then does onFinish show
     * the timeout toast.
     */
    boolean ringing;
    /**
     * Only cancelled in onDestroy.
     */
    Timer timer;
    /**
     * Renderers keyed by uid as a decimal string; removeUserUi and onShowHide look them up with
     * String.valueOf or Integer.valueOf.
     */
    HashMap<String, AVChatSurfaceViewRenderer> remoteRenderers = new HashMap<>();
    /**
     * Both levels are set to quality + 1 in updateSignalLevel; for example, quality 2 gives 3.
     */
    private int signalLevel = 1;
    private int lastSignalLevel = 1;
    /**
     * Join type from the last mic message. onMemberExit resets it to -1 when the teacher leaves,
     * and onMicStateMessage joins only when it is 1.
     */
    int joinType;

    // Handler 处理消息辅助
    Handler handler;
    /**
     * The handler's what-code for the refuse-call message; onPickup and onResuse remove pending
     * messages with this code.
     */
    int callMessageId = 100;

    // 信号强度图标
    int[] signalIcons = new int[]{2130837836, 2130837835, 2130837834, 2130837833, 2130837832, 2130837831};

    /**
     * Posted 20000 ms after a teacher call by onTeacherCallMessage. If neither button is pressed
     * first, it refuses the call and hides the prompt.
     */
    Runnable callTimeoutRunnable = new Runnable() {

        @Override
        public void run() {
            // The refusal is sent before the view check, so the teacher gets an answer even if the
            // view is already gone.
            replyCall(false);
            if (getView() == null) return;
            ll_call_from_teacher.animate().alpha(0f).start();
            btn_pickup.setFocusable(false);
            btn_refuse.setFocusable(false);
        }
    };

    /**
     * Purchase success lifts the visitor limit: it stops the countdown, hides the buy panel and
     * shows the call button and its label.
     */
    private BroadcastReceiver buyClassReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action is handled; onCreate registers the receiver for exactly this
            // action.
            if ("broadcast_buy_class_succeed".equals(intent.getAction())) {
                if (visitorCountdown != null) visitorCountdown.cancel();
                rl_buy_class.setVisibility(View.GONE);
                btn_call.setVisibility(View.VISIBLE);
                tv_call.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Starts the 20 s ring window for an outgoing call. ringing is cleared first so that a
     * previous call's value cannot trigger the toast.
     */
    private void startCallTimer() {
        ringing = false;
        int second = 20; //默认的响铃20秒
        final String tips = getResources().getString(R.string.text_timeout_close);
        // 20 * 1000L = 20000 ms with a 500 ms tick interval, which gives roughly 40 ticks before
        // onFinish.
        callRingCountdown = new CountDownTimer(second * 1000L, 500L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (getView() == null) return;
                // Any tick while the view exists arms the timeout toast.
                ringing = true;
            }

            @Override
            public void onFinish() {
                // The countdown can outlive the screen; with no activity, neither the toast nor
                // the reset runs.
                if (activity == null) return;
                if (ringing) {
                    ScreenUtil.showToast(activity, tips);
                }
                // Timeout resets the button and labels but keeps the teacher window, because
                // closeTeacherWindow is false.
                resetCallState(false, false);
            }
        };
        callRingCountdown.start();

    }

    /**
     * Precondition: the fragment was built with arguments holding both serializable extras (see
     * newInstance); roomInfo and classInfo feed everything below.
     */
    private void initData() {
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // Only callMessageId is acted on; any other what-code is ignored.
                if (msg.what == callMessageId) {
                    if (activity != null && !activity.isFinishing()) {
                        // Alpha 0 means the prompt was already answered or timed out, so the call
                        // is not refused a second time.
                        if (ll_call_from_teacher.getAlpha() == 0) return;
                        ScreenUtil.showToast(activity, "已拒绝老师来电");
                        ll_call_from_teacher.animate().alpha(0f).start();
                        btn_pickup.setFocusable(false);
                        btn_refuse.setFocusable(false);
                        replyCall(false);
                    }
                }
            }
        };
        // 窗口半透明，才能在 recyclerview 里面看到视频窗口
        activity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // args stays unset when there are no arguments; the getSerializable calls below depend on
        // it.
        if (getArguments() != null) {
            args = getArguments();
        }
        // The class bean supplies the title, teacher and ids; the room result supplies the channel
        // name, app key and app id.
        classInfo = (LivingResult.JiaZhangKeBiaoListBean) args.getSerializable("EXTRA_CHANNEL_LIVE_INFO");
        roomInfo = (HuoQuZhiBoFangJianXinXiResult) args.getSerializable("EXTRA_CHANNEL_LIVE_ROOM_INFO");

        liveChannelName = roomInfo.getLiveChannelName();
        appKey = roomInfo.getLiveAppKey();
        appId = roomInfo.getLiveAppId();
        args.getString("xdL_encr_key_");
        args.getString("tOK_edsx_Mode");


        // The account id plus ACCOUNT_SUFFIX becomes both lanvovexId and account; account is later
        // passed to Integer.valueOf, so the result must parse as an int.
        lanvovexId = AccountUtil.getAccountId(activity) + AppConstants.ACCOUNT_SUFFIX;
        account = lanvovexId;
        keCiUuid = classInfo.getErpDaKeBiaoKeCiUuid();
        String className = classInfo.getBanJiMingCheng();
        String subName = classInfo.getKeChengMingCheng();
        String title = className + "-" + subName;
        String teacherName = classInfo.getLaoShiXingMing();
        teacherId = classInfo.getLaoShiLanvoVexId(); // 对呼叫的人赋值
        tv_title.setText(title);
        tv_teacher.setText(teacherName);
        // The call prompt starts invisible, and its buttons cannot take focus until
        // onTeacherCallMessage makes them focusable.
        ll_call_from_teacher.setAlpha(0f); // 设为全透明
        btn_pickup.setFocusable(false);
        btn_refuse.setFocusable(false);
        // Animates tv_status while calling or talking; startCallUi starts it, resetCallState stops
        // it and onDestroy releases it.
        callStatusHelper = new CallingTextAnimator(tv_status);

        // 如果是免费
        if (chargeType.intValue() == 0) {

            // 隐藏购买课程按钮
            btn_buy_class.setVisibility(View.GONE);
            // 设置 免费观看5分钟
            ((TextView) rootView.findViewById(R.id.tv_free_text_4_ticket_or_not)).setText("您可以免费观看5分钟");

        } else { // 收费

            // 显示购买课程按钮
            btn_buy_class.setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.tv_free_text_4_ticket_or_not)).setText(getResources().getString(R.string
                    .visitor_cannot_call));
        }

    }

    /**
     * Applies only when the viewer has no permission (flag not 1). A price of 0 hides both call
     * and buy controls. A non-zero price shows the buy panel and starts the viewing-limit
     * countdown. In both cases focus moves to btn_hide because the call button is gone.
     */
    private void setupBuyClassPanel() {
        // 1、没有权限时
        boolean flag1 = classInfo.getIsHaveQuanXian() != 1;//没权限
        if (flag1 && classInfo != null) {
            boolean flag2 = classInfo.getKeChengShouJia() == 0.0F;//售价为0
            if (flag2) {
                rl_buy_class.setVisibility(View.GONE);
                btn_call.setVisibility(View.GONE);
                tv_call.setVisibility(View.GONE);
                // The call button is gone, so the hide button receives focus and the D-pad still
                // has a target.
                btn_hide.requestFocus();
            } else {
                btn_call.setVisibility(View.GONE);
                tv_call.setVisibility(View.GONE);
                rl_buy_class.setVisibility(View.VISIBLE);
                btn_hide.requestFocus();

                // Buying is done from a phone: the button only reveals the QR code built in
                // loadQrCode.
                btn_buy_class.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        iv_qrcode_app_ly.setVisibility(View.VISIBLE);
                    }
                });

                // The value goes straight to CountDownTimer as milliseconds; for example, 300000
                // ends the session after 5 minutes with a tick each second.
                int countDown = args.getInt("EXTRA_VISITOR_LIMIT_TIME");
                visitorCountdown = new CountDownTimer(countDown, 1000L) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // The activity is finished only if the view still exists.
                        if (getView() == null) return;
                        activity.finish();
                    }
                }.start();
            }

        }
    }

    /**
     * Sizes the tile column from the screen height. For a 1080 px screen the height is (int)(1080
     * * 0.6) = 648, the width is (int)(0.333 * 648) = 215 and then 215 * 4 / 3 = 286 px in integer
     * math, so each tile ends up about 4:3.
     */
    private void setupRecyclerView() {
        int recyclerHeight = (int) (screenHeight * 0.6);
        int recyclerWidth = (int) (0.333 * recyclerHeight);
        // 下面是让宽高比例统一的
        recyclerWidth = recyclerWidth * 4 / 3;
        // The layout params are changed in place, before the adapter is attached.
        recyclerRight.getLayoutParams().height = recyclerHeight;
        recyclerRight.getLayoutParams().width = recyclerWidth;
        adapter = new VideoTileAdapter(activity, 2);
        recyclerRight.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerRight.setAdapter(adapter);
        // The list itself cannot take focus, so D-pad navigation stays on the control buttons.
        recyclerRight.setFocusable(false);
        recyclerRight.setItemAnimator(new TileItemAnimator());
        recyclerRight.setItemAnimator(new TileItemAnimator());
    }

    /**
     * Prepares the RTC engine before joinChannel enables video and starts the preview. The camera
     * capturer is created once, and all audio and session options go to the engine in a single
     * setParameters call at the end.
     */
    private void setupRtc() {
        AVChatManager.getInstance().enableRtc();
        // The capturer is created and handed to the engine only once per fragment; later joins
        // reuse it.
        if (cameraCapturer == null) {
            cameraCapturer = AVChatVideoCapturerFactory.createCameraCapturer();
            AVChatManager.getInstance().setupVideoCapturer(cameraCapturer);
        }
        // Keys set on this object take effect only through the setParameters call at the end of
        // the method.
        AVChatParameters parameters = new AVChatParameters();
        parameters.setBoolean(AVChatParameters.KEY_SESSION_LIVE_MODE, true);
        parameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);
        parameters.setInteger(AVChatParameters.KEY_VIDEO_FIXED_CROP_RATIO, 1);
        parameters.setBoolean(AVChatParameters.KEY_AUDIO_HOWLING_SUPPRESS, true);
        AVChatManager.getInstance().setChannelProfile(0);

        parameters.setBoolean(AVChatParameters.KEY_AUDIO_HIGH_QUALITY, false);// 不设置高清音质
        // 设置降噪
        parameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_NOISE_SUPPRESSOR, "audio_effect_mode_platform_builtin_priority");
        // 设置回声消除
        parameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_ACOUSTIC_ECHO_CANCELER, "audio_effect_mode_platform_builtin_priority");
        // 设置自动增益
        parameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_AUTOMATIC_GAIN_CONTROL, "audio_effect_mode_platform_builtin_priority");
        parameters.setBoolean(AVChatParameters.KEY_AUDIO_DTX_ENABLE, true);
        parameters.setBoolean(AVChatParameters.KEY_AUDIO_HOWLING_SUPPRESS, true);
        AVChatManager.getInstance().setVideoQualityStrategy(false);
        AVChatManager.getInstance().setParameters(parameters);
    }

    /**
     * Does nothing unless onMic is set. leaveRoom2 is asynchronous and its callbacks only log. The
     * local render, preview, video and RTC are then switched off right away. Any exception is
     * logged, and onMic is cleared whether or not one was thrown.
     */
    private void leaveRoom() {
        if (onMic) {
            try {
                AVChatManager.getInstance().leaveRoom2(channelName, new AVChatCallback<Void>() {

                    @Override
                    public void onSuccess(Void result) {
                        Log.e("网易一对多", "leaveRoom2 success");
                    }

                    @Override
                    public void onFailed(int code) {
                        Log.e("网易一对多", "leaveRoom2 failed, code=" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Log.e("网易一对多", "leaveRoom2 exception", exception);
                    }
                });
                // A null renderer detaches the local video view.
                AVChatManager.getInstance().setupLocalVideoRender(null, false, 2);
                AVChatManager.getInstance().stopVideoPreview();
                AVChatManager.getInstance().disableVideo();
                AVChatManager.getInstance().disableRtc();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared after the try block, so a failed teardown still ends the in-call state.
            onMic = false;
        }
    }

    /**
     * Two seconds later, shows tv_status only if the user is on the mic by then.
     */
    private void postStatusCheck() {
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (getView() == null) return;
                tv_status.setVisibility(isInCall() ? View.VISIBLE : View.INVISIBLE);
            }
        }, 2000L);
    }

    /**
     * Two seconds after a successful join, hides the fallback player if the user is still on the
     * mic.
     */
    final void postFrameCheck() {
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Skipped if the view is gone or the user has already left the mic.
                if (getView() == null || !onMic) return;
                view_video.setVisibility(View.GONE);
            }
        }, 2000L);
    }

    /**
     * Visitors without the call button get focus on btn_hide instead.
     */
    final void focusCallButton() {
        if (btn_call.getVisibility() == View.VISIBLE) {
            btn_call.requestFocus();
        } else btn_hide.requestFocus();
    }

    /**
     * Restarts the fallback player and shows it, then leaves the mic channel through MicHelper.
     * The second argument is true only for LiveType.VIDEO_TYPE.
     */
    private void stopTeacherPlayback() {
        view_video.start();
        view_video.setVisibility(View.VISIBLE);
        MicHelper.getInstance().leaveChannel(true, liveType == LiveType.VIDEO_TYPE, channelName);
    }

    /**
     * Stores the bundle as fragment arguments; initData reads EXTRA_CHANNEL_LIVE_INFO and
     * EXTRA_CHANNEL_LIVE_ROOM_INFO from it, and setupBuyClassPanel reads EXTRA_VISITOR_LIMIT_TIME.
     */
    public static LiveNetease12nFragment newInstance(Bundle b) {
        LiveNetease12nFragment f = new LiveNetease12nFragment();
        f.setArguments(b);
        return f;
    }

    /**
     * A later tile with the same uid replaces the earlier one in the map.
     */
    private void putVideoTile(VideoTile vt) {
        videoTiles.put(vt.getUid(), vt);

    }

    /**
     * Returns the call controls to idle: icon, tag, calling flag, status text, label, animator and
     * ring timer. Only closeTeacherWindow changes what happens, by first clearing every tile and
     * restarting the fallback player. The call button is made clickable again after 2000 ms.
     */
    private void resetCallState(boolean closeTeacherWindow, boolean fromBye) {
        // 关闭老师的窗口和视频
        if (closeTeacherWindow) clearRemoteUsers(Integer.valueOf(account));
        btn_call.setBackgroundResource(R.drawable.icon_call);
        btn_call.setTag(null);
        // Clearing calling here makes isCalling() false, so the next onCall starts a new call
        // instead of hanging up.
        calling = false;
        tv_status.setVisibility(View.INVISIBLE);
        tv_status.setText("");
        tv_call.setText(getResources().getString(R.string.text_ren_biao));
        if (callStatusHelper != null) callStatusHelper.stop();
        if (callRingCountdown != null) callRingCountdown.cancel();
        // Delayed re-enable; the null check guards against the button being gone when the runnable
        // fires.
        btn_call.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (btn_call == null) return;
                btn_call.setClickable(true);
            }
        }, 2000);

    }

    /**
     * Maps quality to an icon index: 3 gives 5, 2 gives 3, 1 gives 1 and 0 gives 0; any other
     * value leaves index 0. Both icons always get the same index. For example, quality 2 sets
     * signalLevel to 3 and both icons to signalIcons[3].
     */
    private void updateSignalLevel(int quality) {
        int upIcon = 0;
        int downIcon = 0;
        // signalIcons has six entries, indexes 0 to 5, and only 0, 1, 3 and 5 are reached here.
        if (quality == 3) {
            upIcon = 5;
            downIcon = 5;
        } else if (quality == 2) {
            upIcon = 3;
            downIcon = 3;
        } else if (quality == 1) {
            upIcon = 1;
            downIcon = 1;
        } else if (quality == 0) {
            upIcon = 0;
            downIcon = 0;
        }

        // Errors from the lookup or the view, including an out-of-range index, are caught and
        // printed.
        try {
            signalLevel = quality + 1;
            lastSignalLevel = quality + 1;
            mUpByteCounts.setBackgroundResource(signalIcons[upIcon]);
            mDownByteCounts.setBackgroundResource(signalIcons[downIcon]);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Restarts the fallback player and removes the UI of every uid currently in videoTiles.
     */
    private void clearRemoteUsers(int leavingUserId) {
        stopTeacherPlayback();

        // Keys are copied first: on the UI thread runOnUiThread runs removeUserUi at once, and
        // that removes entries from videoTiles while this loop would still be iterating the map.
        List<Integer> uids = new ArrayList<>();
        for (Map.Entry<Integer, VideoTile> v : videoTiles.entrySet()) {
            uids.add(v.getKey());
        }
        for (Integer key : uids) {
            removeUserUi(key.intValue());
        }
    }

    /**
     * Runs on the UI thread and moves focus to the call button only when the given id is the
     * teacher's.
     */
    private void postStateUi(final int teacherState) {
        String.valueOf(teacherState);
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (getView() == null) return;
                if (isTeacher(teacherState)) focusCallButton();
            }
        });

    }

    // 已接听，通话中的状态
    private void startCallUi(String uid) {
        // Switches to the in-call look: animated status, hang-up label and icon. It cancels the
        // ring timer so its onFinish cannot reset the call, then adds the tile for the given uid.
        callStatusHelper.start();
        tv_call.setText(getResources().getString(R.string.chatting_hang_up));
        tv_status.setVisibility(View.VISIBLE);
        btn_call.setBackgroundResource(R.drawable.icon_bye);
        if (callRingCountdown != null) callRingCountdown.cancel();
        addRemoteRenderer(uid);
    }

    /**
     * init() registers this fragment for AV-chat state callbacks with true.
     */
    private void observeAVChatState(boolean register) {
        AVChatManager.getInstance().observeAVChatState(this, register);
    }

    /**
     * Despite its name, it binds a renderer for the local video. The renderer is created once per
     * key and reused later. Its z-order and visibility follow panelHidden, and it is wrapped in a
     * tile marked local and active. Each call adds a new adapter item even when the renderer is
     * reused.
     */
    private void addRemoteRenderer(String remote) {
        AVChatSurfaceViewRenderer remoteSV;
        // A new renderer is bound as the local render target only when it is first created for
        // this key.
        if (!remoteRenderers.containsKey(remote)) {
            remoteSV = new AVChatSurfaceViewRenderer(activity.getApplicationContext());
            AVChatManager.getInstance().setupLocalVideoRender(remoteSV, false, 2);
            remoteRenderers.put(remote, remoteSV);
        } else remoteSV = remoteRenderers.get(remote);
        // 控制面板隐藏时不显示窗口，避免覆盖弹窗
        if (panelHidden) {
            remoteSV.setZOrderOnTop(false);
            remoteSV.setZOrderMediaOverlay(false);
            remoteSV.setVisibility(View.GONE);
        } else {
            remoteSV.setZOrderOnTop(true);
            remoteSV.setZOrderMediaOverlay(true);
            remoteSV.setVisibility(View.VISIBLE);
        }
        // The tile is always added, even if the renderer came from the map.
        VideoTile vt = new VideoTile();
        vt.setLocal(true);
        vt.setActive(true);
        // The key must be a numeric string; Integer.valueOf throws NumberFormatException
        // otherwise.
        vt.setUid(Integer.valueOf(remote).intValue());
        vt.setRenderer(remoteSV);
        adapter.addItem(vt, false);
        putVideoTile(vt);
    }

    // 某个用户是否被静音
    private boolean isUserMuted(int uid) {
        // A uid never muted has no entry and counts as unmuted.
        return mutedUsers.get(uid) == null ? false : mutedUsers.get(uid).booleanValue();
    }

    // 为指定某个用户增加UI
    private void postUserVideoUi(final int uid) {
        // The teacher's stream goes to the main renderer, and anyone else gets a new renderer and
        // tile. A mute already stored in mutedUsers is then applied to the new stream.
        final String id = String.valueOf(uid);
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (getView() == null) return;
                if (isTeacher(uid)) {
                    AVChatManager.getInstance().setupRemoteVideoRender(id, view_renderTeacher, false, 2);
                } else {
                    AVChatSurfaceViewRenderer surfaceView = new AVChatSurfaceViewRenderer(activity.getApplicationContext());
                    AVChatManager.getInstance().setupRemoteVideoRender(id, surfaceView, false, 2);
                    remoteRenderers.put(id, surfaceView);
                    VideoTile vt = new VideoTile();
                    vt.setActive(true);
                    vt.setUid(uid);
                    vt.setRenderer(surfaceView);
                    adapter.addItem(vt, false);
                    putVideoTile(vt);
                }
                if (isUserMuted(uid)) {
                    AVChatManager.getInstance().muteRemoteAudio(id, true);
                }
            }
        });
    }

    // 移除某个用户的窗口
    private void removeUserUi(final int uid) {
        // On the UI thread, detaches the user's renderer from its parent view and drops the uid
        // from videoTiles; users without a renderer only lose the map entry.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (getView() == null) return;
                AVChatSurfaceViewRenderer remote = remoteRenderers.remove(String.valueOf(uid));
                if (remote != null && remote.getParent() != null) {
                    ((ViewGroup) remote.getParent()).removeView(remote);
                }
                videoTiles.remove(uid);
            }
        });

    }

    /**
     * Encodes the class id, teacher id, price and account id, joined with "&", into a square QR
     * bitmap of Dp100 pixels. The bitmap is built on the io scheduler and set on the main thread;
     * a null bitmap leaves the image unchanged.
     */
    public void loadQrCode() {
        final int qrCodeDimension = getContext().getResources().getDimensionPixelOffset(R.dimen.Dp100);
        // classInfo must already be set, which is why init() calls initData before this method.
        final String encryptStr = "tv_app_code" + "&" + classInfo.getErpDaKeBiaoKeCiUuid() + "&" + classInfo.getLaoShiLanvoVexId()
                + "&" + classInfo.getKeChengShouJia() + "&" + AccountUtil.getAccountId(activity);
        // The subscriber has no error callback, so a failure inside createQRCode never reaches
        // this chain's success action.
        Observable.create(new Observable.OnSubscribe<Bitmap>() {

            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                Bitmap bitmap = QRCodeUtil.createQRCode(encryptStr, qrCodeDimension, qrCodeDimension);
                subscriber.onNext(bitmap);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Bitmap>() {

            @Override
            public void call(Bitmap bitmap) {
                if (bitmap != null) iv_qrcode_app.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * Runs before onCreateView, so the screen size is ready when init() sizes the tile list and
     * when frame resolutions are compared.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus and the receiver are registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("broadcast_buy_class_succeed");
        activity.registerReceiver(buyClassReceiver, intentFilter);
        // 获取屏幕的宽高
        screenWidth = ScreenUtil.getScreenSize(activity.getApplicationContext()).x;
        screenHeight = ScreenUtil.getScreenSize(activity.getApplicationContext()).y;
    }

    /**
     * Binds views with ButterKnife before init(), because init() writes to the bound views right
     * away.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_audio_video, container, false);
        ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    /**
     * Releases the player, unregisters EventBus and the receiver, drops every pending handler
     * message and runnable (the auto-refuse and the 2 s checks), cancels all timers and dismisses
     * a showing dialog.
     */
    @Override
    public void onDestroy() {
        NiceVideoPlayerManager.getInstance().release();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        activity.unregisterReceiver(buyClassReceiver);
        // Passing null removes every callback and message, including callTimeoutRunnable and the
        // postStatusCheck and postFrameCheck runnables.
        handler.removeCallbacksAndMessages(null);
        buyClassReceiver = null;
        if (callStatusHelper != null) {
            callStatusHelper.stop();
            callStatusHelper = null;
        }
        if (callRingCountdown != null) {
            callRingCountdown.cancel();
            callRingCountdown = null;
        }
        if (visitorCountdown != null) {
            visitorCountdown.cancel();
            visitorCountdown = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }


    }

    @Override
    public void onDeviceEvent(int code, String desc) {

    }

    @Override
    public void onDisconnectServer() {

    }

    @Override
    public void onError() {

    }

    /**
     * Delivered on the main thread; only this exact string finishes the activity, and other string
     * events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAgoraAudioPlayActivityCloseWhenTeacherExit(String event) {
        if ("AgoraAudioPlayActivityCloseWhenTeacherExit".equals(event)) {
            activity.finish();
        }
    }


    /**
     * For the teacher, hides the fallback player as soon as a frame is available. The account must
     * parse as an int.
     */
    @Override
    public void onFirstVideoFrameAvailable(String account) {
        int uid = Integer.parseInt(account);
        Log.e("网易一对多", "onFirstVideoFrameAvailable,user=" + account + " ,is teacher =" + isTeacher(uid));
        if (isTeacher(uid)) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (getView() == null) return;
                    view_video.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Same handling as the available-frame callback, so whichever event comes first hides the
     * player.
     */
    @Override
    public void onFirstVideoFrameRendered(String account) {
        int uid = Integer.parseInt(account);
        Log.e("网易一对多", "onFirstVideoFrameRendered,user=" + account + " ,is teacher =" + isTeacher(uid));
        if (isTeacher(uid)) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (getView() == null) return;
                    view_video.setVisibility(View.GONE);
                }
            });
        }
    }


    /**
     * Highlights the focused button and shows its caption only while it holds focus. btn_buy_class
     * has no caption, so it falls through to default.
     */
    @OnFocusChange({R.id.btn_video, R.id.btn_call, R.id.btn_hide, R.id.btn_buy_class, R.id.btn_pickup, R.id.btn_refuse})
    public void onFocusChange(View focused, boolean hasfocus) {
        if (hasfocus) FocusUtil.focus(focused);
        else FocusUtil.unfocus(focused);
        int visibility = hasfocus ? View.VISIBLE : View.INVISIBLE;
        // 显示获得焦点按钮对应的说明文字
        switch (focused.getId()) {
            case R.id.btn_pickup:
                rootView.findViewById(R.id.tv_call_from_teacher).setVisibility(visibility);
                break;
            case R.id.btn_video:
                rootView.findViewById(R.id.tv_switch_camera).setVisibility(visibility);
                break;
            case R.id.btn_call:
                rootView.findViewById(R.id.tv_call).setVisibility(visibility);
                break;
            case R.id.btn_hide:
                rootView.findViewById(R.id.tv_show_or_hide_top_bar).setVisibility(visibility);
                break;
            case R.id.btn_refuse:
                rootView.findViewById(R.id.tv_refuse).setVisibility(visibility);
                break;
            default:
                break;
        }
        // The parent is laid out again because captions change between VISIBLE and INVISIBLE.
        focused.getParent().requestLayout();
    }

    /**
     * Only logs; no view changes here.
     */
    @Override
    public void onInfo(NELivePlayer player, int i1, int i2) {
        if (i1 == NELivePlayer.NELP_FIRST_VIDEO_RENDERED || i1 == 10002) {
            if (liveType != LiveType.NOT_ONLINE)
                LogUtil.d("网易一对多", "on info NELP_FIRST_VIDEO_RENDERED, hide preparedText");
        }
    }

    @Override
    public void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed) {

    }

    @Override
    public void onLeaveChannel() {

    }

    @Override
    public void onLiveEvent(int event) {

    }

    @Override
    public void onLowStorageSpaceWarning(long availableSize) {

    }

    /**
     * Every report, whoever it is for, updates the same two icons on the UI thread, so the most
     * recent report wins.
     */
    @Override
    public void onNetworkQuality(String remote, final int value, AVChatNetworkStats statsParam) {
        // No getView() check is needed here because updateSignalLevel catches its own exceptions.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                updateSignalLevel(value);
            }
        });
        String reportString = "[音视频]:网络onNetworkQuality(account=" + remote + ", value=" + value + ") , 0~3 ," +
                "the less the better;";
        DebugLog.d(reportString);
        Log.e("网易一对多", reportString);
    }

    /**
     * Accepts a pending teacher call. It cancels both auto-refuse paths, answers yes, joins the
     * channel and hides the prompt.
     */
    @OnClick({R.id.btn_pickup})
    public void onPickup() {
        // Alpha 0 means no call is pending, so the click is ignored.
        if (ll_call_from_teacher.getAlpha() == 0f) return;
        // Both the message and the runnable are removed; leaving either one in place would refuse
        // the call after it was accepted.
        handler.removeMessages(callMessageId);
        handler.removeCallbacks(callTimeoutRunnable);
        // The answer goes out before the join; joinChannel's success callback then sets onMic and
        // shows the call UI.
        replyCall(true);
        joinChannel();
        ll_call_from_teacher.animate().alpha(0f).start();
        btn_pickup.setFocusable(false);
        btn_refuse.setFocusable(false);
    }

    @Override
    public void onPrepared() {
        LogUtil.d("网易一对多", "on prepared, hide preparedText");
    }

    @Override
    public void onProtocolIncompatible(int status) {

    }

    @Override
    public void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy) {

    }

    /**
     * Refuses a pending teacher call: the same cancellation and hiding as onPickup, plus a toast
     * and a refusal reply.
     */
    @OnClick({R.id.btn_refuse})
    public void onResuse() {
        if (ll_call_from_teacher.getAlpha() == 0f) return;
        handler.removeMessages(callMessageId);
        handler.removeCallbacks(callTimeoutRunnable);
        ScreenUtil.showToast(activity, "已拒绝老师来电");
        ll_call_from_teacher.animate().alpha(0f).start();
        // Pickup is made unclickable as well as unfocusable; onTeacherCallMessage restores both on
        // the next call.
        btn_pickup.setClickable(false);
        btn_pickup.setFocusable(false);
        btn_refuse.setFocusable(false);
        replyCall(false);
    }

    @Override
    public void onSessionStats(AVChatSessionStats arg0) {
    }

    /**
     * Toggles the top bar and QR panel together. When hiding, it clears the on-top z-order of
     * every non-teacher renderer and hides it; showing restores them. The teacher's renderer is
     * never touched. The button's tag then drives its caption and background.
     */
    @OnClick({R.id.btn_hide})
    public void onShowHide(View v) {
        // Visibility is read before the flip: VISIBLE becomes INVISIBLE and anything else becomes
        // VISIBLE.
        int visibility = rl_topbar.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
        rl_topbar.setVisibility(visibility);
        iv_qrcode_app_ly.setVisibility(visibility);
        boolean hide = rl_topbar.getVisibility() != View.VISIBLE;
        if (hide) {
            recyclerRight.setVisibility(View.GONE);
            // Renderer keys are parsed back to ints for isTeacher, so every key must be numeric.
            Iterator<Map.Entry<String, AVChatSurfaceViewRenderer>> iter = remoteRenderers.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, AVChatSurfaceViewRenderer> entry = iter.next();
                int itemKey = Integer.valueOf(entry.getKey());
                SurfaceView sv = entry.getValue();
                boolean isTeacher = isTeacher(itemKey);
                if (!isTeacher) {
                    sv.setZOrderOnTop(false);
                    sv.setZOrderMediaOverlay(false);
                    sv.setVisibility(View.GONE);
                }
            }
        } else {
            // Non-teacher renderers go back on top of the window so they show over the list again.
            recyclerRight.setVisibility(View.VISIBLE);
            Iterator<Map.Entry<String, AVChatSurfaceViewRenderer>> iter = remoteRenderers.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, AVChatSurfaceViewRenderer> entry = iter.next();
                int itemKey = Integer.valueOf(entry.getKey());
                SurfaceView sv = entry.getValue();
                boolean isTeacher = isTeacher(itemKey);
                if (!isTeacher) {
                    sv.setZOrderOnTop(true);
                    sv.setZOrderMediaOverlay(true);
                    sv.setVisibility(View.VISIBLE);
                }
            }
        }
        panelHidden = hide;
        // Tag trace: on the first press there is no tag, so status is 0; the caption becomes
        // text_hide_top_bar, the background icon_show, and the tag is stored as 1. The next press
        // reverses this.
        int status = v.getTag(v.getId()) == null ? 0 : (Integer) v.getTag(v.getId());
        ((TextView) rootView.findViewById(R.id.tv_show_or_hide_top_bar)).setText(status == 0 ? getResources().getString(R
                .string.text_hide_top_bar) : getResources().getString(R.string.text_show_top_bar));

        v.setBackgroundResource(status == 0 ? R.drawable.icon_show : R.drawable.shape_middle_blue_dialog_button);
        // The tag alternates between 0 and 1 on each press.
        status = status == 0 ? 1 : 0;
        v.setTag(v.getId(), status);
    }

    @Override
    public void onTakeSnapshotResult(String remote, boolean arg1, String arg2) {

    }

    /**
     * Builds the joining user's video UI; the uid must parse as an int.
     */
    @Override
    public void onUserJoined(String user) {
        final int uid = Integer.valueOf(user);
        Log.e("网易一对多", "onUserJoined, uid=" + uid + ",is teacher =" + isTeacher(uid));
        // postUserVideoUi posts to the UI thread again, so the work runs inside a nested
        // runOnUiThread.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                postUserVideoUi(uid);
            }
        });
    }

    /**
     * Whoever leaves loses their tile. If it is the teacher, the mic channel is also left, the
     * away state is shown and the event is logged.
     */
    @Override
    public void onUserLeave(final String user, int args) {
        Log.e("网易一对多", "onUserOffline ,uid =" + user + ",reason=" + args);
        // The user string must be numeric; it is parsed once here and again for removeUserUi.
        if (isTeacher(Integer.valueOf(user).intValue())) {
            MicHelper.getInstance().leaveChannel(true, liveType == LiveType.VIDEO_TYPE, channelName);
            teacherStateView.showAway();
            String format = "[音视频]:(老师离开, account=2131427495,event=" + args + ",roomId=" + roomId + ",channelName"
                    + channelName + ",channelId=" + channelId + ")";
            DebugLog.d(format);
            Log.e("网易一对多", format);
        }
        // Runs for every leaving user, teacher or not.
        removeUserUi(Integer.valueOf(user).intValue());
    }

    @Override
    public void onVideoFpsReported(String arg0, int arg1) {
    }

    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame avChatVideoFrame, boolean dualInput) {
        return false;
    }

    /**
     * Only the teacher's view is resized. If the video is wider than the screen, it fills the
     * parent. Otherwise its width is screenHeight times the video's ratio, centred. Example on a
     * 1920x1080 screen (ratio 1.778): 640x480 (ratio 1.333) gives 1080 * 1.333 = 1440 px centred,
     * and 1280x720 has the same ratio, so it takes the else branch at 1920 px.
     */
    @Override
    public void onVideoFrameResolutionChanged(String user, final int width, final int height, int rotate) {
        int uid = Integer.parseInt(user);
        boolean isTeacher = isTeacher(uid);
        // Both ratios are computed in float to avoid integer division.
        final float windowRadio = (screenWidth * 1f) / (screenHeight * 1f);
        final float radio = (width * 1f) / (height * 1f);
        Log.d("网易一对多", "user=" + user + ",width=" + width + ",height=" + height + ",isTeacher=" + isTeacher +
                ",screenRatio=" + windowRadio + ",deviceRatio=" + radio + ",rotate=" + rotate);
        if (isTeacher(uid)) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (getView() == null) return;
                    // An equal ratio is not greater, so it takes the computed-width branch.
                    if (radio > windowRadio) {
                        view_renderTeacher.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                                .MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    } else {
                        // 按视频宽高比计算出实际宽度
                        float moditedWidth = screenHeight * (width * 1f / height * 1f);
                        view_renderTeacher.setLayoutParams(new FrameLayout.LayoutParams((int) moditedWidth, FrameLayout
                                .LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL));
                    }
                }
            });
        }
    }

    @Override
    protected void onLocalControl() {
    }

    /**
     * Converts the count to a zero-based radar level; for example, 3 gives level 2, while 0 gives
     * -1 and is ignored.
     */
    @Override
    protected void onSpeakerVolume(int speakers) { // 老师的音量显示
        final int level = speakers - 1;
        if (level >= 0) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (getView() == null) return;
                    radarlayout.setRadarView(level);
                }
            });
        }
    }


    /**
     * State 1 means muted. The 3-second dialog opens only when the teacher goes from unmuted to
     * muted, and the control then records the new state.
     */
    @Override
    protected void onTeacherAudioMute(final StringMessage sm) {
        final boolean mute = sm.getState() == 1;
        // Checked before the control is updated, so repeated mute messages do not reopen the
        // dialog.
        if (!rl_teacher_muted.isMutedAudio() && mute) {
            MuteDialogSupportFragment.newInstance(2).showAndDismiss(getFragmentManager(), 3000);
        }
        rl_teacher_muted.muteAudio(mute);
    }

    @Override
    protected void onTeacherVideoMute(StringMessage sm) {
        final boolean mute = sm.getState() == 1;
        if (!rl_teacher_muted.isMutedVedio() && mute) {
            MuteDialogSupportFragment.newInstance(1).showAndDismiss(getFragmentManager(), 3000);
        }
        rl_teacher_muted.muteVedio(mute);
    }

    /**
     * Records the join type, and if the message is from the teacher while the user is on the mic,
     * sends interact state 4 back.
     */
    @Override
    protected void onKickOffMic(StringMessage sm) {
        joinType = sm.getJoinType();
        String learnerAccount = sm.getRuakoId();
        boolean isTeacher = isTeacher(learnerAccount);
        if (isInCall() && isTeacher) {
            sendInteractState(4);
        }
    }

    /**
     * Joins the mic only when the teacher sends join type 1 with interact state 4. It schedules
     * the status check, answers yes and joins the channel.
     */
    @Override
    protected void onMicStateMessage(StringMessage sm) {
        if (sm.getAns() == 1) {
            // 答复为 1 时不做处理
        }
        String learnerAccount = sm.getRuakoId();
        joinType = sm.getJoinType();

        int interactState = sm.getInteractState();
        isSelf(learnerAccount);
        boolean isTeacher = isTeacher(learnerAccount);
        // All three conditions must hold; any other combination only updates joinType.
        if (isTeacher && joinType == 1 && interactState == 4) {
            postStatusCheck();
            replyCall(true);
            joinChannel();
        }
    }

    /**
     * When the teacher leaves the room, the join type is reset and the call UI is cleared,
     * including every tile, on the UI thread.
     */
    @Override
    protected void onMemberExit(String account) {
        isSelf(account);
        boolean isTeacher = isTeacher(account);
        if (isTeacher) {
            joinType = -1;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null) return;
                    resetCallState(true, false);
                }
            });
        }
    }

    /**
     * Teardown order: mic-state and leave-mic messages go out first, finishLive then leaves RTC
     * and the chat room, and the member cache is cleared before the logout and the inherited exit.
     */
    @Override
    public void exit() {
        notifyMicState(false);
        sendLeaveMic();
        finishLive();
        Log.e("网易一对多", "正在退出....");
        Log.e("网易一对多", "清空聊天室成员资料缓存.");
        ChatRoomMemberCache.getInstance().clear();
        NIMClient.getService(AuthService.class).logout();
        Log.e("网易一对多", "退出网易.");
        super.exit();
    }

    /**
     * Only a teacher message with state 0 resets the call and closes the teacher window.
     */
    @Override
    protected void onHangUpMessage(StringMessage sm) {
        String learnerAccount = sm.getRuakoId();
        final int interactState = sm.getState();
        final boolean isTeacher = isTeacher(learnerAccount);
        this.activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (getView() == null) return;
                if (isTeacher && interactState == 0) {
                    resetCallState(true, false);
                }
            }
        });
    }

    /**
     * The inherited state reset runs before the tile list is sized and attached.
     */
    @Override
    protected void initViews() {
        resetState();
        setupRecyclerView();
    }

    /**
     * A teacher message mutes or unmutes local audio, the teacher's audio and every tile uid,
     * where state 1 means muted. A tile is switched only when its current state differs.
     */
    @Override
    protected void onMuteAllMessage(StringMessage sm) {
        String learnerAccount = sm.getRuakoId();
        boolean isTeacher = isTeacher(learnerAccount);
        sm.getState();
        if (isTeacher) {
            final boolean mute = sm.getState() == 1;
            // Local and teacher audio are set without first checking their current state.
            AVChatManager.getInstance().muteLocalAudio(mute);
            AVChatManager.getInstance().muteRemoteAudio(String.valueOf(teacherId), mute);
            // 再为其他人设置一次，保持所有人的状态同步
            Iterator<Map.Entry<Integer, VideoTile>> iter = videoTiles.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Integer, VideoTile> entry = iter.next();
                int key = entry.getKey();
                // Only uids whose remote mute differs from the target are changed.
                if (AVChatManager.getInstance().isRemoteAudioMuted(String.valueOf(key)) != mute) {
                    AVChatManager.getInstance().muteRemoteAudio(String.valueOf(key), mute);
                }
            }
        }
    }


    /**
     * initData must run first, because it sets classInfo and roomInfo, which the QR code and the
     * buy panel read; the views are prepared last.
     */
    @Override
    protected void init() {
        initData();
        loadQrCode();
        observeAVChatState(true);
        setupBuyClassPanel();
        initViews();
    }


    /**
     * Only the teacher's answers count. A yes shows the in-call UI with the user's own tile. A no
     * resets the call controls only when isSelf also holds for the sender's id.
     */
    @Override
    protected void onCallAnswerMessage(StringMessage sm) {
        final boolean ans = sm.getAns() == 1;
        final String account = sm.getRuakoId();
        final boolean isMine = isSelf(account);
        final boolean isTeacher = isTeacher(account);
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) return;
                if (!isTeacher) return;
                // Yes is an ans of exactly 1.
                if (ans) {
                    startCallUi(lanvovexId);
                } else if (isMine) {
                    resetCallState(false, false);
                }
            }
        });
    }

    /**
     * Configures RTC and enables video only for VIDEO_TYPE, then starts the preview and joins the
     * mic channel. Success sets onMic and shows the call UI with a frame check; failure clears
     * onMic and resets the controls; an exception only clears onMic.
     */
    @Override
    protected void joinChannel() {
        String joinChannelTip = "[音视频]:正在加入房间...(lanvovexId=" + lanvovexId + ",roomId=" + roomId + ",channelName=" + channelName
                + ",channelId=" + channelId + ")";
        DebugLog.d(joinChannelTip);
        Log.e("网易一对多", joinChannelTip);
        // setupRtc enables the engine and applies parameters, which must happen before enableVideo
        // and startVideoPreview.
        setupRtc();
        if (liveType == LiveType.VIDEO_TYPE) AVChatManager.getInstance().enableVideo();
        AVChatManager.getInstance().startVideoPreview();
        MicHelper.getInstance().joinChannel(channelName, true, new AVChatCallback<AVChatChannelInfo>() {
            @Override
            public void onSuccess(AVChatChannelInfo info) {
                // onMic is set before the activity check, so the in-call state holds even if the
                // screen is gone.
                onMic = true;
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (getView() == null) return;
                        startCallUi(account);
                        postFrameCheck();
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                onMic = false;
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null) return;
                        resetCallState(false, false);
                    }
                });
            }

            @Override
            public void onException(Throwable exception) {
                // No UI reset on an exception, unlike onFailed.
                onMic = false;
            }
        });
    }

    @Override
    protected void onCancelCallMessage(StringMessage sm) {
    }

    /**
     * Starting a call only sends the request; onCall handles the UI and the ring timer.
     */
    @Override
    protected void startCall() {
        sendCallRequest();
    }

    /**
     * Any answer other than 0 resets the call controls on the UI thread, while 0 leaves them
     * calling. Exceptions thrown while posting are printed.
     */
    @Override
    protected void onCallReplyMessage(final StringMessage sm) { // 老师是否同意你的呼叫
        try {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (getView() == null) return;
                    if (sm.getAns() != 0) { // 0：同意
                        resetCallState(false, false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns false unconditionally.
     */
    @Override
    public boolean isDisconnected() {
        return false;
    }

    /**
     * 挂断音视频通话
     */
    @Override
    protected void hangUp() {
        // In a call it sends leave-mic; otherwise it cancels the pending request. Both branches
        // first reset the call state with the teacher window closed and show "已挂断" for 3000 ms.
        if (isInCall()) {
            resetCallState(true, false);
            sendLeaveMic();
            AutoDismissSupportDialog.newInstance("已挂断").showAndDismiss(getFragmentManager(), 3000);
        } else {
            resetCallState(true, false);
            cancelCallRequest();
            AutoDismissSupportDialog.newInstance("已挂断").showAndDismiss(getFragmentManager(), 3000);
        }
    }

    /**
     * 老师禁言或者取消禁言学生
     */
    @Override
    protected void onMuteUserMessage(StringMessage sm) {
        // For example, state 0 mutes and state 1 unmutes.
        final boolean mute = sm.getState() == 0; // 静音与否
        final String learnerAccount = sm.getRuakoId();
        // Stored so that postUserVideoUi can reapply the mute when the user's stream appears
        // later; the id must parse as an int.
        mutedUsers.put(Integer.valueOf(learnerAccount), mute);
        // The user's own id mutes the microphone; any other id mutes that remote stream.
        if (isSelf(learnerAccount)) {
            AVChatManager.getInstance().muteLocalAudio(mute);
        } else {
            AVChatManager.getInstance().muteRemoteAudio(learnerAccount, mute);
        }
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (getView() == null) return;
                if (isTeacher(learnerAccount)) rl_teacher_muted.muteAudio(mute);
            }
        });
    }

    /**
     * Messages from anyone but the teacher are ignored. A teacher call shows the prompt, enables
     * and focuses pickup, and starts the 20000 ms auto-refuse.
     */
    @Override
    protected void onTeacherCallMessage(StringMessage sm) {
        final String account = sm.getRuakoId();
        isSelf(account);
        final boolean isTeacher = isTeacher(account);

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (getView() == null) return;
                if (!isTeacher) return; // 不是来自老师的信息不予处理
                // Raising the alpha to 1 is what arms onPickup and onResuse.
                ll_call_from_teacher.animate().alpha(1f).start();
                btn_pickup.setClickable(true);
                btn_pickup.setFocusable(true);
                btn_refuse.setFocusable(true);
                btn_pickup.requestFocus();
                // Removed again by onPickup, onResuse or onDestroy.
                handler.postDelayed(callTimeoutRunnable, 20000L);
            }
        });
    }

    /**
     * Only the user's own raised hand is handled.
     */
    @Override
    protected void onRaiseHandMessage(StringMessage sm) {
        final String account = sm.getRuakoId();
        final int uid = Integer.valueOf(account);
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // postStateUi focuses the call button only when isTeacher holds for this same uid.
                if (isSelf(account)) postStateUi(uid);
            }
        });
    }

    @Override
    protected void onChatMuteMessage(StringMessage sm) {
        String account = sm.getRuakoId();
        int state = sm.getState();
        if (!TextUtils.isEmpty(account) && !isSelf(account) || state == 0) {
            // 暂不处理
        }
    }

    /**
     * For teacher messages, state 1 shows the fallback player and any other state hides it.
     */
    @Override
    void onLiveStateMessage(final StringMessage sm) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (getView() == null) return;
                if (isTeacher(sm.getRuakoId())) {
                    view_video.setVisibility(sm.getState() == 1 ? View.VISIBLE : View.GONE);
                }
            }
        });

    }

    /**
     * Shows the away state without changing call or tile state.
     */
    @Override
    protected void onTeacherAway() {
        teacherStateView.showAway();
    }

    @Override
    public void onAVRecordingCompletion(String account, String filePath) {

    }

    @Override
    public void onAudioDeviceChanged(int device) {

    }

    @Override
    public boolean onAudioFrameFilter(AVChatAudioFrame avChatAudioFrame) {
        return false;
    }

    @Override
    public void onAudioMixingEvent(int event) {

    }

    @Override
    public void onAudioRecordingCompletion(String filePath) {

    }

    /**
     * 呼叫老师，呼叫中或通话中再点击则挂断
     */
    @OnClick(R.id.btn_call)
    public void onCall() {
        // A second press while calling or talking hangs up, clears both flags, stops the ring
        // timer and hides the status.
        if (isCalling() || isInCall()) {
            hangUp();
            calling = false;
            onMic = false;
            if (callRingCountdown != null) callRingCountdown.cancel();
            tv_status.setVisibility(View.INVISIBLE);
            return;
        }
        // Starting a call: calling is set before the request goes out, and onMic stays false until
        // joinChannel succeeds.
        calling = true;
        onMic = false;
        startCall();
        // Starts the 20 s window; if the teacher has not answered by then, onFinish resets the
        // controls.
        startCallTimer();
        tv_status.setVisibility(View.VISIBLE);
        tv_call.setText(getResources().getString(R.string.chatting_hang_up));
        btn_call.setBackgroundResource(R.drawable.icon_bye);
    }

    /**
     * True from a call press until reset or hang-up.
     */
    public boolean isCalling() { // 正在呼叫老师
        return calling;
    }

    /**
     * Reads the inherited onMic flag, which joinChannel sets and leaveRoom and onCall clear.
     */
    public boolean isInCall() { // 已在麦上，通话中
        return onMic;
    }

    @Override
    public void onCallEstablished() {
    }

    @Override
    public void onCompletion() {
        LogUtil.d("网易一对多", "on completion, show finish layout");
    }

    @Override
    public void onConnectionTypeChanged(int arg0) {
    }

    @Override
    protected void onRingStop() {
    }

    @Override
    protected void onRemoteHangUp() {

    }


    /**
     * When the teacher enters, the loading views are dismissed and the call button becomes
     * clickable; focus moves to it once right away and again 2000 ms later.
     */
    @Override
    protected void onTeacherEntered() {
        super.onTeacherEntered();
        dismissLoading();
        // Focus moves only if teacherId passes isTeacher.
        postStateUi(teacherId);
        progressbar.setVisibility(View.GONE);
        btn_call.setClickable(true);
        // The second focus attempt runs after layout settles; it falls back to btn_hide for
        // visitors.
        btn_call.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (btn_call == null) return;
                focusCallButton();
            }
        }, 2000);
    }

    /**
     * Leaves RTC only if on the mic, then exits the chat room and clears its member cache for
     * roomId.
     */
    @Override
    protected void finishLive() {
        Logger.info("finishLive, isMeOnMic=" + onMic);
        // leaveRoom does nothing when onMic is false, so leaving the chat room still happens for a
        // viewer who never joined the mic.
        leaveRoom();
        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
        ChatRoomMemberCache.getInstance().clearRoomCache(roomId);
    }

    @Override
    public void onCheckFinished() {
    }

}

/*
 * Runs the live-class screen: it reads lesson and room details from the fragment arguments, joins
 * the RTC channel once camera permission is granted, and mirrors engine and signaling callbacks
 * onto the views, mostly by posting runnables through activity.runOnUiThread. Call state lives in
 * isCallingOut, callTimeoutTimer and statusBlinker. onCall starts or ends an outgoing call,
 * onPickup and onResuse answer the teacher's incoming call, and resetCallState returns the
 * controls to idle. setupUi must run before the call and network handlers, because initData
 * creates uiHandler and statusBlinker and sets the ids they use. onDestroy cancels the timers,
 * handler callbacks and registrations set up along the way.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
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

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.HuoQuZhiBoFangJianXinXiResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LivingResult;
import com.lanvovex.jiaxiaotong.tv.parent.openlive.model.AGEventHandler;
import com.lanvovex.jiaxiaotong.tv.parent.openlive.model.ConstantApp;
import com.lanvovex.jiaxiaotong.tv.parent.openlive.model.StringMessage;
import com.lanvovex.jiaxiaotong.tv.parent.openlive.propeller.ui.MuteControl;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.VideoAdapter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.VideoItem;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.AutoDismissSupportDialog;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.BaseDialog;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.DialogBuilder;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.MuteDialogSupportFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.CustomItemAnimator;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.RadarLayout;
import com.lanvovex.jiaxiaotong.tv.parent.util.CallStatusHelper;
import com.lanvovex.jiaxiaotong.tv.parent.util.CameraUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.DebugLog;
import com.lanvovex.jiaxiaotong.tv.parent.util.DeviceUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.FocusUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.ScreenUtil;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播Fragment。
 */
public class LiveAgoraFragment1_13 extends BaseAgoraFragment1_13 implements AGEventHandler {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_teacher)
    TextView tv_teacher;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.tv_stuCount)
    TextView tv_stuCount;
    @BindView(R.id.btn_video)
    Button btn_video;
    @BindView(R.id.btn_call)
    Button btn_call;
    @BindView(R.id.btn_hide)
    Button btn_hide;
    @BindView(R.id.btn_pickup)
    Button btn_pickup;
    @BindView(R.id.btn_refuse)
    Button btn_refuse;
    @BindView(R.id.btn_buy_class)
    Button btn_buy_class;
    @BindView(R.id.rl_topbar)
    RelativeLayout rl_topbar;
    @BindView(R.id.rl_buy_class)
    RelativeLayout rl_buy_class;
    @BindView(R.id.progressbar)
    RelativeLayout progressbar;
    @BindView(R.id.up_byte_counts)
    ImageView mUpByteCounts;
    @BindView(R.id.down_byte_counts)
    ImageView mDownByteCounts;
    @BindView(R.id.rl_teacher_muted)
    MuteControl rl_teacher_muted;
    @BindView(R.id.radarlayout)
    RadarLayout radarlayout;
    @BindView(R.id.ll_call_from_teacher)
    LinearLayout ll_call_from_teacher;
    @BindView(R.id.recyclerMain)
    RecyclerView recyclerMain;
    @BindView(R.id.recyclerRight)
    RecyclerView recyclerRight;
    /**
     * Its uid identifies the tile that the teacher mute handlers update in mainAdapter.
     */
    VideoItem participantAdapter;
    /**
     * mainAdapter lays tiles out horizontally in recyclerMain and rightAdapter vertically in the
     * side recyclerRight. Both are created in configureRecyclerViews, after the camera permission
     * is granted.
     */
    VideoAdapter mainAdapter;
    VideoAdapter rightAdapter;
    View rootView;
    Bundle arguments;
    //课程信息
    LivingResult.JiaZhangKeBiaoListBean classBean;
    //直播房间信息
    HuoQuZhiBoFangJianXinXiResult liveRoomInfo;
    /**
     * Keyed by numeric uid; registerItem overwrites any earlier item with the same uid.
     */
    HashMap<Integer, VideoItem> itemsByUid = new HashMap<>();
    //用户是否禁音
    HashMap<Integer, Boolean> mutedAudioByUid = new HashMap<>();
    //记录所有用户的SurfaceView
    HashMap<String, SurfaceView> surfaceViews = new HashMap<>();
    /**
     * Chooses which adapter receives the local preview, and whether fillRemoteVideo or
     * fitRemoteVideo is allowed to act.
     */
    boolean isLargeView = false;
    /**
     * Upload and download quality levels. Starting at 1 selects the first icon, signal6, until
     * onNetworkQuality reports.
     */
    private int txQuality = 1;
    private int rxQuality = 1;
    /**
     * The message code of ring messages on uiHandler; answering or refusing the teacher's call
     * removes pending ones by this code.
     */
    int ringMessageId = 100;
    /**
     * Six icons indexed by quality minus one, so quality 1 shows signal6 and quality 6 shows
     * signal1.
     */
    int[] signalIcons = {R.drawable.signal6, R.drawable.signal5, R.drawable.signal4, R.drawable.signal3,
            R.drawable.signal2, R.drawable.signal1};
    /**
     * True while a call is active. onCall reads it through isCallInProgress to choose between
     * starting a call and hanging up.
     */
    boolean isCallingOut;
    boolean pickedUp;
    //问候老师定时任务
    private CountDownTimer callTimeoutTimer;
    //游客倒计时
    private CountDownTimer visitorCountdownTimer;
    /**
     * Blinks tv_status during a call. It is created in initData and stopped by resetCallState and
     * onDestroy.
     */
    private CallStatusHelper statusBlinker;
    /**
     * 获取网络质量时间戳
     */
    private long lastNetworkQualityTime;
    /**
     * 网络质量更新时间戳
     */
    private long networkQualityUpdateTime;
    //不稳定网络的提示点
    private int unstableCounter;
    //网络不稳定提示框
    BaseDialog networkDialog;
    /**
     * Limits the unstable-network dialog to one showing per fragment instance; nothing in this
     * class clears it.
     */
    boolean networkWarningShown;
    //进入全屏标志
    boolean isTopbarHidden;
    //没有摄像头
    boolean cameraWarningShown;
    //兼容不同屏幕大小
    private int screenWidth, screenHeight;
    /**
     * Runs StatsTimerTask every 2 s. It is set to null after cancel because a cancelled Timer
     * cannot accept new tasks.
     */
    Timer statsTimer;
    /**
     * Created in initData. It carries the delayed hang-up runnables, the ring messages and
     * ringTimeoutRunnable, all of which onDestroy clears.
     */
    Handler uiHandler;
    private BroadcastReceiver buyClassReceiver = new BuyClassReceiver(this);

    /**
     * Gives btn_call focus only when it is visible and not already focused. A button hidden by
     * initBuyClassState is left alone.
     */
    final void requestCallFocus() {
        if (btn_call.getVisibility() == View.VISIBLE)
            if (!btn_call.hasFocus())
                btn_call.requestFocus();
    }

    private void configureRecyclerViews() {
        // The side column is 60% of the screen height, and its width is 4:3 of a third of that.
        // For a 1080 px screen: height 648, then (int)(648*0.333)=215, then 215*4/3=286.
        int rightViewHeight = (int) (screenHeight * 0.6);
        int rightViewWidth = (int) (rightViewHeight * 0.333) * 4 / 3;
        recyclerRight.getLayoutParams().height = rightViewHeight;
        recyclerRight.getLayoutParams().width = rightViewWidth;

        mainAdapter = new VideoAdapter(activity, 1);
        rightAdapter = new VideoAdapter(activity, 2);
        recyclerMain.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerRight.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerMain.setAdapter(mainAdapter);
        recyclerRight.setAdapter(rightAdapter);
        // Both lists are made unfocusable so focus navigation stays on the control buttons.
        recyclerMain.setFocusable(false);
        recyclerRight.setFocusable(false);
        recyclerMain.getItemAnimator().setChangeDuration(0L);
        recyclerMain.getItemAnimator().setChangeDuration(0L);
        recyclerRight.setItemAnimator(new CustomItemAnimator());
        recyclerRight.setItemAnimator(new CustomItemAnimator());

    }


    /**
     * Switches the teacher's video to RENDER_MODE_HIDDEN and updates the views on the UI thread.
     * It does nothing in large view, where only fillRemoteVideo acts.
     */
    private void fitRemoteVideo() {
        if (!isLargeView) {
            rtcEngine().setRemoteRenderMode(teacherLanvovexId, VideoCanvas.RENDER_MODE_HIDDEN);
            activity.runOnUiThread(new RemoteRenderFitRunnable(this));
        }
    }

    /**
     * Counterpart of fitRemoteVideo that acts only when isLargeView is true; onRemoteRenderMode
     * picks between the two.
     */
    private void fillRemoteVideo() {
        if (isLargeView) {
            rtcEngine().setRemoteRenderMode(teacherLanvovexId, 2);
            activity.runOnUiThread(new RemoteRenderFillRunnable(this));

        }
    }

    /**
     * Refreshes the two signal icons from txQuality and rxQuality, and counts poor upload reports
     * toward a one-time warning dialog.
     */
    final void updateNetworkQuality() {
        try {
            // A level outside 1 to 6 gives an index outside signalIcons and lands in the catch.
            // With txQuality 0, neither icon changes; with only rxQuality bad, the upload icon
            // still updates first.
            int index1 = txQuality - 1;
            int index2 = rxQuality - 1;
            mUpByteCounts.setBackgroundResource(signalIcons[index1]);
            mDownByteCounts.setBackgroundResource(signalIcons[index2]);
            // Every report with upload level 6 adds one, whether consecutive or not. At the tenth,
            // the counter resets to 0 whether or not the dialog is shown.
            if (txQuality == 6) {
                unstableCounter++;
                if (unstableCounter == 10) {
                    if (!networkWarningShown) {
                        // The dialog closes itself after 5000 ms.
                        networkDialog = new DialogBuilder(activity).setMessage("您的网络不稳定，严重影响到您和学生的直播体验，建议您改善网络环境再继续。").singleButton()
                                .setCallback(new NetworkWarningCallback(this))
                                .setDismissDelay(5000L).build();
                        networkDialog.show();
                        networkWarningShown = true;
                    }
                    unstableCounter = 0;
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * The Bundle must hold the keys read in initData and initBuyClassState.
     */
    public static LiveAgoraFragment1_13 newInstance(Bundle args) {
        LiveAgoraFragment1_13 fragment = new LiveAgoraFragment1_13();
        fragment.setArguments(args);
        return fragment;
    }

    private void registerItem(VideoItem item) {
        itemsByUid.put(item.getUid(), item);
    }


    /**
     * When sendBye is set, hangUpCall notifies the other side before the button, label, blinker
     * and countdown go back to idle. isPickedUp chooses which hang-up path hangUpCall takes.
     */
    private void resetCallState(boolean sendBye, boolean isPickedUp) {
        if (sendBye)
            hangUpCall(isPickedUp);
        btn_call.setBackgroundResource(R.drawable.btn_input_bg_trans);
        btn_call.setTag(null);
        tv_status.setVisibility(View.INVISIBLE);
        tv_call.setText(getResources().getString(R.string.call_teacher));
        if (statusBlinker != null)
            statusBlinker.stop();
        if (callTimeoutTimer != null)
            callTimeoutTimer.cancel();
    }

    /**
     * Toggles the call button. While isCallingOut is true, it hangs up and hides the status.
     * Otherwise it sends a call request, starts the 20 s countdown and shows the hang-up look.
     */
    @OnClick
    public void onCall() {
        if (isCallInProgress()) {
            onHangupRequested();
            // Cleared after onHangupRequested, which has already reset the button through
            // resetCallState.
            isCallingOut = false;
            if (callTimeoutTimer != null)
                callTimeoutTimer.cancel();
            tv_status.setVisibility(View.INVISIBLE);
        } else {
            onStartCall();
            startCallCountdown();
            tv_status.setVisibility(View.VISIBLE);
            tv_call.setText(getResources().getString(R.string.hangup));
            btn_call.setBackgroundResource(R.drawable.btn_input_hangup);
            isCallingOut = true;
        }
    }

    /**
     * Shows the in-call controls after the teacher's call is picked up. It cancels the outgoing
     * countdown so it cannot time out the active call, then starts the local camera preview for
     * uid.
     */
    private void showCalling(String uid) {
        statusBlinker.start();
        tv_call.setText(getResources().getString(R.string.hangup));
        tv_status.setVisibility(View.VISIBLE);
        btn_call.setBackgroundResource(R.drawable.btn_input_hangup);

        if (callTimeoutTimer != null) {
            callTimeoutTimer.cancel();
        }
        isCallingOut = true;
        setupLocalPreview(uid);
    }

    /**
     * Both paths reconfigure the engine and then send the hang-up for the local uid 1000 ms later
     * on uiHandler. A picked-up call uses configureEngine(1) and CallHangupRunnable; otherwise
     * scheduleRemoteHangup uses configureEngine(2).
     */
    private void hangUpCall(boolean isPickedUp) {
        int fromLanvovexId = localUser().mUid;
        if (isPickedUp) {
            configureEngine(1);
            uiHandler.postDelayed(new CallHangupRunnable(this, fromLanvovexId), 1000L);
        } else
            scheduleRemoteHangup(fromLanvovexId);
    }

    /**
     * Reuses the SurfaceView cached in surfaceViews for this uid, so setupLocalVideo runs only on
     * the first preview per uid. uid must be a numeric string, or Integer.valueOf throws
     * NumberFormatException.
     */
    private void setupLocalPreview(String uid) {
        configureEngine(1);
        //初始化本地预览
        SurfaceView surface;
        if (!surfaceViews.containsKey(uid)) {
            surface = RtcEngine.CreateRendererView(activity.getApplicationContext());
            rtcEngine().setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, Integer.valueOf(uid)));
            surfaceViews.put(uid, surface);
        } else {
            surface = surfaceViews.get(uid);
        }

        // The preview draws on top in large view or while the top bar is shown. In small view with
        // the bar hidden (full screen), it is removed, matching what onShowHide does to other
        // surfaces.
        if (isLargeView || !isTopbarHidden) {
            surface.setZOrderOnTop(true);
            surface.setZOrderMediaOverlay(true);
            surface.setVisibility(View.VISIBLE);
        } else {
            surface.setZOrderOnTop(false);
            surface.setZOrderMediaOverlay(false);
            surface.setVisibility(View.GONE);
        }
        //把本地预览视图添加到集合中，等待绘制
        VideoItem item = new VideoItem();
        item.setLocal(true);
        item.setShowVideo(true);
        item.setUid(Integer.valueOf(uid));
        item.setSurfaceView(surface);
        // Large view adds the tile to the main row; small view adds it to the side column.
        if (isLargeView)
            mainAdapter.addItem(item, true);
        else
            rightAdapter.addItem(item, false);

        registerItem(item);
        engine().preview(true, surface, Integer.valueOf(uid));
    }

    /**
     * 判断是否是老师的ruankoId
     */
    private boolean isLocalUid(int uid) {
        // The sign is ignored, so -n and n both match teacherLanvovexId.
        uid = Math.abs(uid);
        return uid == teacherLanvovexId;
    }

    private void scheduleRemoteHangup(int uid) {
        configureEngine(2);
        uiHandler.postDelayed(new RemoteHangupRunnable(this, uid), 1000L);
    }

    private void notifyFirstFrame(int uid) {
        String.valueOf(uid);
        activity.runOnUiThread(new FirstFrameUiRunnable(this, uid));
    }


    /**
     * An unknown uid counts as unmuted: get returns null and the method returns false instead of
     * unboxing null.
     */
    private boolean isUserMuted(int uid) {
        return mutedAudioByUid.get(uid) == null ? false : mutedAudioByUid.get(uid);
    }

    /**
     * channelId is the uid as a string, the same form used as keys in surfaceViews.
     */
    private void updateUserView(int uid) {
        final String channelId = String.valueOf(uid);
        activity.runOnUiThread(new UserViewRunnable(this, uid, channelId));
    }

    private void onUserOfflineUi(int uid) {
        activity.runOnUiThread(new UserOfflineRunnable(this, uid));
    }


    /**
     * 老师视频禁用状态，1为禁用
     */
    @Override
    protected void onTeacherVideoState(StringMessage msg) {
        // The mute dialog shows for 3000 ms only on the change from unmuted to muted, so repeated
        // muted messages do not pop it again. The MuteControl and the teacher tile are updated
        // every time.
        boolean muted = msg.getState() == 1;
        if (!rl_teacher_muted.isMutedVedio() && muted)
            MuteDialogSupportFragment.newInstance(1).showFor(getFragmentManager(), 3000);
        rl_teacher_muted.muteVedio(muted);
        String uid = "" + participantAdapter.getUid();
        mainAdapter.updateVideoMuted(recyclerMain, uid, muted);
    }

    /**
     * 老师音频禁用状态，1为禁音
     */
    @Override
    protected void onTeacherAudioState(StringMessage msg) {
        // Same rule as onTeacherVideoState, for audio: a dialog only on entering muted, then the
        // MuteControl and the teacher tile follow the state.
        boolean muted = msg.getState() == 1;
        if (!rl_teacher_muted.isMutedAudio() && muted)
            MuteDialogSupportFragment.newInstance(2).showFor(getFragmentManager(), 3000);

        rl_teacher_muted.muteAudio(muted);
        String uid = "" + participantAdapter.getUid();
        mainAdapter.updateAudioMuted(recyclerMain, uid, muted);
    }

    @Override
    protected void onParticipantAnswer(StringMessage msg) {
        // An ans of 1 means answered. The id check runs here so the runnable receives whether the
        // answer concerns this device.
        boolean isAnswered = msg.getAns() == 1;
        String ruakoId = msg.getRuakoId();
        boolean isSelfid = isSelfLanvovexId(ruakoId);
        this.activity.runOnUiThread(new CallMessageRunnable(this, isSelfid, isAnswered, ruakoId));
    }

    /**
     * 学生发视频通话请求
     */
    @Override
    protected void onStartCall() {
        sendCallRequest();
    }


    /**
     * 计数减一后在界面上更新倒计时
     */
    @Override
    protected void onCallCountChanged(int getCount) {
        // A getCount of 1 shows 0; a getCount of 0 would give -1, and nothing is posted.
        int count = getCount - 1;
        if (count >= 0) {
            activity.runOnUiThread(new RingCountdownRunnable(this, count));
        }
    }

    /**
     * 修改远端视频的填充模式
     */
    @Override
    protected void onRemoteRenderMode(StringMessage msg) {
        String channelID = msg.getRuakoId();
        int state = msg.getState();
        // An empty id applies the change to every receiver; otherwise only an id passing
        // isSelfLanvovexId applies it. State 0 requests fill and any other value requests fit.
        // Each request is ignored when the current layout does not match.
        if (TextUtils.isEmpty(channelID) || isSelfLanvovexId(channelID)) {
            if (state == 0)
                fillRemoteVideo();
            else
                fitRemoteVideo();
        }
    }

    @Override
    protected void onHangupRequested() {
        // In this class shouldShowHangupDialog returns true, so the dialog path is taken unless a
        // subclass overrides it.
        boolean muted = shouldShowHangupDialog();
        // Sends the hang-up through the not-picked-up path and resets the controls before the call
        // is finished.
        resetCallState(true, false);
        if (muted) {
            finishCallWithDialog();
            AutoDismissSupportDialog.newInstance("已挂断").showFor(getFragmentManager(), 3000);
        } else
            finishCall();
    }

    @Override
    void onUserEvent(StringMessage msg) {
        activity.runOnUiThread(new UserEventRunnable(this, msg));
    }

    @Override
    protected void onEmptyMessage(StringMessage msg) {
    }

    @Override
    protected void onRingMessage(StringMessage msg) {
        // Only exceptions thrown while posting are caught and logged. A failure inside
        // RingMessageRunnable happens later on the UI thread, outside this catch.
        try {
            activity.runOnUiThread(new RingMessageRunnable(this, msg));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onIgnoredMessage(StringMessage msg) {
    }

    public boolean isCallInProgress() {
        return isCallingOut;
    }

    public boolean shouldShowHangupDialog() {
        return true;
    }

    /**
     * 状态为0时禁音；若是自己的ruankoId，同步本地音频流
     */
    @Override
    protected void onParticipantMute(StringMessage msg) {
        // Here state 0 means muted, the reverse of onTeacherAudioState, where 1 means muted. For
        // an id passing isSelfLanvovexId, the engine's outgoing audio is muted to match before the
        // UI update is posted.
        boolean muted = msg.getState() == 0;
        String lanvovexId = msg.getRuakoId();
        if (isSelfLanvovexId(lanvovexId))
            engine().getRtcEngine().muteLocalAudioStream(muted);
        activity.runOnUiThread(new UserMuteRunnable(this, lanvovexId, muted));
    }

    @Override
    protected void joinSignalChannel() {
        // Uses the same channelName that initData set for the RTC channel.
        signaling.channelJoin(channelName);
    }

    /**
     * 本端加入声网channel成功的回调
     * channel 频道名
     * uid     用户id
     * elapsed 从joinChannel()到成功加入频道的时间毫秒
     */
    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        // onChannelJoined runs on the callback's thread before the UI work is posted.
        onChannelJoined();
        activity.runOnUiThread(new JoinSuccessRunnable(this, uid, channel, elapsed));
    }

    @Override
    protected void onUserEnter(StringMessage msg) {
        String lanvovexId = msg.getRuakoId();
        // Integer.valueOf throws NumberFormatException for a non-numeric id, before anything is
        // posted.
        int uid = Integer.valueOf(lanvovexId);
        activity.runOnUiThread(new UserJoinRunnable(this, lanvovexId, uid));
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    @Override
    protected void joinRtcChannel() {
        //加入rtc声网频道
        engine().joinChannel(channelName, Integer.valueOf(localUid));
    }

    @Override
    protected void onPermissionGranted(String permission) {
        // Only the camera grant starts the session: join the channel, apply the stored profile,
        // register for engine callbacks, then build the lists. Other permissions do nothing here,
        // and mainAdapter and rightAdapter stay null until this runs.
        if (Manifest.permission.CAMERA.equals(permission)) {
            joinChannelWith(appId, channelName, localUid, certificate);
            configureEngine(videoProfile);
            //添加rtc声网的监听
            eventHandlers().addEventHandler(this);
            configureRecyclerViews();
        }
    }

    @Override
    protected void leaveRtcChannel() {
        engine().leaveChannel(localUser().mChannel);
        int uid = Integer.valueOf(localLanvovexId);
        // isLocalUid matches the teacher, so a student's local preview is stopped here.
        if (!isLocalUid(uid)) {
            engine().preview(false, null, 0);
        }
    }

    @Override
    protected void onCallFinished() {
        // The channel is left and this handler removed before the engine is released. The stats
        // timer is cancelled last, so no StatsTimerTask runs afterwards.
        leaveRtcChannel();
        eventHandlers().removeEventHandler(this);
        releaseRtc();
        if (statsTimer != null) {
            statsTimer.cancel();
            statsTimer = null;
        }
    }

    @Override
    protected void leaveSignalChannel() {
        // leaving is set and the callback cleared after logout, so later signaling callbacks find
        // no listener.
        signaling.channelLeave(channelName);
        signaling.logout();
        leaving = true;
        signaling.callbackSet(null);
    }

    /**
     * 设置视频编码属性
     */
    @Override
    protected void configureEngine(int type) {
        // Reads pref_profile_index from the default SharedPreferences, defaulting to 5. An index
        // past the end of VIDEO_PROFILES also falls back to 5; with a six-entry table, a stored 9
        // becomes 5.
        videoProfile = type;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(TalretixApplication.getInstance());
        int index = pref.getInt("pref_profile_index", 5);
        if (index > ConstantApp.VIDEO_PROFILES.length - 1) {
            index = 5;
        }

        int profile = ConstantApp.VIDEO_PROFILES[index];
        engine().configEngine(videoProfile, profile);
    }

    @Override
    protected void startStatsTimer() {
        // The Timer is reused across calls, but each call schedules another StatsTimerTask on it,
        // every 2000 ms after a 2000 ms delay.
        if (statsTimer == null) {
            statsTimer = new Timer();
        }
        statsTimer.schedule(new StatsTimerTask(this), 2000L, 2000L);
    }

    @Override
    public void onFirstRemoteVideoDecoded(int lanvovexId, int x, int y, int elapsed) {
        Log.e("LiveAgoraFragment1_13", "onFirstRemoteVideoDecoded=" + lanvovexId);
        activity.runOnUiThread(new FirstFrameRunnable(this, lanvovexId));
    }

    @Override
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
    }

    @Override
    public void onLastmileQuality(int quality) {
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        // Only reports whose uid passes isSelfLanvovexId are kept. Both timestamps take this
        // report's time before the UI refresh is posted.
        if (isSelfLanvovexId(String.valueOf(uid))) {
            lastNetworkQualityTime = System.currentTimeMillis();
            this.txQuality = txQuality;
            this.rxQuality = rxQuality;
            String message = "[Native]onNetworkQuality: uid=" + uid + ", txQuality=" + txQuality + ", rxQuality=" + rxQuality;
            DebugLog.log(message);
            Log.e("LiveAgoraFragment1_13", message);
            networkQualityUpdateTime = System.currentTimeMillis();
            activity.runOnUiThread(new NetworkQualityRunnable(this));
        }
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
    }

    @Override
    public void onWarning(int warn) {
    }

    @Override
    public void onError(int err) {
    }

    /**
     * 其他用户加入频道成功的回调
     */
    @Override
    public void onUserJoined(int uid, int elapsed) {
        Log.e("LiveAgoraFragment1_13", "onUserJoined, uid=" + uid + ",elapsed=" + elapsed);
        // Only a uid passing isSelfUid is posted to the UI; other joins are only logged.
        if (isSelfUid(uid))
            activity.runOnUiThread(new UserOnlineRunnable(this, uid));
    }

    /**
     * @param muted 是否静音
     */
    @Override
    public void onUserMuteAudio(int uid, boolean muted) {
        // Recorded for every uid before anything else, so isUserMuted reflects this callback even
        // while the UI update is pending.
        mutedAudioByUid.put(uid, muted);
        Log.i("LiveAgoraFragment1_13", "onUserMuteAudio,uid=" + uid + ",muted=" + muted);
        String lanvovexId = String.valueOf(uid);
        // Read before posting so the runnable can tell whether the MuteControl audio state is
        // changing.
        boolean wasMuted = rl_teacher_muted.isMutedAudio();
        if (isSelfLanvovexId(lanvovexId))
            engine().getRtcEngine().muteLocalAudioStream(muted);
        activity.runOnUiThread(new UserMuteAudioRunnable(this, wasMuted, muted, uid, lanvovexId));
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
        Log.i("LiveAgoraFragment1_13", "onUserMuteVideo,uid=" + uid + ",muted=" + muted);
        boolean wasMuted = rl_teacher_muted.isMutedVedio();
        activity.runOnUiThread(new UserMuteVideoRunnable(this, wasMuted, muted, uid));
    }

    /**
     * 其他用户掉线的回调
     */
    @Override
    public void onUserOffline(int uid, int reason) {
        Log.e("LiveAgoraFragment1_13", "onUserOffline ,uid =" + uid + ",reason=" + reason);
        onUserOfflineUi(uid);
    }

    public static boolean hasCamera() {
        return CameraUtil.hasFrontCamera() || CameraUtil.hasBackCamera();
    }

    private void startCallCountdown() {
        String countdownStr = getResources().getString(R.string.countdown);
        // 20000 ms in total with a tick every 500 ms, which is 40 ticks. The countdown label text
        // is read once here.
        callTimeoutTimer = new CallCountdownTimer(this, 20000L, 500L, countdownStr);
        callTimeoutTimer.start();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These registrations pair with the unregister calls in onDestroy. The screen size is read
        // once, for configureRecyclerViews.
        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter("broadcast_buy_class_succeed");
        activity.registerReceiver(buyClassReceiver, filter);
        screenWidth = ScreenUtil.getScreenSize(activity.getApplicationContext()).x;
        screenHeight = ScreenUtil.getScreenSize(activity.getApplicationContext()).y;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.agora_live_11, container, false);
        // Runs LiveAgoraFragment1_13$$ViewBinder, which fills the @BindView fields and attaches
        // the click and focus handlers.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        activity.unregisterReceiver(buyClassReceiver);
        // uiHandler is created in initData, so this expects setupUi to have run. Removing
        // everything drops pending hang-up, ring and timeout runnables.
        uiHandler.removeCallbacksAndMessages(null);
        buyClassReceiver = null;
        if (statusBlinker != null) {
            statusBlinker.stop();
            statusBlinker = null;
        }
        if (callTimeoutTimer != null) {
            callTimeoutTimer.cancel();
            callTimeoutTimer = null;
        }
        if (visitorCountdownTimer != null) {
            visitorCountdownTimer.cancel();
            visitorCountdownTimer = null;
        }
        if (statsTimer != null) {
            statsTimer.cancel();
            statsTimer = null;
        }
        if (networkDialog != null && networkDialog.isShowing()) {
            networkDialog.dismiss();
            networkDialog = null;
        }
    }

    /**
     * EventBus calls this on the main thread for any posted String. Only the exact text
     * AgoraAudioPlayActivityCloseWhenTeacherExit closes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAgoraAudioPlayActivityCloseWhenTeacherExit(String msg) {
        if ("AgoraAudioPlayActivityCloseWhenTeacherExit".equals(msg)) {
            activity.finish();
        }
    }

    private void initBuyClassState() {
        // Two classBean values decide the layout when getIsHaveQuanXian is not 1. A
        // getKeChengShouJia of 0 hides both the buy area and the call button. Any other value also
        // hides the call button, but shows the buy area and starts the visitor countdown. When
        // getIsHaveQuanXian is 1, nothing here changes.
        boolean hasBuy = classBean.getIsHaveQuanXian() != 1;
        if (hasBuy && classBean != null) {
            boolean isBought = classBean.getKeChengShouJia() == 0;
            if (isBought) {
                rl_buy_class.setVisibility(View.GONE);
                btn_call.setVisibility(View.GONE);
                tv_call.setVisibility(View.GONE);
                btn_hide.requestFocus();
            } else {
                btn_call.setVisibility(View.GONE);
                tv_call.setVisibility(View.GONE);
                rl_buy_class.setVisibility(View.VISIBLE);
                btn_hide.requestFocus();
                btn_buy_class.setOnClickListener(new BuyClassClickListener(this));
                int visitorLimitTime = arguments.getInt("EXTRA_VISITOR_LIMIT_TIME");
                // EXTRA_VISITOR_LIMIT_TIME gives the total milliseconds, ticking every 1000 ms; a
                // missing key reads as 0.
                visitorCountdownTimer = new VisitorCountdownTimer(this, visitorLimitTime, 1000L).start();
            }
        }
    }

    @Override
    protected void setupUi() {
        // initData runs first because it sets arguments, classBean and uiHandler, which
        // initBuyClassState uses.
        initData();
        initBuyClassState();
    }

    private void initData() {
        uiHandler = new UiHandler(this);
        activity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        if (getArguments() != null) {
            arguments = getArguments();
        }
        // These reads need arguments holding EXTRA_CHANNEL_LIVE_INFO and
        // EXTRA_CHANNEL_LIVE_ROOM_INFO.
        classBean = (LivingResult.JiaZhangKeBiaoListBean) arguments.getSerializable("EXTRA_CHANNEL_LIVE_INFO");
        liveRoomInfo = (HuoQuZhiBoFangJianXinXiResult) arguments.getSerializable("EXTRA_CHANNEL_LIVE_ROOM_INFO");
        channelName = liveRoomInfo.getLiveChannelName();
        certificate = liveRoomInfo.getLiveAppKey();
        appId = liveRoomInfo.getLiveAppId();
        arguments.getString("xdL_encr_key_");
        arguments.getString("tOK_edsx_Mode");
        // A "0" is appended to the device id, so 1234 becomes "12340". localUid takes the same
        // string, and it is parsed with Integer.valueOf when joining.
        localLanvovexId = DeviceUtil.getLanvovexId(activity) + "0";
        localUid = localLanvovexId;
        lessonUuid = classBean.getErpDaKeBiaoKeCiUuid();
        String title = classBean.getBanJiMingCheng() + "-" + classBean.getKeChengMingCheng();
        String teacherName = classBean.getLaoShiXingMing();
        teacherLanvovexId = classBean.getLaoShiLanvoVexId();
        tv_title.setText(title);
        tv_teacher.setText(teacherName);
        // The incoming-call panel starts transparent with unfocusable buttons; onPickup and
        // onResuse treat alpha 0 as no call ringing.
        ll_call_from_teacher.setAlpha(0.0f);
        btn_pickup.setFocusable(false);
        btn_refuse.setFocusable(false);
        statusBlinker = new CallStatusHelper(tv_status);

        if (!hasCamera()) {
            String message = "[声网]:(ruankoId=" + localLanvovexId + ",liveAppId=" + appId + ",channelName=" + channelName
                    + ")未检测到摄像头";
            DebugLog.log(message);
            Log.e("LiveAgoraFragment1_13", message);
            if (!cameraWarningShown) {
                new DialogBuilder(activity).setMessage("未检测到摄像头").setCallback(new CameraWarningCallback(this)).singleButton().build()
                        .show();
                cameraWarningShown = true;
            }
        }
    }


    /**
     * Shared by every focus-bound button. It highlights through FocusUtil, shows the focused
     * button's tip and hides it on blur, then relayouts the parent. btn_buy_class only gets the
     * FocusUtil part, through default.
     */
    @OnFocusChange
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
            FocusUtil.onFocused(v);
        else
            FocusUtil.onUnfocused(v);
        int state = hasFocus ? View.VISIBLE : View.INVISIBLE;
        switch (v.getId()) {
            case R.id.btn_pickup:
                rootView.findViewById(R.id.tv_pickup_tip).setVisibility(state);
                break;
            case R.id.btn_video:
                rootView.findViewById(R.id.tv_video_tip).setVisibility(state);
                break;
            case R.id.btn_call:
                rootView.findViewById(R.id.tv_call).setVisibility(state);
                break;
            case R.id.btn_hide:
                rootView.findViewById(R.id.tv_hide_tip).setVisibility(state);
                break;
            case R.id.btn_refuse:
                rootView.findViewById(R.id.tv_refuse_tip).setVisibility(state);
                break;
            default:
                break;
        }
        v.getParent().requestLayout();
    }

    @OnClick
    public void onPickup() {
        // Acts only while the incoming panel is visible (alpha not 0). Ring messages and the
        // timeout are removed first, so they cannot fire after the call is answered.
        if (ll_call_from_teacher.getAlpha() != 0) {
            uiHandler.removeMessages(ringMessageId);
            uiHandler.removeCallbacks(ringTimeoutRunnable);
            onParticipantAnswerLocal(true);
            showCalling(localUid);
            ll_call_from_teacher.animate().alpha(0.0f).start();
            btn_pickup.setFocusable(false);
            btn_refuse.setFocusable(false);
        }
    }

    /**
     * An instance field set at construction, so it exists before onPickup or onResuse use it to
     * cancel the ring timeout.
     */
    Runnable ringTimeoutRunnable = new RingTimeoutRunnable(this);

    @OnClick
    public void onResuse() {
        // Same guard and cancellation as onPickup; the refusal is reported after the panel is
        // hidden and pickup is disabled.
        if (ll_call_from_teacher.getAlpha() != 0) {
            uiHandler.removeMessages(ringMessageId);
            uiHandler.removeCallbacks(ringTimeoutRunnable);
            ScreenUtil.showToast(activity, "已拒绝老师来电");
            ll_call_from_teacher.animate().alpha(0.0f).start();
            btn_pickup.setClickable(false);
            btn_pickup.setFocusable(false);
            btn_refuse.setFocusable(false);
            onParticipantAnswerLocal(false);
        }
    }

    @OnClick
    public void onShowHide(View v) {
        // Flips the top bar. show becomes true when the bar has just been hidden, meaning full
        // screen.
        int state = rl_topbar.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
        rl_topbar.setVisibility(state);
        boolean show = rl_topbar.getVisibility() != View.VISIBLE;
        // In small view, full screen hides the side column and every SurfaceView whose uid fails
        // isSelfUid, since a surface set on top would still draw over the video.
        if (show && !isLargeView) {
            recyclerRight.setVisibility(View.GONE);
            for (Map.Entry<String, SurfaceView> entry : surfaceViews.entrySet()) {
                String uidStr = entry.getKey();
                int uid = Integer.valueOf(uidStr);
                SurfaceView surface = entry.getValue();
                if (!isSelfUid(uid)) {
                    surface.setZOrderOnTop(false);
                    surface.setZOrderMediaOverlay(false);
                    surface.setVisibility(View.GONE);
                }
            }
        } else {
            recyclerRight.setVisibility(View.VISIBLE);
            for (Map.Entry<String, SurfaceView> entry : surfaceViews.entrySet()) {
                String uidStr = entry.getKey();
                int uid = Integer.valueOf(uidStr);
                SurfaceView surface = entry.getValue();
                if (!isSelfUid(uid)) {
                    surface.setZOrderOnTop(true);
                    surface.setZOrderMediaOverlay(true);
                    surface.setVisibility(View.VISIBLE);
                }
            }
        }
        isTopbarHidden = show;
        // The button's tag under its own id toggles between 0 and 1. A null or 0 tag sets the
        // full_screen label and btn_show and stores 1; a tag of 1 sets small_screen and btn_hidden
        // and stores 0.
        int url = v.getTag(v.getId()) == null ? 0 : (int) v.getTag(v.getId());
        TextView textView = (TextView) rootView.findViewById(R.id.tv_hide_tip);
        textView.setText(url == 0 ? getResources().getString(R.string.full_screen) : getResources().getString(R.string.small_screen));
        v.setBackgroundResource(url == 0 ? R.drawable.btn_show : R.drawable.btn_hidden);
        int state_ = url == 0 ? 1 : 0;
        v.setTag(v.getId(), state_);

    }
}

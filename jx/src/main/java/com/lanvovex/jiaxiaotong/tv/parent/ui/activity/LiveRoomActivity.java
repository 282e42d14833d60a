/*
 * Runs a live class room: it joins an Agora RTC channel for audio and video and logs into Agora
 * signaling to exchange JSON control messages. initialize reads the channel, uid, keys and class
 * details from the intent, configures the engine, joins with local audio and video muted, then
 * logs into signaling. Engine callbacks and data-stream bytes arrive through dispatchEvent and the
 * AGEventHandler methods, are parsed into StringMessage objects and routed by message id; most
 * view work is posted to the UI thread. Hand raising, going on mic (roleState 1) and off mic (2),
 * window layout and media playback follow from those messages and from button clicks. release
 * leaves signaling before it leaves the channel.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseEngineEventHandlerActivity1_7;
import com.lanvovex.jiaxiaotong.tv.parent.data.event.AudioPlayEvent;
import com.lanvovex.jiaxiaotong.tv.parent.data.event.LiveStateEvent;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LivingResult;
import com.lanvovex.jiaxiaotong.tv.parent.openlive.model.AGEventHandler;
import com.lanvovex.jiaxiaotong.tv.parent.openlive.model.AgoraMessage;
import com.lanvovex.jiaxiaotong.tv.parent.openlive.model.ConstantApp;
import com.lanvovex.jiaxiaotong.tv.parent.openlive.model.StringMessage;
import com.lanvovex.jiaxiaotong.tv.parent.openlive.propeller.headset.IHeadsetPlugListener;
import com.lanvovex.jiaxiaotong.tv.parent.openlive.propeller.ui.LivingLinearLayout;
import com.lanvovex.jiaxiaotong.tv.parent.openlive.propeller.ui.MuteControl;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.ijplayer.LivingIjPlayer;

import io.agora.AgoraAPIOnlySignal;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.HashMap;

import logger.core.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveRoomActivity extends BaseEngineEventHandlerActivity1_7 implements View.OnFocusChangeListener, AGEventHandler, IHeadsetPlugListener {
    
    boolean paused;
    // 1: 上麦, 2: 未上麦
    private int roleState = 2;
    
    /**
     * Local and remote render views keyed by uid; soft references let the garbage collector drop a
     * view under memory pressure, so get() can return null.
     */
    final HashMap<Integer, SoftReference<SurfaceView>> surfaceViews = new HashMap<>();
    
    boolean inMainWindow, videoMinimized;
    
    boolean playingAudio;
    /**
     * Only audioMuted is read or written in this class; it is toggled by onMuteAudio and passed
     * straight to the engine.
     */
    private volatile boolean remoteMuted = false;
    private volatile boolean audioMuted = false;
    private volatile boolean localMuted = false;
    private volatile boolean stopped = false;
    
    MuteControl muteControl;
    private StringMessage lastMessage;
    
    private boolean liveOn;
    boolean readyToCall = true;
    int baseTxBytes = 0;
    int baseRxBytes = 0;
    private int screenWidth, screenHeight;
    int baseDuration = 0;
    
    private RelativeLayout localVideoLayout;
    LivingLinearLayout videoLayout;
    
    TextView hintText;
    private TextView titleText, teacherText;
    
    FrameLayout videoContainer;
    TextView callStatusText, callHintText;
    private RelativeLayout controlLayout;
    Button videoButton, audioButton;
    private Button extraButton;    
    private ImageView signalImage;
    
    private RelativeLayout previewLayout;
    private Button previewButton;


    io.agora.AgoraAPIOnlySignal mSignalingAPI;
    String classUuid = null, lanvovexId = null;
    private String mChannelName;
    String mAppId;

    com.lanvovex.jiaxiaotong.tv.parent.util.TimerTextHelper callTimerHelper;
    com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.ClearDialog removedDialog;
    CountDownTimer callTimer;
    /**
     * Five signal levels, from weakest to strongest; updateSignalStrength turns traffic per second
     * into an index into this array.
     */
    int[] signalIcons = {R.drawable.ic_signal_0, R.drawable.ic_signal_1, R.drawable.ic_signal_2, R.drawable.ic_signal_3, R.drawable.ic_signal_4};
    
    int remoteUserCount;
    int teacherId;
    int localUid = 0;
    
    boolean leaving;
    
    public String certificate = "";
    private SurfaceHolder surfaceHolder = null;
    
    LivingResult.JiaZhangKeBiaoListBean liveInfo;
    
    @Override
    protected void initialize() {
        // The screen size is cached because showSmallWindow and showFullWindow size the moved
        // video layout from it.
        screenWidth = com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil.getScreenSize(this).x;
        screenHeight = com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil.getScreenSize(this).y;
        
        // Registers for engine callbacks; release removes the same handler, so the two calls must
        // stay paired.
        event().addEventHandler(this);
        
        Intent i = getIntent();
        mChannelName = i.getStringExtra("ecHANEL");
        mAppId = i.getStringExtra("EXTRA_VENDOR_KEY");
        String encryptionKey = getIntent().getStringExtra("xdL_encr_key_");
        String encryptionMode = getIntent().getStringExtra("tOK_edsx_Mode");
        // Missing uid or teacher id extras default to 0; isTeacher never matches uid 0, so a
        // default teacher id matches nobody.
        localUid = getIntent().getIntExtra("EXTRA_CHANNEL_UID", 0);
        classUuid = getIntent().getStringExtra("EXTRA_CHANNEL_erpDaKeBiaoKeCiUuid");
        lanvovexId = getIntent().getStringExtra("EXTRA_CHANNEL_lanvovexId");
        
        String liveRoomName = getIntent().getStringExtra("EXTRA_CHANNEL_TITLE");
        String teacherName = getIntent().getStringExtra("EXTRA_CHANNEL_TEACHER_NAME");
        teacherId = getIntent().getIntExtra("EXTRA_CHANNEL_TEACHER_ID", 0);
        
        liveInfo = (LivingResult.JiaZhangKeBiaoListBean) getIntent().getSerializableExtra("EXTRA_CHANNEL_LIVE_INFO");
        
        // The engine is configured before any render view is set up or the channel is joined, so
        // the profile and encryption settings apply to the session.
        configureEngine(encryptionKey, encryptionMode);
        
        // These lookups need the content view, which onCreate sets before anything else.
        videoLayout = (LivingLinearLayout)findViewById(R.id.videoContainer);
        smallWindowContainer = (LinearLayout)findViewById(R.id.small_window_show_layout);
        localVideoLayout = (RelativeLayout)findViewById(R.id.small_video_layout);
        ((Button)findViewById(R.id.close_small_window)).setOnClickListener(new ExitClickListener(this));
        
        videoContainer = (FrameLayout)findViewById(R.id.videoFrame);
        controlLayout = (RelativeLayout)findViewById(R.id.controlLayout);

        videoButton = (Button)findViewById(R.id.videoButton);
        audioButton = (Button)findViewById(R.id.audioButton);
        extraButton = (Button)findViewById(R.id.extraButton);
        
        callStatusText = (TextView)findViewById(R.id.callStatus);
        callHintText = (TextView)findViewById(R.id.callText);
        
        titleText = (TextView)findViewById(R.id.title);
        teacherText = (TextView)findViewById(R.id.text14);
        
        hintText = (TextView)findViewById(R.id.studentName1);
        muteControl = (MuteControl)findViewById(R.id.mute_control);
        
        signalImage = (ImageView)findViewById(R.id.networkQuality);
        
        previewLayout = (RelativeLayout)findViewById(R.id.preview_layout);
        previewButton = (Button)findViewById(R.id.previw_button);

        videoButton.setOnFocusChangeListener(this);
        audioButton.setOnFocusChangeListener(this);
        extraButton.setOnFocusChangeListener(this);
        
        callTimerHelper = new com.lanvovex.jiaxiaotong.tv.parent.util.TimerTextHelper(callStatusText);
        
        titleText.setText(liveRoomName);
        teacherText.setText("老师:" + teacherName);
        
        // 上麦状态下预览本地视频, 否则只静音本地音视频流
        if(isHost()){
            SurfaceView surface = RtcEngine.CreateRendererView(getApplicationContext());
            rtcEngine().setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, localUid));
            surface.setZOrderOnTop(false);
            surface.setZOrderMediaOverlay(false);
            // The local surface is kept so release can drop it together with remote views.
            surfaceViews.put(localUid, new SoftReference<>(surface));
            worker().preview(true, surface, localUid);
            rtcEngine().muteLocalVideoStream(true);
            rtcEngine().muteLocalAudioStream(true);
        } else {
            rtcEngine().muteLocalVideoStream(true);
            rtcEngine().muteLocalAudioStream(true);
        }
                
        // The RTC channel is joined before signaling login; both use localUid, the RTC uid and the
        // signaling account.
        worker().joinChannel(mChannelName, localUid);
        
        loginSignal();

        setupPreviewMode();
    }
    
    public String generateToken(String appID, String appCertificate, String channelName, long expiredTs) {
        return "_no_need_token";
    }
    
    /**
     * Reads the saved profile index, default 5; a stored value past the end of VIDEO_PROFILES is
     * reset to 5 and written back. For example, a stored 9 with a seven-entry array becomes 5.
     */
    private int getVideoProfileIndex() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        int index = pref.getInt("pref_profile_index", 5);
        if (index > ConstantApp.VIDEO_PROFILES.length - 1) {
            index = 5;
            
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("pref_profile_index", index);
            editor.apply();
        }
        return index;
    }
    
    private void configureEngine(String encryptionKey, String encryptionMode) {
        int profileIndex = ConstantApp.VIDEO_PROFILES[getVideoProfileIndex()];
        worker().configEngine(profileIndex, encryptionKey, encryptionMode);
    }
    
    private void exitChannel() {
        // Leaves the channel kept in the worker config, then stops the local preview for localUid.
        worker().leaveChannel(config().mChannel);
        worker().preview(false, null, localUid);
    }

    /**
     * Leaves the signaling channel and logs out, then sets leaving and clears the callback so no
     * further signaling events reach this activity.
     */
    void leaveSignal() {
        mSignalingAPI.channelLeave(mChannelName);
        mSignalingAPI.logout();
        leaving = true;
        mSignalingAPI.callbackSet(null);
    }

    private void exitActivity() {
        finish();
    }
    
    /**
     * Called on teardown; signaling is left first, then the RTC channel, then the engine handler
     * is removed and the surface map emptied.
     */
    @Override
    protected void release() {
        leaveSignal();
        
        exitChannel();

        event().removeEventHandler(this);
        surfaceViews.clear();
    }
    
    /**
     * Each sender builds a JSON message from the class uuid and local id and broadcasts it on the
     * signaling channel under the RTC channel name.
     */
    private void sendLiveAsk() {
        JSONObject chatData = AgoraMessage.createLiveASKMsg(classUuid, lanvovexId);
        mSignalingAPI.messageChannelSend(mChannelName, chatData.toString(), null);
    }
    
    private void sendAskPlayMedia() {
        JSONObject chatData = AgoraMessage.createAskPlayMedia(classUuid, lanvovexId);
        mSignalingAPI.messageChannelSend(mChannelName, chatData.toString(), null);
    }
    
    private void sendHandUpAck() {
        JSONObject chatData = AgoraMessage.createACKHandUpMsg(classUuid, lanvovexId);
        mSignalingAPI.messageChannelSend(mChannelName, chatData.toString(), null);
    }
    
    private void startTimer() {
        callTimerHelper.start();
    }
    
    private boolean isHost() {
        return roleState == 1;
    }

    
    /**
     * Moves the local video layout out of its parent into the front of videoLayout, one fifth of
     * the screen wide. On a 1920x1080 screen it gets 384x1080, and the other tiles are laid out
     * again.
     */
    final void showSmallWindow() {
        inMainWindow = false;

        ViewGroup.LayoutParams params = videoLayout.getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight;
        
        ViewGroup parentLayout = (ViewGroup)localVideoLayout.getParent();
        // A view must be detached from its current parent before addView, or Android throws
        // IllegalStateException.
        parentLayout.removeView(localVideoLayout);
        
        videoLayout.addView(localVideoLayout, 0, new ViewGroup.LayoutParams(screenWidth / 5, screenHeight));
        videoLayout.requestTileChildLayoutParams();
        videoLayout.invalidate();
        videoLayout.requestLayout();

        runOnUiThread(new ShowSmallWindowTask(this));
    }
    
    final void showFullWindow() {
        inMainWindow = true;
        // Runs only while minimized and while the small-window container is still empty, so the
        // local layout is never added there twice.
        if (videoMinimized && smallWindowContainer.getChildCount() == 0) {
            videoLayout.removeView(localVideoLayout);
            
            smallWindowContainer.addView(localVideoLayout, new ViewGroup.LayoutParams(screenWidth, screenHeight));
            videoLayout.requestNormalChildLayoutParams();

            runOnUiThread(new ShowFullWindowTask(this));
        }
    }
    
    private void forwardLiveMessage(StringMessage message) {
        handleLiveState(message);
    }
    
    /**
     * Parses the id as a decimal int, so a non-numeric or empty string throws
     * NumberFormatException. Callers that may get an empty id must check first, as
     * handleVideoState does.
     */
    boolean isLocalUid(String lanvovexId) {
        int uid = Integer.valueOf(lanvovexId);
        return localUid == uid;
    }
    
    void setCallState(boolean active) {
        int uid = localUid;
        if (active) {
            startCall(uid);
        } else {
            stopCall(uid);
        }
    }
    
    /**
     * Turns total traffic since the base counters into KB per second, then into a level in steps
     * of 200 / 5 = 40 KB/s, clamped to 0..4. Example: 1,048,576 bytes over a totalDuration of 9
     * gives 1024 KB / 10 = 102, and 102 / 40 = 2, the middle icon.
     */
    void updateSignalStrength(IRtcEngineEventHandler.RtcStats stats) {
        int change = (stats.txBytes + stats.rxBytes - baseRxBytes - baseTxBytes)
                    / 1024 / (stats.totalDuration - baseDuration + 1) / (200 / signalIcons.length);
        if (change < 0) {
            change = 0;
        } else if (change >= signalIcons.length) {
            change = signalIcons.length - 1;
        }
        final int icon = signalIcons[change];
        
        signalImage.setBackgroundResource(icon);
    }
    
    /**
     * Going on mic: roleState becomes 1 so isHost is true, a task runs one second later, local
     * audio and video are unmuted and the call timer starts.
     */
    private void startCall(int uid) {
        roleState = 1;

        new Handler().postDelayed(new DelayedStartTask(this, uid), 1000);

        rtcEngine().muteLocalVideoStream(false);
        rtcEngine().muteLocalAudioStream(false);

        // Tag 2 is the state onCallClick checks before it will hang up.
        audioButton.setTag(2);
        
        startTimer();
    }
    
    /**
     * Going off mic: roleState returns to 2 and both local streams are muted again; the view work
     * runs in a task one second later.
     */
    private void stopCall(int uid) {
        roleState = 2;
        
        new Handler().postDelayed(new DelayedStopTask(this, uid), 1000);
        
        rtcEngine().muteLocalAudioStream(true);
        rtcEngine().muteLocalVideoStream(true);
    }
    
    private void removeRemoteView(int uid) {
        runOnUiThread(new RemoveRemoteTask(this, uid));
    }
    
    private void updateVideoButton(boolean enable) {
        if (videoButton != null) {
            runOnUiThread(new VideoButtonTask(this, enable));
        }
    }

    private LinearLayout smallWindowContainer;
    
    /**
     * State 1 starts playback and sets liveOn; state 0 stops it; other states only clear liveOn.
     * The player is chosen by whether FileUtil treats the URL as audio. A new player is launched
     * only when the location differs from lastMessage, so a repeat of the same URL only posts the
     * event. The seek is in seconds and is converted to milliseconds, so 12 becomes 12000.
     */
    private void handleLiveState(StringMessage message) {
        String url = message.getExtension();
        String title = message.getTitle();
        boolean audioMode = com.lanvovex.jiaxiaotong.tv.parent.util.FileUtil.isAudioFile(url);

        liveOn = message.getState() == 1;
        
        if (!audioMode) {
            if (liveOn) {
                String mediaUrl = message.getLocation();
                int locationTime = message.getSeek() * 1000;
                
                if (lastMessage == null || !lastMessage.getLocation().equals(mediaUrl)) {
                    lastMessage = message;
                    LivingIjPlayer.start(this, mediaUrl, title, locationTime);
                }
                
                EventBus.getDefault().post(new LiveStateEvent(3, message));
                
                playingAudio = false;
            } else if (message.getState() == 0) {
                EventBus.getDefault().post(new AudioPlayEvent(1, message));
                lastMessage = null;
            }
        } else {
            if (liveOn) {
                String mediaUrl = message.getLocation();
                int locationTime = message.getSeek() * 1000;
                
                if (lastMessage == null || !lastMessage.getLocation().equals(mediaUrl)) {
                    lastMessage = message;
                    AgoraAudioPlayActivity.start(this, mediaUrl, title, locationTime);
                }
                
                EventBus.getDefault().post(new AudioPlayEvent(3, message));

                lastMessage = message;
                playingAudio = true;
            } else if (message.getState() == 0) {
                EventBus.getDefault().post(new LiveStateEvent(1, message));
                lastMessage = null;
            }
        }
    }
    
    private void renderRemoteUi(int uid) {
        Logger.debug("doRenderRemoteUi," + "uid=" + uid);
        
        runOnUiThread(new RenderRemoteTask(this, uid));
    }
    
    /**
     * Matches on the absolute value, so uid -1234 counts as the teacher when teacherId is 1234;
     * uid 0 never does.
     */
    private boolean isTeacher(int uid) {
        return uid != 0 && Math.abs(uid) == teacherId;
    }
    
    private void setupPreviewMode() {
        // In preview mode an overlay is shown and a countdown of 300000 ms (five minutes) ticks
        // once a second.
        boolean previewModel = getIntent().getBooleanExtra("EXTRA_IS_PRIVIEW_MODEL", false);
        if (previewModel) {
            previewLayout.setVisibility(View.VISIBLE);
            
            previewButton.setOnClickListener(new PreviewClickListener(this));
            
            PreviewCountDownTimer timer = new PreviewCountDownTimer(this, 300000, 1000);
            timer.start();
        }
    }
    
    final void joinChannel2() {
        mSignalingAPI.channelJoin(mChannelName);
    }
    
    private void loginSignal() {
        // Gets the signaling client for the app id and installs callbacks. LoginCallback is given
        // the account and token, and login2 signs in with localUid as a decimal string.
        mSignalingAPI = io.agora.AgoraAPIOnlySignal.getInstance(this, mAppId);
        mSignalingAPI.callbackSet(new SignalCallback(this));
        
        String account = String.valueOf(localUid);
        
        certificate = getString(R.string.certificate);
        
        Logger.info("Login : mChannelName=" + mChannelName + ", account=" + account + ",mLiveAppId=" + mAppId);
        long tt = new Date().getTime() / 1000 + 3600;
        // The token's expiry is one hour after now, in Unix seconds.
        long expiredTs = System.currentTimeMillis() / 1000 + 3600;
        String token = generateToken(mAppId, certificate, account, expiredTs);
        mSignalingAPI.callbackSet(new LoginCallback(this, account, token));
        mSignalingAPI.login2(mAppId, account, token, 0, "", 30, 10);
    }
    
    /**
     * Event codes from the worker: 3 carries a sender uid and raw bytes from a data stream, 6 and
     * 7 carry a peer uid and mute flag, logged as user video and user audio muted, and 14 carries
     * RtcStats for the signal icon. Work that touches views is posted with runOnUiThread.
     */
    void dispatchEvent(int event, Object... args) {
        switch (event) {
            // 数据流消息
            case 3: {
                handleAgoraBytes((Integer) args[0], 0, (byte[]) args[1]);
            }
                break;
            
            case 6: {
                final int peerUid = (Integer) args[0];
                final boolean muted = (Boolean) args[1];
                
                runOnUiThread(new UserVideoMutedTask(this, peerUid, muted));
                
                Logger.debug("EVENT_TYPE_ON_USER_VIDEO_MUTED , peerUid=" + peerUid + " ,muted=" + muted);
            }
                break;
            
            case 7: {
                final int peerUid = (Integer) args[0];
                final boolean muted = (Boolean) args[1];
                
                runOnUiThread(new UserAudioMutedTask(this, peerUid, muted));
                
                Logger.debug("EVENT_TYPE_ON_USER_AUDIO_MUTED , peerUid=" + peerUid + " ,muted=" + muted);
            }
                break;
            
            case 9: {
                int subType = (Integer) args[0];
                String msg = (String) args[1];
            }
                break;
            
            case 10: {
                Logger.debug("EVENT_TYPE_ON_USER_VIDEO_STATS , stats=" + (IRtcEngineEventHandler.RemoteVideoStats) args[0]);
            }
                break;
            
            case 13: {
                if ((Integer) args[0] == 3) {
                }
            }
                break;
            
            case 14: {
                final IRtcEngineEventHandler.RtcStats stats = (IRtcEngineEventHandler.RtcStats) args[0];
                
                runOnUiThread(new RtcStatsTask(this, stats));
            }
            break;
        }
    }
    
    private void postMessageToUi(StringMessage message) {
        try {
            runOnUiThread(new MessageUiTask(this, message));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void postStatusMessage(StringMessage message) {
        try {
            runOnUiThread(new LiveStateTask(this, message));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bytes are decoded with the platform default charset; null data is dropped.
     */
    private void handleAgoraBytes(int uid, int streamId, byte[] bytes){
        if (bytes != null) {
            String msg = new String(bytes);
            handleAgoraMessage(uid, streamId, msg);
        }
    }
    
    /**
     * Parses the text with fastjson into a StringMessage and routes by message id. Ids 2 and 4 are
     * posted to UI tasks, while id 6 goes to handleLiveState on the calling thread. Ids 3, 8 and 9
     * go to the audio mute, kick and video state handlers. Any other id is ignored.
     */
    void handleAgoraMessage(int uid, int streamId, String msg) {
        if (msg != null) {
            Log.e(LiveRoomActivity.class.getName(), "uid=" + uid + ",streamId=" + streamId + ",msg=" + msg);
            StringMessage message = JSON.parseObject(msg, StringMessage.class);
            if (message.getMsgid() == AgoraMessage.Type.AG_MSG_ASK_LIVE) {
            } else if (message.getMsgid() == 2) {
                postStatusMessage(message);
            } else if (message.getMsgid() == 6) {
                forwardLiveMessage(message);
            } else if (message.getMsgid() == 4) {
                postMessageToUi(message);
            } else if (message.getMsgid() == 3) {
                handleAudioMuteMessage(message);
            } else if (message.getMsgid() == AgoraMessage.Type.LIVE_MSG_ASK_HANG_UP_LIVE) {
                handleUserLeave(message);
            } else if (message.getMsgid() == 8) {
                handleKick(message);
            } else if (message.getMsgid() == 9) {
                handleVideoState(message);
            }
        }
    }
    
    /**
     * State 0 means mute. The engine stream changes only when the id is the local uid, but the UI
     * task runs for any id so the matching tile can show the state.
     */
    private void handleAudioMuteMessage(StringMessage message) {
        boolean mute = message.getState() == 0;
        String lanvovexId = message.getRuakoId();
        if (isLocalUid(lanvovexId)) {
            if (mute) {
                worker().getRtcEngine().muteLocalAudioStream(true);
            } else {
                worker().getRtcEngine().muteLocalAudioStream(false);
            }
        }
        runOnUiThread(new AudioMuteTask(this, lanvovexId, mute));
    }
    
    /**
     * Only state 0 is acted on: the view is removed on the UI thread and the id, parsed as an
     * Integer, drops the uid's entry from surfaceViews.
     */
    private void handleUserLeave(StringMessage message) {
        boolean leave = message.getState() == 0;
        
        String lanvovexId = message.getRuakoId();
        if (leave) {
            runOnUiThread(new RemoveViewTask(this, lanvovexId));
            surfaceViews.remove(Integer.valueOf(lanvovexId));
        }
    }
        
    /**
     * If the local user is removed, every local and remote stream is muted and a dialog is shown;
     * its dismiss task handles what follows. For any other id, only that user's tile goes offline.
     */
    private void handleKick(StringMessage message) {
        String lanvovexId = message.getRuakoId();
        if (isLocalUid(lanvovexId)) {
            rtcEngine().muteLocalAudioStream(true);
            rtcEngine().muteLocalVideoStream(true);
            
            rtcEngine().muteAllRemoteAudioStreams(true);
            rtcEngine().muteAllRemoteVideoStreams(true);
            
            removedDialog = new com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.AlertDialogBuilder(this)
                    .setMessage("你已被移出直播间")
                    .setDismissListener(new KickedDismissTask(this))
                    .create();
            removedDialog.show();
        } else {
            videoLayout.onUserOffline(Integer.valueOf(lanvovexId));
        }
    }
    
    /**
     * An empty id applies to everyone and is checked before isLocalUid, which cannot parse it.
     * State 0 restores the full window; any other state shows the small window.
     */
    private void handleVideoState(StringMessage message) {
        String lanvovexId = message.getRuakoId();
        int videoStopState = message.getState();
        if (TextUtils.isEmpty(lanvovexId) || isLocalUid(lanvovexId)) {
            if (videoStopState == 0) {
                showFullWindow();
            } else {
                showSmallWindow();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_livez_int_room_2);

        // Registration here is paired with the unregister in onDestroy; without it the String
        // event below is never delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // The call timer is stopped and the dialog dismissed so neither outlives the activity's
        // window.
        if (callTimerHelper != null) {
            callTimerHelper.stop();
            callTimerHelper = null;
        }
        
        if (removedDialog != null && removedDialog.isShowing()) {
            removedDialog.dismiss();
            removedDialog = null;
        }

        EventBus.getDefault().unregister(this);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAgoraAudioPlayActivityCloseWhenTeacherExit(String eventFlag) {
        if ("AgoraAudioPlayActivityCloseWhenTeacherExit".equals(eventFlag)) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Logger.debug("onBackPressed");

        exitActivity();
    }

    /**
     * Acts only when a media message has been seen; clearing it makes the next live message
     * relaunch the player even if the URL is unchanged.
     */
    public void onVideoClick(View view) {
        if (lastMessage != null) {
            lastMessage = null;
            sendAskPlayMedia();
        }
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }
    
    /**
     * Shows the text label of the focused control button and hides it on focus loss; the parent is
     * laid out again so the label change takes effect.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            com.lanvovex.jiaxiaotong.tv.parent.util.FocusHelper.onFocusGained(v);
        } else {
            com.lanvovex.jiaxiaotong.tv.parent.util.FocusHelper.onFocusLost(v);
        }

        switch (v.getId()) {
            case R.id.videoButton: {
                findViewById(R.id.text1).setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            }
            break;
            case R.id.audioButton: {
                findViewById(R.id.callText).setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            }
            break;
            case R.id.extraButton: {
                findViewById(R.id.extraText).setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            }
        }
        
        v.getParent().requestLayout();
    }
    
    /**
     * The mute flag and the view's id-keyed tag flip together. First press: tag 0 shows the
     * disabled-mic icon, mutes the stream and stores 1; the next press reverses that.
     */
    public void onMuteAudio(View view) {
        RtcEngine rtcEngine = worker().getRtcEngine();
        audioMuted = !audioMuted;
        rtcEngine.muteLocalAudioStream(audioMuted);
        
        int status = view.getTag(view.getId()) == null ? 0 : (int) view.getTag(view.getId());
        
        int t = status == 0 ? R.drawable.ic_mic_disable : R.drawable.ic_mic_enable;

        view.setBackgroundResource(t);
        
        status = status == 0 ? 1 : 0;
        
        view.setTag(view.getId(), status);
        
        videoLayout.muteAudio(localUid, audioMuted);
    }
    
    /**
     * Toggles the control bar and tells videoLayout whether it is hidden; the button's id-keyed
     * tag flips between 0 and 1 to pick the label and icon.
     */
    public void onHideClick(View view) {
        int visibility= controlLayout.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
        controlLayout.setVisibility(visibility);
        boolean shown = controlLayout.getVisibility() == View.VISIBLE;
        videoLayout.hide(!shown);
        
        TextView text = (TextView)findViewById(R.id.extraText);
        
        int status = view.getTag(view.getId()) == null ? 0 : (int) view.getTag(view.getId());
        text.setText(status == 0 ? getResources().getString(R.string.hide) : getResources().getString(R.string.show));
        
        int t = status == 0 ? R.drawable.ic_show_enable : R.drawable.ic_remote_mute_none;
        view.setBackgroundResource(t);
        
        status = status == 0 ? 1 : 0;
        
        view.setTag(view.getId(), status);
    }
    
    /**
     * Untagged button: the first press raises a hand, marks the button 1 (waiting) and starts a 25
     * s countdown ticking every 500 ms. Tag 2, set by startCall, makes the next press end the call
     * and send the hang-up acknowledgement. A press while the tag is 1 does nothing.
     */
    public void onCallClick(View view) {
        if (view.getTag() == null) {
            String text = getResources().getString(R.string.hand_up_text);
            
            callStatusText.setText(text);
            view.setTag(1);
            callStatusText.setVisibility(View.VISIBLE);
            view.setBackgroundResource(R.drawable.meeting2);
            
            sendLiveAsk();
            
            callTimer = new CallCountDownTimer(this, 25000, 500, text);
            callTimer.start();
        } else {
            int status = (int) view.getTag();
            if (status == 2) {
                setCallState(false);
                sendHandUpAck();
                readyToCall = true;
            }
        }
    }
    
    public void onBuyClick(View view) {
        Intent intent = new Intent(this, LiveBuyNoticeActitivy.class);
        intent.putExtra("agrs_live_order", liveInfo);
        startActivity(intent);
    }
    
    @Override
    public void notifyHeadsetPlugged(final boolean plugged, Object... extra) {
        
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
    }
    
    @Override
    public void onResume() {
        super.onResume();

        // The video button is enabled again only while a live state message has marked the room
        // live; onPause disables it.
        updateVideoButton(isLiveOn());

        try {
            // Local video is re-enabled on every resume; an engine error here is only logged so
            // the screen still resumes.
            if (rtcEngine() != null) {
                rtcEngine().enableLocalVideo(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onExtraCallback(int type, Object... data) {
        // Engine callbacks may come off the main thread, so this and the callbacks below post
        // their view work through runOnUiThread.
        runOnUiThread(new ExtraCallbackTask(this, type, data));
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        renderRemoteUi(uid);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        // The uid is masked to an unsigned long for logging, so -1 prints as 4294967295.
        Logger.debug("onJoinChannelSuccess " + channel + " " + (uid & 0xFFFFFFFFL) + " " + elapsed);
        runOnUiThread(new JoinSuccessTask(this, uid));
    }
    
    /**
     * The teacher is excluded from remoteUserCount, so joins and leaves by the teacher never
     * change the count.
     */
    @Override
    public void onUserOffline(int uid, int reason) {
        removeRemoteView(uid);

        if (!isTeacher(uid)) {
            remoteUserCount --;

            runOnUiThread(new UserOfflineTask(this));
        }
    }
    
    @Override
    public void onUserJoined(int uid, int elapsed) {
        Log.e("onUserJoined", uid + "");
        
        if (!isTeacher(uid)) {
            remoteUserCount ++;
            // Past six non-teacher users a different UI task runs than for a normal join.
            if (remoteUserCount > 6) {
                runOnUiThread(new UserCountTask(this));
            } else {
                runOnUiThread(new UserJoinedTask(this));
            }
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();

        paused = true;

        updateVideoButton(false);
    }
    
    private boolean isLiveOn() {
        return liveOn;
    }
}

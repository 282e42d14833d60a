/*
 * Runs a live class screen on a TV client: it joins an Agora RTC channel for audio and video and a
 * separate Agora signaling channel for control messages, and turns those messages into UI changes,
 * mute states and playback. initViews reads the room and course data from the arguments,
 * configures the engine, keeps local audio and video muted, and logs in to signaling with an
 * MD5-signed token. Incoming signaling text goes through dispatchSignalMessage, which parses it as
 * JSON and branches on the message id. Engine callbacks and most handlers post Runnables with
 * runOnUiThread, so view work happens on the main thread. Outgoing messages are stored under a
 * generated id in sentMessageMap, so resendMessage can send them again until
 * removeSentMessageRecord drops them. onDestroyView releases signaling and RTC, and onDestroy
 * cancels timers, dialogs, EventBus and the broadcast receiver.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.event.PlayStateEvent;
import com.lanvovex.jiaxiaotong.tv.parent.data.event.PlaybackEvent;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.HuoQuZhiBoFangJianXinXiResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LivingResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LoginResult;
import com.lanvovex.jiaxiaotong.tv.parent.openlive.model.AGEventHandler;
import com.lanvovex.jiaxiaotong.tv.parent.openlive.model.AgoraMessage;
import com.lanvovex.jiaxiaotong.tv.parent.openlive.model.ConstantApp;
import com.lanvovex.jiaxiaotong.tv.parent.openlive.model.StringMessage;
import com.lanvovex.jiaxiaotong.tv.parent.openlive.propeller.headset.IHeadsetPlugListener;
import com.lanvovex.jiaxiaotong.tv.parent.openlive.propeller.ui.LivingLinearLayout;
import com.lanvovex.jiaxiaotong.tv.parent.openlive.propeller.ui.MuteControl;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.AgoraAudioPlayActivity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.ijplayer.LivingIjPlayer;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.AlertDialogBuilder;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.ClearDialog;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.MuteDialogSupportFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.RadarLayout;
import com.lanvovex.jiaxiaotong.tv.parent.util.AppLog;
import com.lanvovex.jiaxiaotong.tv.parent.util.CameraUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.FocusHelper;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.FileUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.TimerHelper;

import debug.log.AppLogger;

import io.agora.AgoraAPIOnlySignal;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.lang.ref.SoftReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own focus listener for the D-pad buttons, as the RTC event handler registered in
 * initViews, and as a headset plug listener.
 */
public class LiveAgoraFragment extends BaseAgoraFragment implements View.OnFocusChangeListener,AGEventHandler,IHeadsetPlugListener {

    static final String TAG=LiveAgoraFragment.class.getSimpleName();
    protected final int maxRetryCount=100;
    View rootView;
    Button backButton;
    ProgressBar loadingBar;
    LivingLinearLayout livingLayout;
    LinearLayout controlLayout;
    FrameLayout playerFrame;
    RelativeLayout topLayout,remoteVideoLayout,bottomLayout;
    Button handUpButton,joinButton;
    TextView countdownText,handUpText,statusText;
    CountDownTimer readyTimer;
    /**
     * Renderer views keyed by uid, held softly so memory pressure can reclaim them. initViews adds
     * the local preview, handleRemoveUser removes a user taken off the mic, and releaseResources
     * clears all of them.
     */
    final HashMap<Integer, SoftReference<SurfaceView>> surfaceViewCache = new HashMap<>();
    /**
     * hasShownCameraError is shared by every camera error dialog, so once one of them has
     * appeared, no other camera dialog is shown.
     */
    boolean isPaused,hasShownCameraError,isQueryingUserNum,isChannelLeft,isNeedResetWhenResume;
    private RelativeLayout visitorLayout;
    private Button visitorConfirmButton;
    private CountDownTimer visitorTimer;
    int onlineUserCount,screenHeight,screenWidth,studentCount;
    /**
     * Latest transmit and receive quality levels from onNetworkQuality, expected to be 1 to 6;
     * updateNetworkIndicator maps them to signalIcons. localUid is filled in initViews from
     * uidString.
     */
    int txQuality=1,rxQuality=1,localUid=0;
    /**
     * The base byte and duration values are subtracted in the speed log for callback type 14.
     * mediaMode 1 means the local streams are published (isPreviewMode) and 2 means they are not;
     * it starts at 2.
     */
    private int baseTxBytes=0,baseRxBytes=0,baseDuration=0,poorNetworkCount,mediaMode=2;
    AgoraAPIOnlySignal signalApi;
    /**
     * True while the last play-state message had state 1; onResume uses it to decide whether the
     * hand-up controls are shown.
     */
    private boolean isLiveActive;
    /**
     * isNetworkOk makes showLoading and hideLoading act only on a change, so repeated identical
     * teacher-state messages post a single Runnable.
     */
    boolean isAudioMode,isReady=false,isNetworkOk=true,hasShownNetworkDialog;
    private Timer heartbeatTimer;
    private long lastQualityCallbackTime;
    /**
     * The live app key taken from the room info; loginSignal uses it as the secret part of the
     * signaling token.
     */
    public String certificate="";
    /**
     * The play message that last started a player; handlePlayState compares locations with it so
     * the same stream is not started twice.
     */
    StringMessage lastLiveMessage;
    String channelName,appId,erpClassUuid=null,uidString=null;
    Bundle arguments;
    LivingResult.JiaZhangKeBiaoListBean courseInfo;
    HuoQuZhiBoFangJianXinXiResult roomInfo;
    MuteControl muteControl;
    Button menuButton,endButton;
    ClearDialog networkDialog;
    RadarLayout radarLayout;
    LinearLayout overlayLayout;
    TimerHelper timerHelper;
    /**
     * LiveHandler receives this fragment; networkCheckTask is posted on this handler 2 s after
     * initViews, and onDestroy clears every callback on it.
     */
    Handler uiHandler=new LiveHandler(this);
    //网络质量显示图文
    private ImageView signalImageTx,signalImageRx;
    /**
     * Compared with Math.abs(uid) in isTeacherUid, so a negated uid still matches.
     */
    int teacherUid;
    // 网络质量图标资源
    int[] signalIcons={
            R.drawable.signal_5,R.drawable.signal_4,
            R.drawable.signal_3,R.drawable.signal_2,
            R.drawable.signal_1,R.drawable.signal_0
    };
    long lastQualityCheckTime;
    Runnable networkCheckTask=new NetworkCheckRunnable(this);
    /**
     * Message id to text for every message sent without an explicit id; resendMessage reads it and
     * removeSentMessageRecord deletes from it.
     */
    HashMap<String, String> sentMessageMap=new HashMap<>();

    public LiveAgoraFragment(){}

    @Override
    public void onFocusChange(View view,boolean hasFocus) {
        if(hasFocus){ FocusHelper.onFocusGained(view); }else{ FocusHelper.onFocusLost(view); }
        int v=hasFocus?View.VISIBLE:View.INVISIBLE;
        switch (view.getId()){
            case R.id.back_mode_button:
                rootView.findViewById(R.id.back_mode_text).setVisibility(v);
                break;
            case R.id.button_hand_up:
                rootView.findViewById(R.id.hand_up_text).setVisibility(v);
                break;
            case R.id.visitor_join_button:
                rootView.findViewById(R.id.visitor_join_text).setVisibility(v);
                break;
            default:
                break;
        }
        // The label visibility change alters the button group's size, so the parent is asked to
        // lay out again.
        view.getParent().requestLayout();
    }

    final void sendAckHandUp() {
        String text=AgoraMessage.createACKHandUpMsg(erpClassUuid,uidString).toString();
        sendMessage(text);
    }

    private void stopTimerHelper(){
        timerHelper.stop();
    }

    private boolean isLiveActive(){
        return isLiveActive;
    }

    /**
     * The id is the current time to the millisecond followed by the user's id. Two messages
     * created in the same millisecond get the same id, and the second replaces the first in
     * sentMessageMap.
     */
    private String createMessageId() {
        String date=new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        return date+ LoginUtil.getLanvovexId(activity);
    }

    final void sendAckInvite() {
        String text=AgoraMessage.createNeteaseAckInviteMessage(erpClassUuid,uidString,1).toString();
        sendMessage(text);
    }

    /**
     * When no user is stored, the join message is still sent, with an empty nickname and login
     * type -1.
     */
    private void sendJoinChannelMessage() {
        String userId=LoginUtil.getUserId(activity);
        LoginResult.User userInfo=LoginUtil.getUser(activity);
        String nickname=(userInfo==null)?"":userInfo.getNiCheng();
        int loginType=userInfo == null?-1:userInfo.getLeiXing();
        String text=AgoraMessage.createNeteaseJoinChannelMessage(erpClassUuid,uidString,userId,nickname,loginType).toString();
        sendMessage(text);
    }

    public static LiveAgoraFragment newInstance(Bundle extras) {
        LiveAgoraFragment fragment = new LiveAgoraFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * Returns the lowercase hex MD5 of the bytes, or an empty string if the platform lacks MD5.
     */
    static public String md5Hex(byte[] data) {
        String md5="";
        try{
            MessageDigest md=MessageDigest.getInstance("MD5");
            md.update(data);
            byte[] digest=md.digest();
            md5=bytesToHex(digest);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5;
    }

    /**
     * Writes each byte as two lowercase hex digits, high nibble first. For example, byte 0x3A
     * gives "3a", and byte -1 gives "ff", because masking with 0xf0 or 0xf drops the sign-extended
     * bits before indexing.
     */
    public static String bytesToHex(byte[] data) {
        int index = 0;
        char[] lowerDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        char[] upperDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        int length = data.length;
        // Two output characters per input byte, so a 16-byte digest yields 32 characters.
        char[] out = new char[length << 1];
        for (int j = 0; j < length; j++) {
            out[index++] = lowerDigits[(data[j] & 0xf0) >>> 4];
            out[index++] = lowerDigits[data[j] & 0xf];
        }
        return String.valueOf(out);
    }

    /**
     * Switches to publishing: it sets mediaMode to 1, schedules the preview setup 1 s later on a
     * new Handler, and unmutes both local streams. Tag 2 on the hand-up button marks the on-mic
     * state, and the hand-up countdown is stopped.
     */
    private void publishLocalStreams(int uid){
        mediaMode=1;
        new Handler().postDelayed(new PublishPreviewRunnable(this, uid),1000L);
        getRtcEngine2().muteLocalVideoStream(false);
        getRtcEngine2().muteLocalAudioStream(false);
        handUpButton.setTag(2);
        stopTimerHelper();
    }

    /**
     * The reverse of publishLocalStreams: mediaMode returns to 2, preview teardown runs after 1 s,
     * and both local streams are muted right away.
     */
    private void unpublishLocalStreams(int uid){
        mediaMode=2;
        new Handler().postDelayed(new UnpublishPreviewRunnable(this, uid),1000L);
        getRtcEngine2().muteLocalAudioStream(true);
        getRtcEngine2().muteLocalVideoStream(true);
    }

    void switchLocalStreams(boolean publish){
        int uid=localUid;
        if(publish){
            publishLocalStreams(uid);
        }else{
            unpublishLocalStreams(uid);
        }
    }

    /**
     * Null payloads are dropped. The bytes are decoded with the platform default charset before
     * being handled like a text message.
     */
    private void dispatchSignalBytes(int account, int uid, byte[] data) {
        if (data != null) {
            String msg = new String(data);
            dispatchSignalMessage(account, uid, msg);
        }
    }

    /**
     * Logs every message, then parses it into a StringMessage and acts on its msgid. Ids not
     * listed here are ignored after logging.
     */
    void dispatchSignalMessage(int account, int uid, String msg) {
        if (msg != null) {
            String text = "[信令]uid=" + account + ", streamId=" + uid + ", msg=" + msg;
            AppLog.info(text);
            Log.i(TAG,text);
            StringMessage message=JSON.parseObject(msg,StringMessage.class);
            // Requests to go live are deliberately not handled on this client.
            if(message.getMsgid() == AgoraMessage.Type.AG_MSG_ASK_LIVE){
                // 不处理
            }else if(message.getMsgid() == 2){
                handleLiveStart(message);
            }else if(message.getMsgid() == 6){//播放状态
                handlePlayMessage(message);
            }else if(message.getMsgid() == 4){//直播等待
                handleWaitMessage(message);
            }else if(message.getMsgid() == 3){//静音
                handleMuteAudioMessage(message);
            }else if(message.getMsgid() == AgoraMessage.Type.LIVE_MSG_ASK_HANG_UP_LIVE){//下麦
                handleRemoveUser(message);
            }else if(message.getMsgid() == 8){
                handleUserKick(message);
            } else if (message.getMsgid() == 9){
                handleTeacherState(message);
            }else if (message.getMsgid() == 11){
                // Link-mic state changes are handled entirely in LinkMicStateRunnable on the UI
                // thread.
                activity.runOnUiThread(new LinkMicStateRunnable(this, message));
            }else if (message.getMsgid() == 13){
                // Id 13 carries a forced audio mute in state (1 = muted). The 3 s notice appears
                // only on a change from unmuted to muted, so repeated mute messages do not show it
                // again.
                boolean muted=message.getState() == 1;
                if (!muteControl.isMutedAudio() && muted) {
                    MuteDialogSupportFragment muteDialog=MuteDialogSupportFragment.newInstance(2);
                    muteDialog.showAutoDismiss(getFragmentManager(), 3000);
                }
                muteControl.muteAudio(muted);
            } else if (message.getMsgid() == 14){
                // Id 14 is the video counterpart: it shows the notice on the first mute, hides the
                // local video on the UI thread and updates MuteControl.
                boolean muted = message.getState() == 1;
                if (!muteControl.isMutedVedio() && muted){
                    MuteDialogSupportFragment muteDialog=MuteDialogSupportFragment.newInstance(1);
                    muteDialog.showAutoDismiss(getFragmentManager(), 3000);
                }
                setVideoMuted(muted);
                muteControl.muteVedio(muted);
            }
        }
    }

    /**
     * Decodes the engine's extra callbacks by type code, with the data array laid out per type. It
     * runs on the UI thread because onExtraCallback posts it there.
     */
    void handleExtraCallback(int type, Object... data) {
        switch (type){
            case 3:
                // Type 3 carries a sender account and a byte payload and is handled as a signaling
                // message with stream id 0.
                dispatchSignalBytes((Integer) data[0], 0, (byte[]) data[1]);
                break;
            case 6:{
                int peerUid=(Integer) data[0];
                boolean muted=(Boolean) data[1];
                // Types 6 and 7 report that a remote user muted video or audio. The view change is
                // posted, and the log line says whether that user is the teacher.
                activity.runOnUiThread(new UserMuteVideoRunnable(this, peerUid, muted));
                String txt;
                if(isTeacherUid(peerUid)){
                    txt="[Native]老师静屏 , peerUid=" + peerUid + " ,muted=" + muted;
                } else {
                    txt="[Native]学生静屏 , peerUid=" + peerUid + " ,muted=" + muted;
                }
                AppLogger.debug(txt);
                AppLog.write(txt);
            }break;
            case 7:{
                int peerUid=(Integer) data[0];
                boolean muted=(Boolean) data[1];
                activity.runOnUiThread(new UserMuteAudioRunnable(this, peerUid, muted));
                String txt;
                if(isTeacherUid(peerUid)){
                    txt="[Native]老师静音 , peerUid=" + peerUid + " ,muted=" + muted;
                }else{
                    txt="[Native]学生静音 , peerUid=" + peerUid + " ,muted=" + muted;
                }
                AppLogger.debug(txt);
                AppLog.write(txt);
            }break;
            case 9:{
                int error=(Integer) data[0];
                String desc=(String) data[1];
                switch (error){
                    // Engine error 1003 is reported as a camera open failure, and 1501 as missing
                    // camera permission; each shows a blocking dialog at most once, guarded by
                    // hasShownCameraError.
                    case 1003:{
                        if (!hasShownCameraError) {
                            new AlertDialogBuilder(activity)
                                    .setMessage("打开摄像头失败")
                                    .setOnConfirmListener(new CameraOpenFailedListener(this)).notCancelable().create()
                                    .show();
                            hasShownCameraError=true;
                        }
                        AppLog.write("[Native]error=" + error + ",description " + desc + ",打开摄像头失败");
                    }
                    break;
                    case 1501:{
                        if (!hasShownCameraError) {
                            new AlertDialogBuilder(activity)
                                    .setMessage("摄像头没有使用权限")
                                    .setOnConfirmListener(new CameraPermissionListener(this)).notCancelable().create()
                                    .show();
                            hasShownCameraError = true;
                        }
                        AppLog.write("[Native]error=" + error + ",description " + desc + ",摄像头没有使用权限");
                    }break;
                    // Error 3 is reported as no network, and its dialog is shown every time this
                    // error arrives, with separate cancel and confirm handling.
                    case 3:{
                        new AlertDialogBuilder(activity)
                                .setMessage("网络不可用，请检查网络连接")
                                .setOnCancelListener(new NetworkErrorCancelListener(this))
                                .setOnConfirmListener(new NetworkErrorConfirmListener(this)).notCancelable().create().show();
                        String txt = "[Native]error=" + error + ",description " + desc + ",网络不可用，请检查网络连接";
                        AppLog.write(txt);
                    }break;
                    case 117:{
                        String txt="[Native]error="+error+",description "+desc+",数据流发送超时";
                        AppLog.write(txt);
                    }break;
                    default:
                        String txt="[Native]error="+error+",description "+desc+",数据流发送超时";
                        AppLog.write(txt);
                }
            }
            break;
            case 10:
                AppLogger.debug("EVENT_TYPE_ON_USER_VIDEO_STATS , stats="+(IRtcEngineEventHandler.RemoteVideoStats) data[0]);
                break;
            case 13:
                // Type 13 carries a connection state; only state 3 raises the dialog, but the log
                // line is written for every state.
                if ((Integer) data[0] == 3) {
                    new AlertDialogBuilder(activity)
                            .setMessage("请检查你的网络")
                            .setOnConfirmListener(new ConnectionStateListener(this)).notCancelable().create().show();
                }
                AppLog.write("请检查你的网络");
                break;
            case 14:{
                IRtcEngineEventHandler.RtcStats stats=(IRtcEngineEventHandler.RtcStats) data[0];
                // Combined throughput in KB per second since the base values. Example: 2,097,152
                // bytes in total over 15 s gives 2048 KB / (15 + 1) = 128 in integer division. The
                // +1 keeps the divisor non-zero when the duration equals baseDuration.
                int tx = (stats.txBytes + stats.rxBytes - baseTxBytes - baseRxBytes)/1024/(stats.totalDuration - baseDuration + 1);
                String txt = "[Native]speed=" + tx + " kb/s";
                AppLog.write(txt);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onExtraCallback(int type,Object... data) {
        // Engine callbacks arrive off the main thread; the whole dispatch is moved onto the UI
        // thread because many branches touch views and dialogs.
        activity.runOnUiThread(new ExtraCallbackRunnable(this, type, data));
    }

    @Override
    public void notifyHeadsetPlugged(final boolean plugged,Object... data){ }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null) { arguments=getArguments(); }
        EventBus.getDefault().register(this);
        IntentFilter filter=new IntentFilter("broadcast_buy_class_succeed");
        activity.registerReceiver(buyClassReceiver, filter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The views are built and wired immediately, so all fields referencing views are set
        // before onCreateView returns.
        rootView = inflater.inflate(R.layout.activity_channel, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        removeRemoteView(uid);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        Log.e("onUserJoined", "" + uid);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The hand-up controls are hidden while paused; onResume shows them again only if a live
        // play is active.
        isPaused = true;
        setHandUpVisible(false);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Local video is re-enabled on every resume. Any exception from the engine is only
        // printed, so resume continues.
        setHandUpVisible(isLiveActive());
        try{
            if (getRtcEngine2() != null) {
                getRtcEngine2().enableLocalVideo(true);
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    // 读取频道与课程信息并初始化界面
    @Override
    protected void initViews(){
        this.screenWidth=ToastUtil.getScreenSize(activity).x;
        this.screenHeight=ToastUtil.getScreenSize(activity).y;
        courseInfo = (LivingResult.JiaZhangKeBiaoListBean) arguments.getSerializable("EXTRA_CHANNEL_LIVE_INFO");
        roomInfo = (HuoQuZhiBoFangJianXinXiResult) arguments.getSerializable("EXTRA_CHANNEL_LIVE_ROOM_INFO");
        this.channelName=roomInfo.getLiveChannelName();
        this.certificate=roomInfo.getLiveAppKey();// 安全令牌
        this.appId=roomInfo.getLiveAppId();
        // These two argument strings are passed on to configVideoEngine as the resolution and fps
        // values.
        String resolution = arguments.getString("xdL_encr_key_");
        String fps = arguments.getString("tOK_edsx_Mode");
        // The numeric uid is the Lanvovex id with "0" appended; for example, id "12345" becomes
        // "123450" and localUid 123450. A non-numeric or too-long id makes Integer.valueOf throw
        // here.
        this.uidString=LoginUtil.getLanvovexId(activity) + "0";
        this.localUid = Integer.valueOf(uidString);
        this.erpClassUuid=courseInfo.getErpDaKeBiaoKeCiUuid();
        String desc = courseInfo.getBanJiMingCheng() + "-" + courseInfo.getKeChengMingCheng();
        String userName = courseInfo.getLaoShiXingMing();
        this.teacherUid = courseInfo.getLaoShiLanvoVexId();
        livingLayout=(LivingLinearLayout) rootView.findViewById(R.id.living_layout);
        controlLayout=(LinearLayout) rootView.findViewById(R.id.control_layout);
        bottomLayout=(RelativeLayout) rootView.findViewById(R.id.bottomLayout);
        playerFrame=(FrameLayout) rootView.findViewById(R.id.living_video_player);
        topLayout=(RelativeLayout) rootView.findViewById(R.id.topLayout);
        remoteVideoLayout=(RelativeLayout) rootView.findViewById(R.id.remote_video_view_container);
        backButton=(Button) rootView.findViewById(R.id.back_mode_button);
        handUpButton=(Button) rootView.findViewById(R.id.button_hand_up);
        joinButton=(Button) rootView.findViewById(R.id.visitor_join_button);
        countdownText=(TextView) rootView.findViewById(R.id.text_countdown);
        handUpText=(TextView) rootView.findViewById(R.id.hand_up_text);
        TextView classInfo=(TextView) rootView.findViewById(R.id.text_class_info);
        TextView className=(TextView) rootView.findViewById(R.id.text_teacher_name);
        statusText=(TextView) rootView.findViewById(R.id.status_text);
        muteControl=(MuteControl) rootView.findViewById(R.id.mute_control_live);
        signalImageTx=(ImageView) rootView.findViewById(R.id.signalimageTx);
        signalImageRx=(ImageView) rootView.findViewById(R.id.signalimageRx);
        visitorLayout=(RelativeLayout) rootView.findViewById(R.id.visitor_layout);
        visitorConfirmButton=(Button) rootView.findViewById(R.id.visitor_confirm_button);
        loadingBar=(ProgressBar) rootView.findViewById(R.id.loading_bar);
        menuButton=(Button) rootView.findViewById(R.id.button_option_live);
        endButton=(Button) rootView.findViewById(R.id.button_finish_live);
        radarLayout=(RadarLayout) rootView.findViewById(R.id.radar_view_live);
        overlayLayout=(LinearLayout) rootView.findViewById(R.id.overlay_text_layout);
        // The overlay text starts fully transparent, and the menu is not clickable yet, so neither
        // reacts before the session is ready.
        overlayLayout.setAlpha(0f);
        radarLayout.setColor(Color.WHITE);
        menuButton.setClickable(false);
        menuButton.setOnClickListener(onMenuClickListener);
        endButton.setOnClickListener(onEndClickListener);
        handUpButton.setEnabled(false);
        backButton.setOnClickListener(onBackClickListener);
        handUpButton.setOnClickListener(onHandUpClickListener);
        joinButton.setOnClickListener(onJoinClickListener);
        backButton.setOnFocusChangeListener(this);
        handUpButton.setOnFocusChangeListener(this);
        joinButton.setOnFocusChangeListener(this);
        menuButton.setOnFocusChangeListener(this);
        endButton.setOnFocusChangeListener(this);
        visitorConfirmButton.setOnFocusChangeListener(this);
        timerHelper = new TimerHelper(countdownText);
        classInfo.setText(desc);
        className.setText(userName);
        // The engine profile is configured before this fragment registers for events and before
        // any preview is set up.
        configVideoEngine(resolution,fps);
        getEventHandler().addEventHandler(this);
        // mediaMode starts at 2, so the preview branch runs only after publishLocalStreams has set
        // it to 1. Both branches leave local audio and video muted, so nothing is sent until
        // publishing is switched on.
        if (isPreviewMode()) {
            SurfaceView surface = RtcEngine.CreateRendererView(activity.getApplicationContext());
            // The local renderer fills its view, cropping as needed; both Z-order flags are false,
            // so it stays beneath the other UI layers.
            getRtcEngine2().setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, localUid));
            surface.setZOrderOnTop(false);
            surface.setZOrderMediaOverlay(false);
            surfaceViewCache.put(localUid, new SoftReference<SurfaceView>(surface));
            getWorkerThread().preview(true, surface, localUid);
            getRtcEngine2().muteLocalVideoStream(true);
            getRtcEngine2().muteLocalAudioStream(true);
        }else{
            getRtcEngine2().muteLocalVideoStream(true);
            getRtcEngine2().muteLocalAudioStream(true);
        }

        // Signaling login starts here; further steps run through the SignalCallback set in
        // loginSignal.
        loginSignal();

        setupVisitorView();
        activity.getWindow().setFormat(PixelFormat.TRANSLUCENT);

        uiHandler.postDelayed(networkCheckTask,2000);
        // Runs only when the device has neither a front nor a back camera, and the dialog is shown
        // at most once.
        if (!checkPermissions()) {
            String txt = "[声网]:(ruankoId="+uidString+",liveAppId="+appId+",channelName="+channelName+")"+"未检测到摄像头";
            AppLog.write(txt);
            Log.e(TAG,txt);
            if (!hasShownCameraError) {
                new AlertDialogBuilder(activity).setMessage("未检测到摄像头").setOnConfirmListener(new NoCameraListener(this)).notCancelable().create().show();
                hasShownCameraError = true;
            }
        }
    }

    /**
     * A visitor is a course member without a permission flag of 1. Free courses hide both the
     * visitor panel and hand-up; paid ones show the visitor panel and start a countdown from the
     * EXTRA_VISITOR_LIMIT_TIME argument (0 if absent) with a 1000 ms tick.
     */
    private void setupVisitorView() {
        boolean isVisitor = courseInfo.getIsHaveQuanXian() != 1;
        if (isVisitor && courseInfo != null) {
            boolean isFree = courseInfo.getKeChengShouJia() == 0.0F;
            if (isFree) {
                visitorLayout.setVisibility(View.GONE);
                handUpButton.setVisibility(View.GONE);
                handUpText.setVisibility(View.GONE);
                joinButton.requestFocus();
            } else {
                handUpButton.setVisibility(View.GONE);
                handUpText.setVisibility(View.GONE);
                visitorLayout.setVisibility(View.VISIBLE);
                joinButton.requestFocus();
                visitorConfirmButton.setOnClickListener(new VisitorConfirmListener(this));
                int limitSeconds = arguments.getInt("EXTRA_VISITOR_LIMIT_TIME");
                visitorTimer=new VisitorCountDownTimer(this,limitSeconds,1000L).start();
            }
        }
    }

    private void configVideoEngine(String resolution, String fps) {
        // The profile comes from the stored index, which getVideoProfileIndex keeps within the
        // array bounds.
        int profile = ConstantApp.VIDEO_PROFILES[getVideoProfileIndex()];
        getWorkerThread().configEngine(profile, resolution, fps);
    }

    /**
     * Creates the signaling client for the app id, logs in as the numeric uid, and routes
     * signaling callbacks to a SignalCallback that holds the account and token.
     */
    private void loginSignal() {
        signalApi=AgoraAPIOnlySignal.getInstance(activity,appId);
        String account=String.valueOf(localUid);
        AppLogger.info("Login" + " : mChannelName=" + channelName + ", account=" + account + ",mLiveAppId=" + appId);
        long time_gmt=(new Date().getTime()/1000L+3600L);
        // The token expires 3600 s, one hour, after the current Unix time in seconds.
        long time_posix=System.currentTimeMillis()/1000L+3600L;
        String token=generateLoginToken(appId,certificate,account,time_posix);
        signalApi.callbackSet(new SignalCallback(this, account, token));
        signalApi.login2(appId,account,token,0,"",30,10);
    }

    /**
     * Sends heartbeats on a Timer thread, first after 5 s and then every 5 s. Each call schedules
     * a further task on the same timer.
     */
    final void startHeartbeat(){
        if(heartbeatTimer == null){
            heartbeatTimer=new Timer();
        }
        heartbeatTimer.schedule(new HeartbeatTask(this), 5000L, 5000L);
    }

    final void queryChannelUserNum() {  // 本频道人数
        // The flag is raised before the query is sent, so it is already set when the reply
        // arrives.
        isQueryingUserNum=true;
        signalApi.channelQueryUserNum(channelName);
    }

    final void joinSignalChannel() {
        signalApi.channelJoin(channelName);
    }

    final void joinRtcChannel() {
        getWorkerThread().joinChannel(channelName,localUid);
    }

    /** The hand goes down: the button is free again and its countdown stops. */
    final void lowerHand() {
        // Unlike resetLiveState, this keeps the button background and readyTimer and sends no
        // cancel message.
        handUpButton.setTag(null);
        handUpText.setText(getResources().getString(R.string.hand_up));
        countdownText.setVisibility(View.INVISIBLE);
        timerHelper.cancel();
    }

    /**
     * Restores the idle hand-up look, stops both countdowns and tells the channel the mic request
     * is withdrawn. readyTimer must already be assigned, because it is cancelled without a null
     * check.
     */
    final void resetLiveState() {
        handUpButton.setBackgroundResource(R.drawable.selector_big_button);
        handUpButton.setTag(null);
        countdownText.setVisibility(View.INVISIBLE);
        handUpText.setText(getResources().getString(R.string.hand_up));
        timerHelper.cancel();
        readyTimer.cancel();
        sendLiveCancelAskMessage();
    }

    private boolean isPreviewMode(){
        return mediaMode == 1;
    }

    /**
     * Shows loading only on the change from OK to not OK; hideLoading is the mirror, so each state
     * change posts one Runnable.
     */
    private void showLoading(){
        if (isNetworkOk){
            isNetworkOk = false;
            activity.runOnUiThread(new ShowLoadingRunnable(this));
        }
    }

    private void hideLoading(){
        if (!isNetworkOk){
            isNetworkOk = true;
            activity.runOnUiThread(new HideLoadingRunnable(this));
        }
    }

    /**
     * Reads the saved profile index, 5 by default. A stored index past the end of VIDEO_PROFILES
     * is replaced by 5 and written back, so later reads are in range.
     */
    private int getVideoProfileIndex(){
        SharedPreferences pref=PreferenceManager.getDefaultSharedPreferences(activity);
        int index=pref.getInt("pref_profile_index",5);
        if (index>ConstantApp.VIDEO_PROFILES.length-1){
            SharedPreferences.Editor editor=pref.edit();
            index=5;
            editor.putInt("pref_profile_index",index);
            editor.apply();
        }
        return index;
    }

    final void leaveRtcChannel(){
        // Leaves the channel named in the engine config, then stops the local preview.
        getWorkerThread().leaveChannel(getEngineConfig2().mChannel);
        getWorkerThread().preview(false,null,localUid);
    }

    /**
     * Draws the tx and rx icons from the current quality levels. Each report of tx quality 6 adds
     * one to poorNetworkCount; at the tenth, the unstable-network dialog is shown once for the
     * fragment's life, and the count goes back to 0.
     */
    final  void updateNetworkIndicator(){
        try{
            // A quality outside 1 to 6, for example 0, gives an index outside the array; the
            // exception is caught and skips the remaining steps, including the poor-network count.
            int txIdx=txQuality -1;
            int rxIdx=rxQuality -1;
            signalImageTx.setBackgroundResource(signalIcons[txIdx]);
            signalImageRx.setBackgroundResource(signalIcons[rxIdx]);
            if(txQuality == 6){
                poorNetworkCount++;
                if(poorNetworkCount == 10){
                    if(!hasShownNetworkDialog){
                        networkDialog= new AlertDialogBuilder(activity)
                                .setMessage("您的网络不稳定，严重影响到您和学生的直播体验，建议您改善网络环境再继续。")
                                .notCancelable()
                                .setOnConfirmListener(new UnstableNetworkListener(this))
                                .setAutoDismiss(5000L)
                                .create();
                        networkDialog.show();
                        hasShownNetworkDialog = true;
                    }
                    poorNetworkCount=0;
                }
            }
        }catch(ArrayIndexOutOfBoundsException e){ e.printStackTrace(); }
    }

    //发送排麦请求
    final void sendLiveAskMessage() {
        // When no user is stored, the queue request is still sent, with an empty nickname.
        String userId=LoginUtil.getUserId(activity);
        LoginResult.User userInfo=LoginUtil.getUser(activity);
        String nickname=(userInfo==null)?"":userInfo.getNiCheng();
        String text=AgoraMessage.createLiveASKMsg(erpClassUuid,uidString,userId,nickname).toString();
        sendMessage(text);
    }

    //发送取消排麦消息
    private void sendLiveCancelAskMessage() {
        String text=AgoraMessage.createLiveCancleASKMsg(erpClassUuid,uidString).toString();
        sendMessage(text);
    }

    //生成信令登录令牌
    public String generateLoginToken(String appId, String cer, String userAccount, long expiredTs) {
        // The token is "1:" + appId + ":" + expiry + ":" + MD5 hex of account + appId + secret +
        // expiry. For example, account "123450", appId "A", secret "S" and expiry 99 sign
        // "123450AS99" and yield "1:A:99:" followed by its hash.
        String raw=userAccount + appId + cer + expiredTs;
        String token="1:" + appId + ":";
        String  signiture=md5Hex(raw.getBytes());
        token += expiredTs + ":" + signiture;
        return token;
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        // Masking with 0xffffffffL logs the uid as unsigned, so -1 prints as 4294967295.
        AppLogger.debug("onJoinChannelSuccess " + channel + " " + (uid & 0xffffffffL) + " " + elapsed);
        // The join is announced over signaling first, then the UI is updated on the main thread.
        sendJoinChannelMessage();
        activity.runOnUiThread(new JoinSuccessRunnable(this));
    }

    @Override
    public void onLastmileQuality(int quality) {
        // The last-mile test is turned off at its first result, so this reports only once.
        // Qualities outside 1 to 6 log only the prefix.
        getWorkerThread().getRtcEngine().disableLastmileTest();
        String txt = "[Native]网络情况:";
        if (quality == 1) {
            txt = "[Native]网络情况:QUALITY_EXCELLENT:" + quality;
        } else if (quality == 2) {
            txt = "[Native]网络情况:QUALITY_GOOD:" + quality;
        } else if (quality == 3) {
            txt = "[Native]网络情况:QUALITY_POOR:" + quality;
        } else if (quality == 4) {
            txt = "[Native]网络情况:QUALITY_BAD:" + quality;
        } else if (quality == 5) {
            txt = "[Native]网络情况:QUALITY_VBAD:" + quality;
        } else if (quality == 6) {
            txt = "[Native]网络情况:QUALITY_DOWN:" + quality;
        }
        AppLog.info(txt);
        activity.runOnUiThread(new LastmileQualityRunnable(this, quality));
    }

    @Override
    public void onNetworkQuality(int uid,int tx,int rx){
        // Both timestamps take the time of this report. The new levels are stored before the UI
        // Runnable redraws the indicator from them.
        lastQualityCheckTime=System.currentTimeMillis();
        txQuality=tx;
        rxQuality=rx;
        String txt="[Native]onNetworkQuality: uid="+uid+", txQuality="+txQuality+", rxQuality="+rxQuality;
        AppLog.write(txt);
        Log.e(TAG,txt);
        lastQualityCallbackTime=System.currentTimeMillis();
        activity.runOnUiThread(new NetworkQualityRunnable(this));
    }

    private void setHandUpVisible(boolean visible) {
        // Skipped until the views exist, since backButton is assigned only in initViews.
        if(backButton != null){
            activity.runOnUiThread(new HandUpVisibleRunnable(this, visible));
        }
    }

    private void handleLiveStart(StringMessage message){
        try{
            activity.runOnUiThread(new LiveStartRunnable(this, message));
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    private void handlePlayMessage(StringMessage message){
        handlePlayState(message);
    }

    //直播等待
    private void handleWaitMessage(StringMessage message){
        try{
            activity.runOnUiThread(new LiveWaitRunnable(this, message));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //直播播放
    private void handlePlayState(StringMessage lastMessage){
        // The file extension decides between the audio player and the video player. State 1 starts
        // playback unless the location matches lastLiveMessage, and state 0 stops it and clears
        // lastLiveMessage, so a later start of the same location plays again. Other states change
        // nothing except isLiveActive.
        String desc=lastMessage.getExtension();
        String liveName=lastMessage.getTitle();
        // This local shadows the isAudioMode field; the field is set only when playback starts.
        boolean isAudioMode=FileUtil.isAudioFile(desc);
        isLiveActive=lastMessage.getState() == 1;
        if (!isAudioMode){
            if(isLiveActive){
                String address=lastMessage.getLocation();
                int start=lastMessage.getSeek()*1000;
                boolean needRender=lastLiveMessage==null || !lastLiveMessage.getLocation().equals(address);
                if (needRender){
                    lastLiveMessage = lastMessage;
                    LivingIjPlayer.start(activity,address,liveName,start);
                }
                // The video path posts PlayStateEvent code 3 on start and PlaybackEvent code 1 on
                // stop, while the audio path below uses the opposite event classes.
                EventBus.getDefault().post(new PlayStateEvent(3,lastMessage));
                this.isAudioMode =false;
            }else{
                if (lastMessage.getState() == 0){
                    EventBus.getDefault().post(new PlaybackEvent(1,lastMessage));
                    lastLiveMessage = null;
                }
            }
        }else{
            if(isLiveActive){
                String address=lastMessage.getLocation();
                int start=lastMessage.getSeek()*1000;
                boolean needRender=lastLiveMessage==null || !lastLiveMessage.getLocation().equals(address);
                if (needRender){
                    lastLiveMessage = lastMessage;
                    AgoraAudioPlayActivity.start(activity,address,liveName,start);
                }
                EventBus.getDefault().post(new PlaybackEvent(3,lastMessage));
                lastLiveMessage = lastMessage;
                this.isAudioMode =true;
            }else{
                if (lastMessage.getState() == 0){
                    EventBus.getDefault().post(new PlayStateEvent(1,lastMessage));
                    lastLiveMessage = null;
                }
            }
        }
    }

    void countStudents(String[] accounts, int[] uids) {
        // Counts the listed accounts that are not the teacher; for example, ["123450","987"] with
        // teacherUid 987 gives 1. A non-numeric account makes parseInt throw.
        onlineUserCount = 0;
        for (int index = 0; index < accounts.length; index++) {
            if (!isTeacherUid(Integer.parseInt(accounts[index]))) {
                onlineUserCount++;
            }
        }
        Log.e(TAG, "人数s" + accounts.length + "/" + onlineUserCount);
        activity.runOnUiThread(new UserListRunnable(this));
    }

    //更新人数
    void updateOnlineCount(int size){
        Log.e(TAG,"人数"+size);
        // One member is subtracted from the reported size, so 5 becomes 4. For a size of 0 the
        // count is -1 and no UI update is posted.
        onlineUserCount = size - 1;
        if (onlineUserCount >= 0){
            activity.runOnUiThread(new OnlineCountRunnable(this));
        }
    }

    private void sendMessage(String msg) {
        // Messages sent this way always get a new id and are recorded for possible resending.
        sendChannelMessage(null, msg);
    }

    private void sendChannelMessage(String messageId, String msg) {
        // Only messages without an id are recorded, so a resend keeps its original id and is not
        // stored twice.
        if (messageId == null) {
            messageId = createMessageId();
            saveSentMessage(messageId, msg);
        }
        signalApi.messageChannelSend(channelName, msg, messageId);
    }

    private void saveSentMessage(String messageId, String msg) {
        sentMessageMap.put(messageId, msg);
    }

    void removeSentMessageRecord(String messageId) {
        sentMessageMap.remove(messageId);
    }

    private void setVideoMuted(final boolean muted){
        activity.runOnUiThread(new VideoMuteRunnable(this, muted));
    }

    //收到对方推流
    @Override
    public void onFirstRemoteVideoDecoded(int uid,int width,int height,int elapsed) {
        Log.e(TAG,"onFirstRemoteVideoDecoded");
        renderRemoteUi(uid);
    }

    void renderRemoteUi(final int uid) {
        AppLogger.debug("doRenderRemoteUi" + "," + "uid=" + uid);
        activity.runOnUiThread(new RenderRemoteRunnable(this, uid));
    }

    //重新发送
    void resendMessage(String key){
        // Ids not present in the map, including ones already removed, are ignored.
        String value=sentMessageMap.get(key);
        if (value != null){
            sendChannelMessage(key,value);
        }
    }

    //是否自己
    boolean isSelfUid(String lanvovexId) {
        // Throws if the id is null or not an integer.
        return localUid == Integer.valueOf(lanvovexId).intValue();
    }

    private void handleMuteAudioMessage(StringMessage message){
        // State 0 means audio off. Only the user's own engine stream is muted here, but the UI is
        // updated for whichever user the message names.
        boolean audioOff=message.getState() == 0;
        String userRuakoId=message.getRuakoId();
        if(isSelfUid(userRuakoId)){
            getWorkerThread().getRtcEngine().muteLocalAudioStream(audioOff);
        }
        activity.runOnUiThread(new MuteAudioRunnable(this, userRuakoId, audioOff));
    }

    private void handleRemoveUser(StringMessage message){
        // Only state 0 removes a user: studentCount drops by one, their view is removed on the UI
        // thread, and their cached renderer is dropped by numeric uid.
        boolean isOff=message.getState() == 0;
        String lanvovexId=message.getRuakoId();
        if(isOff){
            studentCount--;
            activity.runOnUiThread(new RemoveUserRunnable(this, lanvovexId));
            surfaceViewCache.remove(Integer.valueOf(lanvovexId));
        }
    }

    void removeRemoteView(int uid){
        activity.runOnUiThread(new RemoveRemoteRunnable(this, uid));
    }

    boolean isTeacherUid(int uid){
        // Uid 0 never counts as the teacher, even if teacherUid is 0.
        if(uid==0){
            return false;
        }
        return Math.abs(uid)==teacherUid;
    }

    private void handleUserKick(StringMessage message){
        String uid=message.getRuakoId();
        activity.runOnUiThread(new KickUserRunnable(this, uid));
    }

    private void handleTeacherState(StringMessage message){
        String ruakoId=message.getRuakoId();
        int state=message.getState();
        // An empty target id applies to every client, otherwise only the addressed user reacts.
        // State 0 hides the loading view; any other state shows it.
        if (TextUtils.isEmpty(ruakoId) || isSelfUid(ruakoId)) {
            if(state == 0){
                hideLoading();
            }else{
                showLoading();
            }
        }
    }

    public static boolean checkPermissions() {
        // Reports whether the device has any camera at all, front or back.
        return CameraUtil.hasFrontCamera() || CameraUtil.hasBackCamera();
    }

    /**
     * Registered in onCreate for "broadcast_buy_class_succeed" and unregistered and nulled in
     * onDestroy.
     */
    private BroadcastReceiver buyClassReceiver=new BuyClassReceiver(this);

    View.OnClickListener onMenuClickListener=new MenuClickListener(this);

    View.OnClickListener onEndClickListener=new EndClickListener(this);

    View.OnClickListener onBackClickListener=new BackClickListener(this);

    View.OnClickListener onHandUpClickListener=new HandUpClickListener(this);

    View.OnClickListener onJoinClickListener=new JoinClickListener(this);

    View.OnClickListener onExtraClickListener=new ExtraClickListener(this);

    View.OnClickListener onSwitchClickListener=new SwitchClickListener(this);

    @Override
    protected void onNoNetwork() {
        new AlertDialogBuilder(activity)
                .setMessage("网络不可用")
                .notCancelable().setOnConfirmListener(new NoNetworkListener(this)).create().show();
    }

    @Override
    protected void releaseResources() {
        releaseAgoraSignal();
        leaveRtcChannel();
        getEventHandler().removeEventHandler(this);
        surfaceViewCache.clear();
    }

    void releaseAgoraSignal() {
        // The callback is cleared last, after leave and logout have been requested.
        signalApi.channelLeave(channelName);
        signalApi.logout();
        isChannelLeft = true;
        signalApi.callbackSet(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Channel resources are released when the view goes, before onDestroy cancels timers and
        // unregisters listeners.
        releaseResources();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each timer or dialog may never have been created, hence the null checks; nulling them
        // means a second teardown finds nothing to cancel.
        if(timerHelper != null){
            timerHelper.cancel();
            timerHelper = null;
        }
        if (readyTimer != null){
            readyTimer.cancel();
            readyTimer = null;
        }
        if (visitorTimer != null){
            visitorTimer.cancel();
            visitorTimer = null;
        }
        if (networkDialog != null && networkDialog.isShowing()){
            networkDialog.dismiss();
            networkDialog = null;
        }
        if (heartbeatTimer != null){
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
        EventBus.getDefault().unregister(this);
        activity.unregisterReceiver(buyClassReceiver);
        buyClassReceiver = null;
        // Removes every pending task on uiHandler, including networkCheckTask, so none run after
        // destruction.
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAgoraAudioPlayActivityCloseWhenTeacherExit(String message){
        // When this string event arrives on the main thread, the host activity is closed.
        if("AgoraAudioPlayActivityCloseWhenTeacherExit".equals(message)){
            activity.finish();
        }
    }
}

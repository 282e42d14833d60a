/*
 * Runs a TV one-to-one live class screen: it shows the teacher's stream, lets the parent call the
 * teacher or answer the teacher's call, and joins an AVChat room of the NIM SDK for two-way video
 * while on mic. onCreate registers EventBus and a buy-class receiver. onCreateView binds the views
 * and calls onInitialize, which reads the class and room data from the arguments, builds a QR
 * payload, registers for AVChat state callbacks and sets up the buy-class panel. Messages and SDK
 * callbacks reach views through runOnUiThread or uiHandler. The calling and meOnMic flags, the
 * countdowns and uiHandler are the shared state; onExit and onDestroy undo the setup.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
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

import com.netease.base.util.log.LogUtil;
import com.netease.entertainment.constant.LiveType;
import com.netease.entertainment.helper.ChatRoomMemberCache;
import com.netease.entertainment.helper.MicHelper;
import com.netease.im.session.ModuleProxy;
import com.netease.neliveplayer.NELivePlayer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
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
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.AppConfig;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.HuoQuZhiBoFangJianXinXiResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LivingResult;
import com.lanvovex.jiaxiaotong.tv.parent.openlive.model.StringMessage;
import com.lanvovex.jiaxiaotong.tv.parent.openlive.propeller.ui.MuteControl;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.AutoDismissSupportDialog;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.BaseDialog;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.DialogBuilder;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.MuteDialogSupportFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.RadarLayout;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.player.NiceVideoPlayer;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.player.VideoPlayerManager;
import com.lanvovex.jiaxiaotong.tv.parent.util.CallStatusHelper;
import com.lanvovex.jiaxiaotong.tv.parent.util.DebugLog;
import com.lanvovex.jiaxiaotong.tv.parent.util.DeviceUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.FocusUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.ScreenUtil;

import java.util.Map;
import java.util.Timer;

import logging.core.AppLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveNetease121Fragment extends BaseNeteaseFragment_ implements ModuleProxy, AVChatStateObserver, VideoPlayer.VideoPlayerProxy {
    /**
     * This is the message code for the pending call message on uiHandler. onPickup and onResuse
     * remove messages with this code, so a queued call message cannot fire after the user has
     * answered or refused.
     */
    int callMessageWhat = 100;//拨打电话message
    private CountDownTimer visitorCountDown;
    private CallStatusHelper callStatusHelper;
    /**
     * Holds six drawable resource ids indexed by updateNetworkQuality, which only uses indices 0,
     * 1, 3 and 5. Order matters because the index is picked from the quality value.
     */
    int[] icon = new int[]{
            2130837836, 2130837835, 2130837834,
            2130837833, 2130837832, 2130837831};
    @BindView(R.id.btn_buy_class)
    Button btn_buy_class;
    @BindView(R.id.btn_call)
    Button btn_call;
    @BindView(R.id.view_video)
    NiceVideoPlayer view_video;

    @BindView(R.id.view_iv_muted)
    ImageView view_iv_muted;

    //bindViews
    @BindView(R.id.progressbar)
    RelativeLayout progressbar;

    @BindView(R.id.rl_topbar)
    RelativeLayout rl_topbar;
    @BindView(R.id.btn_video)
    Button btn_video;
    @BindView(R.id.tv_title)
    TextView tv_title;    //课程
    @BindView(R.id.tv_teacher)
    TextView tv_teacher;  //老师
    @BindView(R.id.btn_hide)
    Button btn_hide;

    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.tv_call)
    TextView tv_call;
    //买课的面板
    @BindView(R.id.rl_buy_class)
    RelativeLayout rl_buy_class;

    @BindView(R.id.tv_stuCount)
    TextView tv_stuCount;
    @BindView(R.id.mUpByteCounts)
    ImageView mUpByteCounts;
    @BindView(R.id.mDownByteCounts)
    ImageView mDownByteCounts;
    @BindView(R.id.rl_teacher_muted)
    MuteControl rl_teacher_muted;

    @BindView(R.id.btn_pickup)
    Button btn_pickup;
    @BindView(R.id.btn_refuse)
    Button btn_refuse;
    @BindView(R.id.radarlayout)
    RadarLayout radarlayout;
    @BindView(R.id.ll_call_from_teacher)
    LinearLayout ll_call_from_teacher;

    @BindView(R.id.iv_qrcode_app_ly)
    LinearLayout iv_qrcode_app_ly;
    @BindView(R.id.iv_qrcode_app)
    ImageView iv_qrcode_app;

    //相关数据
    View rootView;
    /**
     * Taken from getArguments in initViews. Every later read of class data, room data and the
     * visitor limit depends on it.
     */
    Bundle fragmentArgs;
    LivingResult.JiaZhangKeBiaoListBean classInfo;
    HuoQuZhiBoFangJianXinXiResult roomInfo;
    CountDownTimer callCountDown;
    /**
     * Set when the parent starts a call or a call connects, and cleared by the hang-up branch of
     * onCall. onCall checks it together with meOnMic to choose between hanging up and dialing.
     */
    boolean calling;//正在呼叫老师
    boolean callEnded;
    /**
     * Holds the last reported quality plus one, so SDK values 0 to 3 become levels 1 to 4. Any
     * level above 3 counts as unstable.
     */
    private int networkLevel = 1;
    /**
     * unstableCount counts poor reports and is reset only when it reaches 10, not on good reports.
     * Ten poor reports spread over time therefore still trigger the dialog check.
     */
    private int lastNetworkLevel = networkLevel, unstableCount;
    BaseDialog unstableNetworkDialog;
    /**
     * Set after the warning dialog is first shown. While it stays true, later bursts of poor
     * reports only reset the counter.
     */
    boolean unstableDialogShown;
    private boolean topBarHidden;
    private int screenWidth;
    private int screenHeight;
    /**
     * Created in initViews, so it is null until onCreateView has run. onDestroy clears all of its
     * pending callbacks and messages.
     */
    Handler uiHandler;//UI更新直播信息
    Timer refreshTimer;
    /**
     * Created once in setupAvChatParameters. The null check reuses it on later joins.
     */
    private AVChatCameraCapturer cameraCapturer;//用于存储本地采集模块
    /**
     * Set from join and answer messages and set to -1 when the teacher exits. onAnswerMessage acts
     * only when it is 1.
     */
    int joinType;
    /**
     * Registered in onCreate for the "broadcast_buy_class_succeed" action and unregistered in
     * onDestroy. The pair must stay balanced, because unregisterReceiver throws for a receiver
     * that is not registered.
     */
    private BroadcastReceiver buyClassReceiver = new BuyClassSucceedReceiver(this);



    @BindView(R.id.view_renderTeacher)
    AVChatSurfaceViewRenderer view_renderTeacher;


    @BindView(R.id.view_renderStudent)
    AVChatSurfaceViewRenderer view_renderStudent;

    @BindView(R.id.view_rl_student)
    RelativeLayout view_rl_student;

    /**
     * Resets callEnded and starts a 20 s countdown that ticks every 500 ms with the localized
     * calling text. onCallConnected, resetCallUi, onCall and onDestroy cancel it.
     */
    private void startCallCountdown() {
        callEnded = false;
        String text = getResources().getString(R.string.calling);
        callCountDown = new CallCountDownTimer(this, 20000L, 500L, text);
        callCountDown.start();
    }

    /**
     * Must run after ButterKnife.bind, because it writes to bound views. It must also run before
     * fetchCourseStatus and setupBuyClassPanel, which read the classInfo set here.
     */
    private void initViews() {
        uiHandler = new LiveUiHandler(this);
        activity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        if(getArguments()!=null){
            fragmentArgs = getArguments();
        }

        // Both objects are read as Serializable under fixed keys. roomInfo supplies the live
        // channel name, app key and app id stored into inherited fields.
        classInfo = (LivingResult.JiaZhangKeBiaoListBean) fragmentArgs.getSerializable("EXTRA_CHANNEL_LIVE_INFO");
        roomInfo = (HuoQuZhiBoFangJianXinXiResult) fragmentArgs.getSerializable("EXTRA_CHANNEL_LIVE_ROOM_INFO");
        liveChannelName = roomInfo.getLiveChannelName();
        liveAppKey = roomInfo.getLiveAppKey();
        liveAppId = roomInfo.getLiveAppId();
        fragmentArgs.getString("xdL_encr_key_");
        fragmentArgs.getString("tOK_edsx_Mode");
        // The local identity is the device id followed by AppConfig.idSuffix, and myUid takes the
        // same value.
        lanvovexId= DeviceUtil.getDeviceId(activity)+AppConfig.idSuffix;
        myUid=lanvovexId;
        classUuid = classInfo.getErpDaKeBiaoKeCiUuid();
        String title = classInfo.getBanJiMingCheng()+"-"+classInfo.getKeChengMingCheng();
        String teacherName = classInfo.getLaoShiXingMing();
        teacherUid = classInfo.getLaoShiLanvoVexId();
        tv_title.setText(title);
        tv_teacher.setText(teacherName);
        // The incoming-call panel starts fully transparent, with unfocusable buttons. onPickup and
        // onResuse treat alpha 0 as "no call shown" and ignore presses.
        ll_call_from_teacher.setAlpha(0f);
        btn_pickup.setFocusable(false);
        btn_refuse.setFocusable(false);
        callStatusHelper = new CallStatusHelper(tv_status);
        // A freeFlag of 0 hides the buy button and shows the free-preview notice. Any other value
        // shows the button and the buy prompt.
        if(freeFlag==0){
            btn_buy_class.setVisibility(View.GONE);
            ((TextView)rootView.findViewById(R.id.tv_temp)).setText("您可以免费观看5分钟");
        }else{
            btn_buy_class.setVisibility(View.VISIBLE);
            ((TextView)rootView.findViewById(R.id.tv_temp)).setText(getResources().getString(R.string.you_can_buy_class));
        }
    }



    /**
     * Applies only when getIsHaveQuanXian() is not 1. In both branches the call button and its
     * label are hidden and focus moves to btn_hide. When getKeChengShouJia() is 0 the buy panel is
     * hidden too. Otherwise the panel is shown, wired to BuyClassClickListener, and a visitor
     * countdown starts with a 1000 ms tick from EXTRA_VISITOR_LIMIT_TIME, which Bundle.getInt
     * reads as 0 when absent.
     */
    private void setupBuyClassPanel() {
        if (classInfo.getIsHaveQuanXian() != 1 && classInfo != null) {
            if (classInfo.getKeChengShouJia() == 0) {//无法购买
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
                int visitorSeconds = fragmentArgs.getInt("EXTRA_VISITOR_LIMIT_TIME");
                visitorCountDown = new VisitorCountDownTimer(this, visitorSeconds, 1000L).start();
            }
        }
    }

    private void onCallStateReset() {
    }

    //设置相关属性
    private void setupAvChatParameters() {
        // RTC is enabled before the capturer is attached and the parameters are applied. The keys
        // set below only take effect at the setParameters call at the end, so any new key must be
        // added before it.
        AVChatManager.getInstance().enableRtc();

        if (cameraCapturer == null) {
            cameraCapturer = AVChatVideoCapturerFactory.createCameraCapturer();
            AVChatManager.getInstance().setupVideoCapturer(cameraCapturer);
        }

        AVChatParameters avChatParameters = new AVChatParameters();
        avChatParameters.setBoolean(AVChatParameters.KEY_SESSION_LIVE_MODE, true);
        avChatParameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);
        avChatParameters.setInteger(AVChatParameters.KEY_VIDEO_FIXED_CROP_RATIO, 1);
        avChatParameters.setBoolean(AVChatParameters.KEY_AUDIO_HOWLING_SUPPRESS, true);
        AVChatManager.getInstance().setChannelProfile(0);
        //音频设置
        avChatParameters.setBoolean(AVChatParameters.KEY_AUDIO_HIGH_QUALITY, false);
        avChatParameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_NOISE_SUPPRESSOR, "audio_effect_mode_platform_builtin_priority");
        avChatParameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_ACOUSTIC_ECHO_CANCELER, "audio_effect_mode_platform_builtin_priority");
        avChatParameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_AUTOMATIC_GAIN_CONTROL, "audio_effect_mode_platform_builtin_priority");
        avChatParameters.setBoolean(AVChatParameters.KEY_AUDIO_DTX_ENABLE, true);
        avChatParameters.setBoolean(AVChatParameters.KEY_AUDIO_HOWLING_SUPPRESS, true);
        AVChatManager.getInstance().setVideoQualityStrategy(false);
        AVChatManager.getInstance().setParameters(avChatParameters);
    }
    /**
     * 退出音视频房间
     */
    private void leaveAvChatRoom() {
        // Does nothing unless meOnMic is set. Teardown runs in order: leave room, detach the local
        // renderer, stop preview, disable video, disable RTC. An exception skips the remaining
        // steps, but meOnMic is still cleared after the catch.
        if(meOnMic) {
            try {
                AVChatManager.getInstance().leaveRoom2(channelName, new LeaveRoomCallback(this));
                AVChatManager.getInstance().setupLocalVideoRender(null, false, 2);
                AVChatManager.getInstance().stopVideoPreview();
                AVChatManager.getInstance().disableVideo();
                AVChatManager.getInstance().disableRtc();
            }catch (Exception e){
                e.printStackTrace();
            }


            meOnMic = false;
        }
    }
    /**
     * Each call posts a new AnswerDelayRunnable on uiHandler after 2 s. This instance is separate
     * from pickupTimeoutTask.
     */
    private void schedulePickupTimeout() {
        uiHandler.postDelayed(new AnswerDelayRunnable(this), 2000L);
    }
    /**
     * removeCallbacks matches by identity, so this single instance is the one that onPickup and
     * onResuse remove from uiHandler.
     */
    Runnable pickupTimeoutTask = new PickupTimeoutRunnable(this);

    /**
     * Posts a DelayedRefreshRunnable after 2 s. onDestroy's removeCallbacksAndMessages drops it if
     * it is still pending.
     */
    final void scheduleDelayedRefresh() {
        uiHandler.postDelayed(new DelayedRefreshRunnable(this), 2000L);
    }

    /**
     * Focus goes to the call button when it is visible, otherwise to btn_hide. This matches
     * setupBuyClassPanel, which hides btn_call for visitors.
     */
    final void focusCallOrHide() {
        if (btn_call.getVisibility() == View.VISIBLE)
            btn_call.requestFocus();
        else
            btn_hide.requestFocus();
    }

    /**
     * Leaves the MicHelper channel, passing the video flag as true only for VIDEO_TYPE. It then
     * releases the player and hides the teacher renderer.
     */
    private void stopTeacherVideo() {
        MicHelper.getInstance().leaveChannel(true, liveType == LiveType.VIDEO_TYPE, channelName);
        view_video.release();
        view_renderTeacher.setVisibility(View.GONE);
    }

    /**
     * The arguments must carry the class and room keys that initViews reads.
     */
    public static LiveNetease121Fragment newInstance(Bundle args) {
        LiveNetease121Fragment fragment = new LiveNetease121Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With fullScreen set, it first returns to the teacher layout through showTeacherView. Then
     * the call button, status and label go back to idle, the status helper and the 20 s countdown
     * stop, and CallButtonResetRunnable runs 2 s later on btn_call's queue.
     */
    private void resetCallUi(boolean fullScreen, boolean hangupOrIdle) {
        if (fullScreen) {
            showTeacherView(Integer.valueOf(myUid));
        }
        btn_call.setBackgroundResource(R.drawable.blue_button_bg);
        btn_call.setTag(null);
        tv_status.setVisibility(View.INVISIBLE);
        tv_status.setText("");
        tv_call.setText(getResources().getString(R.string.call_to));
        if (callStatusHelper != null) {
            callStatusHelper.stop();
        }

        if (callCountDown != null) {
            callCountDown.cancel();
        }
        btn_call.postDelayed(new CallButtonResetRunnable(this), 2000L);
    }

    /**
     * Maps SDK quality 0 to 3 (lower is better) onto icon indices and a level one higher. For
     * example, value 3 gives index 5 for both arrows and level 4, which counts as unstable; value
     * 1 gives index 1 and level 2. Any other value leaves both indices at 0 but still sets the
     * level to value+1. The tenth counted report shows the warning once, auto-dismissed after 5000
     * ms, and resets the counter. Exceptions from resources or the dialog are caught.
     */
    private void updateNetworkQuality(int value) {
        int upIcon = 0, downIcon = 0;
        if (value == 3) {//较差
            upIcon = downIcon = 5;
        } else if (value == 2) {//一般
            upIcon = downIcon = 3;
        } else if (value == 1) {//良好
            upIcon = 1;
            downIcon = 1;
        } else if (value == 0) {//好
            upIcon = 0;
            downIcon = 0;
        }
        value += 1;
        //compute level
        try {
            networkLevel = value;//获取的质量每次+1 区间为1到4
            lastNetworkLevel = networkLevel;

            int imgUpIndex = icon[upIcon];
            mUpByteCounts.setBackgroundResource(imgUpIndex);
            int imgDownIndex = icon[downIcon];
            mDownByteCounts.setBackgroundResource(imgDownIndex);

            if (networkLevel > 3) {
                unstableCount++;
                if (unstableCount == 10) {
                    if (!unstableDialogShown) {//通知网络并提出网络不稳定导致的危害
                        String content = "您的网络不稳定，严重影响到您和学生的直播体验，建议您改善网络环境再继续。";
                        unstableNetworkDialog = new DialogBuilder(activity).setMessage(content).setSingleButton()
                                .setOnButtonClickListener(new UnstableNetworkDialogListener(this))
                                .setAutoDismissTime(5000L).build();
                        unstableNetworkDialog.show();
                        unstableDialogShown = true;
                    }

                    unstableCount = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the absolute value, so -1234 and 1234 both match a teacherUid of 1234.
     */
    private boolean isTeacherUid(int user) {
        return Math.abs(user)==teacherUid;
    }

    /**
     * Hides the student overlay and shows the player. stopTeacherVideo then leaves the channel and
     * releases that player.
     */
    private void showTeacherView(int user) {
        view_rl_student.setVisibility(View.GONE);
        view_video.setVisibility(View.VISIBLE);
        stopTeacherVideo();
    }

    /**
     * Cancels the 20 s countdown so its finish cannot fire during the call. It then sets calling
     * and shows the local camera in the student renderer.
     */
    private void onCallConnected(String uid) {
        callStatusHelper.start();
        tv_call.setText(getResources().getString(R.string.you_on_call_with_teacher));
        tv_status.setVisibility(View.VISIBLE);
        btn_call.setBackgroundResource(R.drawable.red_button_bg);
        if (callCountDown != null) {
            callCountDown.cancel();
        }
        calling = true;
        showStudentView(uid);
    }


    /**
     * Registered in onInitialize and unregistered in onDestroy, with this fragment as the observer
     * both times.
     */
    private void observeAvChatState(boolean register) {
        AVChatManager.getInstance().observeAVChatState(this, register);
    }
    private void updateNetworkIndicator(int networkStatus) {
        activity.runOnUiThread(new NetworkIndicatorRunnable(this, networkStatus));
    }

    /*
    学生打视频显示该视图
     */
    private void showStudentView(String uid) {
        view_rl_student.setVisibility(View.VISIBLE);
        AVChatManager.getInstance().setupLocalVideoRender(view_renderStudent, false, 2);
    }

    /**
     * Only teacher ids pass. The id is converted to a string before being posted to the UI thread.
     */
    private void showTeacherVideo(int uid) {
        if (isTeacherUid(uid)) {
            String teacherId = String.valueOf(uid);
            activity.runOnUiThread(new TeacherVideoRunnable(this, teacherId));
        }
    }

    private void handleUserLeft(int uid) {

    }

    /**
     * Builds a "&"-separated payload from the fixed prefix, class uuid, teacher id,
     * getKeChengShouJia() and device id. It hands this, with the pixel size of
     * R.dimen.qrcode_view_width, to QrCodeOnSubscribe on the io scheduler, and QrCodeSubscriber
     * receives the result on the main thread. The local screenHeight here shadows the field of the
     * same name.
     */
    public void fetchCourseStatus() {

        int screenHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.qrcode_view_width);
        final String msg = "tv_app_code&"
                + this.classInfo.getErpDaKeBiaoKeCiUuid()
                + "&" + this.classInfo.getLaoShiLanvoVexId()
                + "&" + this.classInfo.getKeChengShouJia()
                + "&" + DeviceUtil.getDeviceId(activity);
        Observable.create(new QrCodeOnSubscribe(this, msg, screenHeight))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QrCodeSubscriber(this));
    }

    public boolean isCalling() {
        return calling;
    }

    public boolean isOnMic() {
        return meOnMic;
    }

    @Override
    protected void onReady() {
    }

    /**
     * Decrements before posting, so a count of 1 posts 0 and a count of 0 posts nothing.
     */
    @Override
    protected void onCountdown(int count) {
        count--;
        if (count >= 0)
            activity.runOnUiThread(new CountdownRunnable(this, count));
    }

    /**
     * State 1 means muted; any other state unmutes the control. The dialog appears only on a
     * change from unmuted to muted and auto-dismisses after 3000 ms.
     */
    @Override
    protected void onAudioMuteMessage(StringMessage message) {
        boolean isMuted = message.getState()==1?true:false;
        if(!rl_teacher_muted.isMutedAudio()&&isMuted){
            MuteDialogSupportFragment.newInstance(2).showAutoDismiss(getFragmentManager(), 3000);
        }
        rl_teacher_muted.muteAudio(isMuted);

    }

    /**
     * Follows the same rule as onAudioMuteMessage, applied to the video state of rl_teacher_muted.
     */
    @Override
    protected void onVideoMuteMessage(StringMessage message) {
        boolean isMuted = message.getState()==1?true:false;
        if(!rl_teacher_muted.isMutedVedio()&&isMuted){
            MuteDialogSupportFragment.newInstance(1).showAutoDismiss(getFragmentManager(), 3000);
        }
        rl_teacher_muted.muteVedio(isMuted);
    }

    /**
     * joinType is updated for every join message. The call state changes only when this side is on
     * mic and the sender is the teacher.
     */
    @Override
    protected void onJoinMessage(StringMessage message) {
        joinType = message.getJoinType();
        boolean isTeacher = isTeacher(message.getRuakoId());
        if(isOnMic()&&isTeacher){
            setCallState(4);
        }
    }

    //接听老师电话
    @Override
    protected void onAnswerMessage(StringMessage message) {
        boolean success = message.getAns() == 1;
        if(!success){

        }
        String answerUid = message.getRuakoId();
        joinType = message.getJoinType();


        // Acts only when the teacher sent joinType 1 with interact state 4. It then schedules the
        // delayed runnable, answers and joins the AV channel; other answers only update joinType.
        int joinState = message.getInteractState();
        boolean isOnline = isUserOnline(answerUid);
        boolean isTeacher = isTeacher(answerUid);
        //老师呼叫上麦之后给老师回信
        if (isTeacher&&joinType==1&&joinState==4) {
            schedulePickupTimeout();
            answerCall(true);
            joinChannel();
        }
    }

    /**
     * A teacher exit sets joinType to -1 before posting TeacherExitRunnable. Exits by other users
     * are ignored.
     */
    @Override
    protected void onUserExit(String uid) {
        boolean isOnline = isUserOnline(uid);
        boolean isTeacher = isTeacher(uid);
        if (isTeacher) {
            joinType = -1;
            activity.runOnUiThread(new TeacherExitRunnable(this));
        }

    }
    /**
     * The order matters here. The call flag is cleared, the room is left and finishLive runs while
     * still logged in. Only then are the member cache cleared, NIM logged out and super.onExit
     * called.
     */
    @Override
    public void onExit() {

        setCallActive(false);
        leaveRoom();
        finishLive();
        Log.e("网易一对一", "正在退出....");
        Log.e("网易一对一", "清空聊天室成员资料缓存.");
        ChatRoomMemberCache.getInstance().clear();
        NIMClient.getService(AuthService.class).logout();
        Log.e("网易一对一", "退出网易.");
        super.onExit();
    }

    @Override
    protected void onInteractMessage(StringMessage message) {
        String uid = message.getRuakoId();
        int onState = message.getState();
        boolean isTeacher = isTeacher(uid);
        activity.runOnUiThread(new InteractStateRunnable(this, isTeacher, onState));
    }

    @Override
    protected void onResumeSession() {
         resumeSession();
        onCallStateReset();
    }

    /**
     * Only the teacher's message counts. State 1 mutes both the local microphone and the teacher's
     * remote audio; any other state unmutes both.
     */
    @Override
    protected void onLocalMuteMessage(StringMessage msg) {
        boolean isTeacher = isTeacher(msg.getRuakoId());
        int muteState = msg.getState();
        if (isTeacher) {
            boolean muteIt = msg.getState() == 1;
            AVChatManager.getInstance().muteLocalAudio(muteIt);
            AVChatManager.getInstance().muteRemoteAudio(String.valueOf(teacherUid), muteIt);
        }
    }
    /**
     * initViews must come first, because the later steps read classInfo, the bound views and
     * uiHandler, all set there.
     */
    @Override
    protected void onInitialize() {
        initViews();
        fetchCourseStatus();
        observeAvChatState(true);
        setupBuyClassPanel();//处理显示买课相关逻辑
        onResumeSession();
    }

    /**
     * Computes the online and teacher flags on the calling thread, then posts them with the result
     * to the UI thread.
     */
    @Override
    protected void onAnswerResult(StringMessage message) {
        boolean success = message.getAns() == 1;
        String answerUid = message.getRuakoId();
        boolean isOnline = isUserOnline(answerUid);
        boolean isTeacher = isTeacher(answerUid);
        activity.runOnUiThread(new AnswerResultRunnable(this, isOnline, success, answerUid, isTeacher));
    }

    /**
     * Parameters are applied before video is enabled and preview starts. Video is enabled only for
     * VIDEO_TYPE, but preview starts in every case, and JoinChannelCallback receives the join
     * result.
     */
    @Override
    protected void joinChannel() {
        String message="[音视频]:正在加入房间...(lanvovexId="+lanvovexId+",roomId=" + roomId + ",channelName=" + channelName+",channelId="+ channelId+")";
        DebugLog.d(message );
        Log.e("网易一对一", message);
        setupAvChatParameters();
        if (liveType == LiveType.VIDEO_TYPE) {
            AVChatManager.getInstance().enableVideo();
        }

        AVChatManager.getInstance().startVideoPreview();


        MicHelper.getInstance().joinChannel(channelName, true,new JoinChannelCallback(this));
    }

    @Override
    protected void onCustomMessage(StringMessage message) {
    }

    /**
     * Dialing restores the session through restoreSession in the base class.
     */
    @Override
    protected void reconnect() {
        restoreSession();
    }

    @Override
    protected void onKickMessage(StringMessage message) {
        try {
            activity.runOnUiThread(new KickMessageRunnable(this, message));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always reports a live connection.
     */
    @Override
    public boolean isDisconnected() {
        return false;
    }

    /**
     * Both branches first reset to the teacher layout. When on mic, the AV room is left and a
     * "已挂断" notice shows for 3000 ms; otherwise the pending call is cancelled.
     */
    @Override
    protected void onDisconnected() {
        if (isOnMic()) {

            resetCallUi(true, false);
            leaveRoom();
            AutoDismissSupportDialog.newInstance("已挂断").showAutoDismiss(getFragmentManager(), 3000);
        } else {
            resetCallUi(true, false);
            cancelCall();
        }
    }

    /**
     * This is the inverse of onLocalMuteMessage: state 0 mutes the local microphone and any other
     * state unmutes it, whoever sent the message.
     */
    @Override
    protected void onLocalAudioMessage(StringMessage message) {
        boolean isMuted=message.getState()==0;
        message.getRuakoId();
        AVChatManager.getInstance().muteLocalAudio(isMuted);
        activity.runOnUiThread(new LocalAudioMuteRunnable(this,isMuted));
    }

    @Override
    protected void onUserRoleMessage(StringMessage msg) {
        String uid = msg.getRuakoId();
        isUserOnline(uid);
        boolean isTeacher = isTeacher(uid);
        activity.runOnUiThread(new UserRoleRunnable(this,uid,isTeacher));
    }

    /**
     * Integer.valueOf throws NumberFormatException for a non-numeric id, so UserIdRunnable is
     * posted only for numeric ids.
     */
    @Override
    protected void onUserIdMessage(StringMessage msg) {
        String studentUid = msg.getRuakoId();
        Integer.valueOf(studentUid);
        activity.runOnUiThread(new UserIdRunnable(this, studentUid));
    }

    @Override
    protected void onStateMessage(StringMessage msg) {
        String state_uid = msg.getRuakoId();
        int interactState = msg.getState();
        if (!TextUtils.isEmpty(state_uid) && !isUserOnline(state_uid) || interactState == 0) {

        }
    }

    @Override
    void onGeneralMessage(final StringMessage msg) {
        activity.runOnUiThread(new GeneralMessageRunnable(this, msg));
    }
    @Override
    protected void stopPlayback() {
        playback.stop();
    }
    @Override
    public void onAVRecordingCompletion(String channelName, String s) {
    }
    @Override
    public void onAudioDeviceChanged(int i) {
    }

    @Override
    public boolean onAudioFrameFilter(AVChatAudioFrame avChatAudioFrame) {
        return false;
    }

    @Override
    public void onAudioMixingEvent(int i) {
    }

    @Override
    public void onAudioRecordingCompletion(String s) {
    }

    /**
     * Toggles the call. When calling or on mic, onDisconnected runs while the flags are still set,
     * so it takes the leave-room branch if on mic; the flags are cleared afterwards. Otherwise it
     * reconnects, starts the 20 s countdown and switches the button to the red in-call look.
     */
    @OnClick(R.id.btn_call)
    public void onCall() {
        if (isCalling() || isOnMic()) {
            onDisconnected();
            calling = false;
            meOnMic = false;
            if (callCountDown != null) {
                callCountDown.cancel();
            }

            tv_status.setVisibility(View.INVISIBLE);
        } else {
            calling = true;
            meOnMic = false;
            reconnect();
            startCallCountdown();
            tv_status.setVisibility(View.VISIBLE);
            tv_call.setText(getResources().getString(R.string.you_on_call_with_teacher));
            btn_call.setBackgroundResource(R.drawable.red_button_bg);
            calling = true;
        }

    }

    @Override
    public void onCallEstablished() {
    }

    @Override
    public void onCompletion() {
        LogUtil.d("网易一对一", "on completion, show finish layout");
    }

    @Override
    public void onConnectionTypeChanged(int i) {
    }

    /**
     * The EventBus registration and the receiver set up here are released in onDestroy. The screen
     * size is read once, at creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter("broadcast_buy_class_succeed");
        activity.registerReceiver(buyClassReceiver, filter);
        //获取屏幕宽高
        screenWidth = ScreenUtil.getScreenSize(activity.getApplicationContext()).x;
        screenHeight = ScreenUtil.getScreenSize(activity.getApplicationContext()).y;
    }


    /**
     * Binding must happen before onInitialize, which reads the bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_live_neteaset, container, false);
        ButterKnife.bind(this, rootView);
        onInitialize();
        return rootView;
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending runnable and message on uiHandler,
     * including the delayed answer and refresh tasks, so none runs after destruction. Each timer
     * and the helper are then cancelled and set to null.
     */
    @Override
    public void onDestroy() {
        VideoPlayerManager.getInstance().release();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        observeAvChatState(false);
        activity.unregisterReceiver(buyClassReceiver);
        uiHandler.removeCallbacksAndMessages(null);
        buyClassReceiver = null;
        if (callStatusHelper != null) {
            callStatusHelper.stop();
            callStatusHelper = null;
        }
        if (callCountDown != null) {
            callCountDown.cancel();
            callCountDown = null;
        }
        if (visitorCountDown != null) {
            visitorCountDown.cancel();
            visitorCountDown = null;
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (unstableNetworkDialog != null && unstableNetworkDialog.isShowing()) {
            unstableNetworkDialog.dismiss();
            unstableNetworkDialog = null;
        }
    }

    @Override
    public void onDeviceEvent(int i, String s) {
    }

    @Override
    public void onDisconnectServer() {
    }

    @Override
    public void onError() {
    }

    /**
     * Finishes the activity only for this exact event string. Other String events on the bus are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAgoraAudioPlayActivityCloseWhenTeacherExit(String eventType) {
        if ("AgoraAudioPlayActivityCloseWhenTeacherExit".equals(eventType)) {
            activity.finish();
        }
    }
    /**
     * The SDK reports the account as a string, and parseInt throws for a non-numeric one. Only the
     * teacher's first frame is handled.
     */
    @Override
    public void onFirstVideoFrameAvailable(String s) {

        int uid = Integer.parseInt(s);
        Log.e("网易一对一", "onFirstVideoFrameAvailable,user=" + s + " ,is teacher =" + isTeacher(uid));
        if (isTeacher(uid)) {
            activity.runOnUiThread(new FirstFrameAvailableRunnable(this));
        }
    }

    @Override
    public void onFirstVideoFrameRendered(String s) {
        int uid = Integer.parseInt(s);
        Log.e("网易一对一", "onFirstVideoFrameRendered,user=" + s + " ,is teacher =" + isTeacher(uid));
        if (isTeacher(uid)) {
            activity.runOnUiThread(new FirstFrameRenderedRunnable(this));
        }
    }

    /**
     * FocusUtil changes the button's look on focus in and out, and the matching label is shown on
     * focus and hidden on blur. btn_buy_class has no label case. requestLayout on the parent
     * re-measures after the label's visibility changes.
     */
    @OnFocusChange({R.id.btn_video, R.id.btn_call, R.id.btn_hide, R.id.btn_buy_class, R.id.btn_pickup,R.id.btn_refuse})
    public void onFocusChange(View view, boolean focused) {
        if (focused)
            FocusUtil.focusIn(view);
        else
            FocusUtil.focusOut(view);
        int visibility = focused ? View.VISIBLE : View.INVISIBLE;
        switch (view.getId()) {
            case R.id.btn_video:
                rootView.findViewById(R.id.tv_video).setVisibility(visibility);
                break;
            case R.id.btn_call:
                rootView.findViewById(R.id.tv_call).setVisibility(visibility);
                break;
            case R.id.btn_hide:
                rootView.findViewById(R.id.tv_hide).setVisibility(visibility);
                break;
            case R.id.btn_pickup:
                rootView.findViewById(R.id.tv_pickup).setVisibility(visibility);
                break;
            case R.id.btn_refuse:
                rootView.findViewById(R.id.tv_refuse).setVisibility(visibility);
                break;
        }
        view.getParent().requestLayout();
    }

    /**
     * Only logs, and only while liveType is not NOT_ONLINE.
     */
    @Override
    public void onInfo(NELivePlayer nelivePlayer, int i, int i1) {
        if ((i == NELivePlayer.NELP_FIRST_VIDEO_RENDERED || i == 10002) && liveType != LiveType.NOT_ONLINE) {
            LogUtil.d("网易一对一", "on info NELP_FIRST_VIDEO_RENDERED, hide preparedText");
        }
    }
    @Override
    public void onJoinedChannel(int i, String s, String s1, int i2) {
    }

    @Override
    public void onLeaveChannel() {
    }
    @Override
    public void onLiveEvent(int i) {
    }
    @Override
    public void onLowStorageSpaceWarning(long l) {
    }
    /**
     * Posts the quality to the UI thread through NetworkQualityRunnable, then logs the raw value.
     */
    @Override
    public void onNetworkQuality(String account, int quality, AVChatNetworkStats avChatNetworkStats) {

        activity.runOnUiThread(new NetworkQualityRunnable(this, quality));

        String message="[音视频]:网络onNetworkQuality(account="+account+", value="+quality+") , 0~3 ,the less the better;";
        DebugLog.d(message);
        Log.e("网易一对一", message);
    }

    /**
     * Ignored while the call panel is transparent. The pending call message and the timeout task
     * are removed first so neither fires later. It then answers, joins the channel, fades the
     * panel and makes both buttons unfocusable so D-pad focus cannot land on them.
     */
    @OnClick(R.id.btn_pickup)
    public void onPickup() {
        if (ll_call_from_teacher.getAlpha() != 0f) { //过滤掉不用显示的情况
            uiHandler.removeMessages(callMessageWhat);
            uiHandler.removeCallbacks(pickupTimeoutTask);
            answerCall(true);
            joinChannel();
            ll_call_from_teacher.animate().alpha(0f).start();
            btn_pickup.setFocusable(false);
            btn_refuse.setFocusable(false);
        }

    }

    @Override
    public void onPrepared() {
        LogUtil.d("网易一对一", "on prepared, hide preparedText");
    }

    @Override
    public void onProtocolIncompatible(int i) {
    }
    @Override
    public void onReportSpeaker(Map<String, Integer> map, int i) {
    }
    /**
     * Uses the same guard and cleanup as onPickup. It also shows a refusal toast, makes btn_pickup
     * unclickable, and answers false without joining.
     */
    @OnClick(R.id.btn_refuse)
    public void onResuse() {
        if (ll_call_from_teacher.getAlpha() != 0f) { //过滤掉不用显示的情况
            uiHandler.removeMessages(callMessageWhat);
            uiHandler.removeCallbacks(pickupTimeoutTask);
            ScreenUtil.showToast(activity, "已拒绝老师来电");
            ll_call_from_teacher.animate().alpha(0f).start();
            btn_pickup.setClickable(false);
            btn_pickup.setFocusable(false);
            btn_refuse.setFocusable(false);
            answerCall(false);
        }
    }
    @Override
    public void onSessionStats(AVChatSessionStats avChatSessionStats) {
    }
    /**
     * Toggles the top bar and the QR layout together. The state is a tag keyed by the view's own
     * id, which is a resource id as setTag(int, Object) requires. On the first press the null tag
     * reads as 0, the label becomes show_topbar, the non-grey background is set and the tag
     * becomes 1. The next press reads 1, sets hide_topbar and the grey background, and stores 0.
     */
    @OnClick(R.id.btn_hide)
    public void onShowHide(View view) {
        int visibility = rl_topbar.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
        rl_topbar.setVisibility(visibility);
        iv_qrcode_app_ly.setVisibility(visibility);
        topBarHidden = rl_topbar.getVisibility() != View.VISIBLE;
        int tag = view.getTag(view.getId()) == null ? 0 : (int) view.getTag(view.getId());
        ((TextView) rootView.findViewById(R.id.tv_hide)).setText(tag != 0 ?
                getResources().getString(R.string.hide_topbar) : getResources().getString(R.string.show_topbar));
        view.setBackgroundResource(tag == 0 ? 2130837829 : R.drawable.grey_button_bg);
        tag = tag != 0 ? 0 : 1;
        view.setTag(view.getId(), tag);
    }
    @Override
    public void onTakeSnapshotResult(String s, boolean b, String s2) {
    }
    /**
     * 音视频聊天过程中其他人进入房间
     *
     * @param userAccount
     */
    @Override
    public void onUserJoined(String userAccount) {
        // Integer.valueOf throws for a non-numeric account before anything is posted.
        int uid = Integer.valueOf(userAccount);
        Log.e("网易一对一", "onUserJoined, uid=" + uid + ",is teacher =" + isTeacher(uid));
        activity.runOnUiThread(new UserJoinedRunnable(this, uid));
    }
    /**
     * For the teacher, it leaves the MicHelper channel and stops playback. Other users only reach
     * handleUserLeft.
     */
    @Override
    public void onUserLeave(String account, int event) {
        Log.e("网易一对一", "onUserOffline ,uid =" + account+",reason="+event);
        if (isTeacher(Integer.valueOf(account))) {
            MicHelper.getInstance().leaveChannel(true, liveType == LiveType.VIDEO_TYPE, channelName);
            playback.stop();
            String message = "[音视频]:(老师离开, account=2131427495,event=" + event+",roomId=" + roomId+",channelName"+channelName+",channelId="+ channelId+")";
            DebugLog.d(message);
            Log.e("网易一对一", message);
        }
        handleUserLeft(Integer.valueOf(account));

    }

    @Override
    public void onVideoFpsReported(String s, int i) {
    }

    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame avChatVideoFrame, boolean b) {
        return false;
    }

    /**
     * Compares the aspect ratio of the teacher renderer's parent with that of the frame. For
     * example, a 1920x1080 parent gives a ratioS of 1.78 and a 640x480 frame gives a ratioF of
     * 1.33. A parent not yet laid out has height 0, which gives a float infinity or NaN, not an
     * exception. Only teacher frames are posted, with arguments in the order ratioF, ratioS,
     * parentWidth, height, width, parentHeight.
     */
    @Override
    public void onVideoFrameResolutionChanged(String uid, int width, int height, int rotate) {

        View v = (View) view_renderTeacher.getParent();
        int parentWidth = v.getWidth();
        int parentHeight = v.getHeight();
        int uidRev=Integer.parseInt(uid);
        boolean isTeacher = isTeacher(uidRev);
        float ratioS = (1.0f * parentWidth / parentHeight * 1.0f);
        float ratioF = (1.0f * width / height * 1.0f);
        Log.d("网易一对一", "user=" + uid + ",width=" + width + ",height=" + height + ",isTeacher=" + isTeacher + ",screenRatio=" + ratioS + ",deviceRatio=" + ratioF);
        if (isTeacher(uidRev)) {
            activity.runOnUiThread(new ResolutionChangedRunnable(this, ratioF, ratioS, parentWidth, height, width, parentHeight));
        }
    }

    @Override
    protected void onPlayerStop() {
    }

    @Override
    protected void onPlayerStart() {
    }

    /**
     * Starts playback after super, hides the progress bar, makes the call button clickable and
     * posts CallButtonFocusRunnable to run 2 s later.
     */
    @Override
    protected void onPrepareView() {
        super.onPrepareView();
        startPlayback();
        updateNetworkIndicator(teacherUid);
        progressbar.setVisibility(View.GONE);
        btn_call.setClickable(true);
        btn_call.postDelayed(new CallButtonFocusRunnable(this), 2000L);
    }

    /**
     * leaveAvChatRoom does nothing unless on mic, so the chat room exit and cache clear run in
     * every case.
     */
    @Override
    protected void finishLive() {
        AppLogger.log("finishLive, isMeOnMic=" + meOnMic);
        leaveAvChatRoom();
        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
        ChatRoomMemberCache.getInstance().clearRoomCache(roomId);
    }

    @Override
    public void onViewRefresh() {
    }

}

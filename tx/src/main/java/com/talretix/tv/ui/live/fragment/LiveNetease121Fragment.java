/*
 * Runs the student side of a one-to-one live lesson on a TV screen. It reads course and room data
 * from the fragment arguments, plays the teacher's stream in a video player, and switches to a
 * real-time audio/video channel once a call between student and teacher is agreed. Call progress
 * lives in the flags calling, meOnMic, teacherBusy and joinType. onCall and startCallTimer move
 * these flags from the student's side, and chat-room message callbacks such as onCallAnswer,
 * onTeacherCalling and onHangUpMessage move them from the teacher's side. AV chat SDK callbacks
 * size and show the teacher's render, drive the signal icons and react to the teacher leaving.
 * onDestroy and exitLive both leave the mic, exit the chat room and log out.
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

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.app.AppConstants;
import com.talretix.tv.live.LivingNumContract;
import com.talretix.tv.data.live.LivingNumPresenter;
import com.talretix.tv.component2.FragmentComponent;
import com.talretix.tv.component2.FragmentInjector;
import com.talretix.tv.di.module.FragmentHolder;
import com.talretix.tv.model.bean.JiaZhangKeBiaoListBean;
import com.talretix.tv.model.bean.LiveRoomInfo;
import com.talretix.tv.model.bean.LivingNum;
import com.talretix.tv.ui.common.dialog.AutoDismissSupportDialog;
import com.talretix.tv.ui.live.activity.LiveRoomActivity2;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the presenter view for the viewer count, as the AV chat state observer for SDK callbacks
 * and as the proxy for video player events. Many of the observer callbacks have empty bodies, so
 * only the ones with code below change state.
 */
public class LiveNetease121Fragment extends BaseNeteaseFragment_ implements LivingNumContract.View2, ModuleProxy, AVChatStateObserver, VideoPlayer.VideoPlayerProxy {
    /**
     * The inflated layout, used with findViewById for caption labels that ButterKnife does not
     * bind. onFocusChange returns early while it is still null.
     */
    View rootView;
    /**
     * Taken from getArguments in initCourseInfo. It must carry the serialized course and room
     * info, because both are dereferenced at once.
     */
    Bundle extrasBundle;

    JiaZhangKeBiaoListBean courseBean;
    LiveRoomInfo roomInfo;
    VideoPlayer videoPlayer;

    @BindView(R.id.rl_topbar)
    RelativeLayout rl_topbar;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_teacher)
    TextView tv_teacher;

    @BindView(R.id.btn_hide)
    Button btn_hide;

    @BindView(R.id.tv_hide)
    TextView tv_hide;

    @BindView(R.id.btn_call)
    Button btn_call;

    @BindView(R.id.tv_call)
    TextView tv_call;

    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.mUpByteCounts)
    ImageView mUpByteCounts;

    @BindView(R.id.mDownByteCounts)
    ImageView mDownByteCounts;

    @BindView(R.id.progressbar)
    RelativeLayout progressbar;

    @BindView(R.id.view_video)
    NiceVideoPlayer view_video;

    @BindView(R.id.view_renderTeacher)
    AVChatSurfaceViewRenderer view_renderTeacher;

    @BindView(R.id.view_renderStudent)
    AVChatSurfaceViewRenderer view_renderStudent;

    @BindView(R.id.view_rl_student)
    RelativeLayout view_rl_student;
    @BindView(R.id.view_iv_muted)
    ImageView view_iv_muted;

    /**
     * Bound to tv_status. It is started in onCallAccepted and stopped by resetCallState and
     * onDestroy.
     */
    TimerHandler timerHandler;
    /**
     * The 20-second wait for the teacher to accept a request. It is cancelled on acceptance,
     * refusal, hang-up and teardown, so onFinish only runs when nobody answered.
     */
    private CountDownTimer callTimer;
    /**
     * Set true when the wait timer expires or the teacher refuses. onCallAnswer checks it so the
     * busy dialog is not shown a second time after a timeout has already shown it.
     */
    private boolean teacherBusy;
    private CommonDialog commonDialog;
    private CountDownTimer visitorTimer;
    /**
     * True from sending a request until it is accepted, refused, timed out or hung up. Together
     * with meOnMic it decides which branch onCall takes.
     */
    private boolean calling;

    @BindView(R.id.radarlayout)
    RadarLayout radarlayout;
    @BindView(R.id.ll_call_from_teacher)
    LinearLayout ll_call_from_teacher;
    @BindView(R.id.btn_pickup)
    Button btn_pickup;
    @BindView(R.id.btn_refuse)
    Button btn_refuse;
    protected LivingNumPresenter livingNumPresenter;
    @BindView(R.id.tv_stuCount)
    TextView tv_stuCount;
    @BindView(R.id.iv_qrcode_app)
    ImageView iv_qrcode_app;

    @BindView(R.id.iv_qrcode_app_ly)
    LinearLayout iv_qrcode_app_ly;
    @BindView(R.id.btn_buy_class)
    Button btn_buy_class;
    @BindView(R.id.rl_buy_class)
    RelativeLayout rl_buy_class;
    @BindView(R.id.btn_video)
    Button btn_video;

    @BindView(R.id.rl_teacher_muted)
    MuteControl rl_teacher_muted;
    /**
     * Only cancelled in onDestroy; nothing in this class schedules work on it.
     */
    Timer timer;


    /**
     * The bundle must hold the course and room serializables that initCourseInfo reads and the
     * visitor time limit that setupVisitorControls reads.
     */
    public static LiveNetease121Fragment newInstance(Bundle bundle) {
        LiveNetease121Fragment fragment = new LiveNetease121Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Toggles the call button. When the student is neither calling nor on the mic, it sends a
     * request, starts the 20-second wait and turns the button into hang-up. In every other state
     * hangUp decides the cleanup: it leaves the mic if connected, or cancels the pending request
     * otherwise.
     */
    @OnClick
    public void onCall() {
        if (!isCalling() && !isMeOnMic()) {
            calling = true;
            meOnMic = false;
            applyCall();
            startCallTimer();
            tv_status.setVisibility(View.VISIBLE);
            tv_call.setText(getResources().getString(R.string.hang_up));
            btn_call.setBackgroundResource(R.drawable.icon_handup2);
            calling = true;
        } else {
            hangUp();
            calling = false;
            meOnMic = false;
            // The wait timer is stopped so that its onFinish cannot later mark the teacher busy
            // for a call the student already dropped.
            if (callTimer != null) {
                callTimer.cancel();
            }
            tv_status.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * An alpha other than 0 on the incoming-call panel is the only "ringing" signal. Pressing the
     * button while the panel is faded out does nothing.
     */
    @OnClick
    public void onPickup() {
        if (ll_call_from_teacher.getAlpha() != 0) {
            // Both the pending timeout message and the runnable it may already have posted are
            // removed, so the missed-call toast cannot fire after answering.
            handler.removeMessages(callTimeoutWhat);
            handler.removeCallbacks(missedCallRunnable);

            // The teacher is told the call was accepted before this side joins the AV channel.
            answerCall(true);
            joinAvChannel();
            ll_call_from_teacher.animate().alpha(0).start();
            btn_pickup.setFocusable(false);
            btn_refuse.setFocusable(false);
        }
    }

    /**
     * Refuses the teacher's incoming call under the same alpha guard as onPickup. It cancels the
     * missed-call timeout, fades the panel and sends a negative answer.
     */
    @OnClick
    public void onResuse() {
        if (ll_call_from_teacher.getAlpha() != 0) {
            handler.removeMessages(callTimeoutWhat);
            handler.removeCallbacks(missedCallRunnable);

            Utils.showToast(activity, "已拒绝老师来电");
            ll_call_from_teacher.animate().alpha(0).start();
            btn_pickup.setClickable(false);
            btn_pickup.setFocusable(false);
            btn_refuse.setFocusable(false);
            answerCall(false);
        }
    }

    /**
     * Scales the focused button up to 1.1 and shows its caption label; losing focus restores scale
     * 1.0 and hides the label. The parent relayout lets the label change take effect. Any
     * exception, for example from a view without a parent, is swallowed.
     */
    @OnFocusChange
    public void onFocusChange(View view, boolean hasFocus) {
        try {
            if (rootView == null) {
                return;
            }
            if (hasFocus)
                view.animate().scaleX(1.1f).scaleY(1.1f).start();
            else
                view.animate().scaleX(1.0f).scaleY(1.0f).start();

            int visibility = hasFocus ? View.VISIBLE : View.INVISIBLE;
            switch (view.getId()) {
                case R.id.btn_hide:
                    rootView.findViewById(R.id.tv_hide).setVisibility(visibility);
                    break;
                case R.id.btn_call:
                    tv_call.setVisibility(visibility);
                    break;
                case R.id.btn_video:
                    rootView.findViewById(R.id.tv_play).setVisibility(visibility);
                    break;
                case R.id.btn_pickup:
                    rootView.findViewById(R.id.tv_pickup).setVisibility(visibility);
                    break;
                case R.id.btn_refuse:
                    rootView.findViewById(R.id.tv_refuse).setVisibility(visibility);
                    break;
                default:
                    break;
            }
            view.getParent().requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the quality value plus one, as set by updateSignalLevel. Values above 3 count as a
     * bad report.
     */
    private int networkLevel = 1;
    private int networkLevelRaw = 1;

    /**
     * Starts the 20 s wait with 500 ms ticks, about 40 ticks, animating the waiting text. The
     * count starts at -2 and rises each tick: at 0 it shows the base text, at 2 one dot, at 4 two
     * dots, and at 6 three dots, then it resets to -2. The next tick makes it -1, then 0 again. So
     * the cycle is 8 ticks, or 4 s, with a change every second.
     */
    private void startCallTimer() {
        teacherBusy = false;

        final String dialMsg = getResources().getString(R.string.call_waiting);
        callTimer = new CountDownTimer(20000L, 500) {
            int count = -2;
            String text;

            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks can arrive after the fragment is detached. Resources and views are only
                // touched while it is still added.
                if (isAdded()) {
                    count++;
                    if (count == 0) {
                        text = dialMsg;
                        tv_status.setText(text);
                    } else if (count == 2) {
                        text = dialMsg + ".";
                        tv_status.setText(text);
                    } else if (count == 4) {
                        text = dialMsg + "..";
                        tv_status.setText(text);
                    } else if (count == 6) {
                        text = dialMsg + "...";
                        tv_status.setText(text);
                        count = -2;
                    }
                }
            }

            // Reaching the end means no answer came in 20 s. The request is withdrawn, the button
            // goes back to its ask state and a three-second busy dialog is shown.
            @Override
            public void onFinish() {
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

    private boolean topbarHidden;

    /**
     * Shows or hides the top bar and the QR panel together. The view tag, keyed by the view's id,
     * records the button state: null or 0 sets the label to show, the icon to icon_show2 and the
     * tag to 1, and 1 reverses this. For example, the first press hides the bar and turns the
     * button into "show"; the second press restores both.
     */
    @OnClick
    public void onShowHide(View view) {
        int visibility = rl_topbar.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
        rl_topbar.setVisibility(visibility);
        iv_qrcode_app_ly.setVisibility(visibility);

        topbarHidden = !(rl_topbar.getVisibility() == View.VISIBLE);
        int tag = view.getTag(view.getId()) == null ? 0 : (int) view.getTag(view.getId());
        ((TextView) rootView.findViewById(R.id.tv_hide)).setText(tag == 0 ? getResources().getString(R.string.show) : getResources().getString(R.string.hide));
        view.setBackgroundResource(tag == 0 ? R.drawable.icon_show2 : R.drawable.icon_hide2);
        view.setTag(view.getId(), tag == 0 ? 1 : 0);

    }

    /**
     * Runs 20 s after a teacher call starts ringing unanswered. It fades the panel, stops the
     * answer buttons from taking focus, shows a toast and moves focus back to the call button.
     */
    Runnable missedCallRunnable = new Runnable() {
        @Override
        public void run() {
            ll_call_from_teacher.animate().alpha(0).start();
            btn_pickup.setFocusable(false);
            btn_refuse.setFocusable(false);

            Utils.showToast(activity, "未接听老师呼叫");
            btn_call.requestFocus();
        }
    };

    /**
     * Created in initCourseInfo on the thread that builds the view, which is the main thread.
     * onDestroy clears all of its callbacks so delayed focus requests and exits do not run on a
     * dead fragment.
     */
    private Handler handler;
    /**
     * Handling this message code posts missedCallRunnable 20 s later. Cancelling a ringing call
     * therefore needs both removeMessages and removeCallbacks.
     */
    private int callTimeoutWhat = 100;

    /**
     * Created and handed to the AV manager only on the first join, then reused for later joins.
     */
    private AVChatCameraCapturer cameraCapturer;
    /**
     * Updated from join-type and interact-state messages. A value of 1 lets teacher messages put
     * the student on the mic without a request, and onMemberExit sets it to -1.
     */
    private int joinType;

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Tears down in a fixed order. The handler is drained first so queued exits and focus requests
     * cannot run after destruction. Next all timers and the dialog are stopped, then the mic and
     * live session are left, then the member cache is cleared and the IM account is logged out.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        view_video.release();

        handler.removeCallbacksAndMessages(null);
        receiver = null;
        if (timerHandler != null) {
            timerHandler.stop();
            timerHandler = null;
        }

        if (callTimer != null) {
            callTimer.cancel();
            callTimer = null;
        }
        if (visitorTimer != null) {
            visitorTimer.cancel();
            visitorTimer = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
            commonDialog = null;
        }

        leaveMic();
        finishLive();

        Log.e("网易一对一", "正在退出....");
        Log.e("网易一对一", "清空聊天室成员资料缓存.");
        ChatRoomMemberCache.getInstance().clear();
        NIMClient.getService(AuthService.class).logout();
        Log.e("网易一对一", "退出网易.");
    }

    /**
     * Builds the fragment injection component with this fragment as holder. inject fills
     * livingNumPresenter, which onViewCreated uses.
     */
    protected FragmentInjector buildInjector() {
        return FragmentComponent.builder()
                .appComponent(App.getAppComponent())
                .fragmentHolder(createFragmentHolder())
                .build();
    }

    protected FragmentHolder createFragmentHolder() {
        return new FragmentHolder(this);
    }


    /**
     * Injection must come before onViewCreated attaches the presenter. ButterKnife must bind
     * before initViews, because initViews touches the bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        buildInjector().inject(this);
        rootView = inflater.inflate(R.layout.fragment_live_netease_121, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }


    /**
     * Attaches the presenter so that onLivingNum receives viewer counts.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        livingNumPresenter.attachView(this);
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Detaches the presenter and cancels the viewer-count timer so no request runs against a
     * detached view. It also unregisters the AV state observer that initViews registered.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (livingNumPresenter != null)
            livingNumPresenter.detachView();

        if (livingNumTimer != null)
            livingNumTimer.cancel();

        observeAvChatState(false);
    }

    /**
     * initCourseInfo must run first, because it fills courseBean and extrasBundle, which
     * loadQrCode and setupVisitorControls read. The AV observer is registered before initRoom
     * enters the chat room so no early callback is lost.
     */
    @Override
    protected void initViews() {
        initCourseInfo();

        loadQrCode();

        setupVisitorControls();

        observeAvChatState(true);

        initRoom();
    }

    /**
     * Does the same teardown as onDestroy, with stopLive(false) first and the superclass exit
     * last. The visitor time limit and the kick-out handler call it before finishing the activity.
     */
    @Override
    public void exitLive() {
        stopLive(false);
        leaveMic();
        finishLive();

        Log.e("网易一对一", "正在退出....");
        Log.e("网易一对一", "清空聊天室成员资料缓存.");
        ChatRoomMemberCache.getInstance().clear();
        NIMClient.getService(AuthService.class).logout();
        Log.e("网易一对一", "退出网易.");
        super.exitLive();
    }

    private void observeAvChatState(boolean register) {
        AVChatManager.getInstance().observeAVChatState(LiveNetease121Fragment.this, register);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Creates the handler, then reads the course and room info from the arguments. The room info
     * supplies the live channel name, app key and app id. It then derives the local id, sets the
     * title and teacher labels and prepares the call panel and the visitor notice.
     */
    private void initCourseInfo() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == callTimeoutWhat) {
                    postDelayed(missedCallRunnable, 20000L);
                }
            }
        };

        activity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        if (getArguments() != null)
            extrasBundle = getArguments();

        courseBean = (JiaZhangKeBiaoListBean) extrasBundle.getSerializable("EXTRA_CHANNEL_LIVE_INFO");
        roomInfo = (LiveRoomInfo) extrasBundle.getSerializable("EXTRA_CHANNEL_LIVE_ROOM_INFO");


        liveChannelName = roomInfo.getLiveChannelName();
        liveAppKey = roomInfo.getLiveAppKey();
        liveAppId = roomInfo.getLiveAppId();

        extrasBundle.getString("xdL_encr_key_");
        extrasBundle.getString("tOK_edsx_Mode");


        // With a cached user the local id is the user id followed by AppConstants.currentFlag;
        // without one it is built the same way from visitorId. selfUid gets the same value.
        if (App.getCachedUser() != null) {
            selfLanvovexId = App.getCachedUser().getUserId() + AppConstants.currentFlag;
            selfUid = selfLanvovexId;
        } else {
            selfLanvovexId = visitorId + AppConstants.currentFlag;
            selfUid = selfLanvovexId;
        }
        keCiUuid = courseBean.getErpDaKeBiaoKeCiUuid();

        String courseName = courseBean.getBanJiMingCheng() + "-" + courseBean.getKeChengMingCheng();
        String teacherName = courseBean.getLaoShiXingMing();
        teacherId = courseBean.getLaoShiLanvoVexId();
        tv_title.setText(courseName);
        tv_teacher.setText(teacherName);

        // Alpha 0 marks the incoming-call panel as hidden. The answer buttons are made unfocusable
        // so the D-pad cannot reach invisible controls.
        ll_call_from_teacher.setAlpha(0);
        btn_pickup.setFocusable(false);
        btn_refuse.setFocusable(false);

        // The elapsed-time display writes into tv_status, the same view the dialing animation
        // uses.
        timerHandler = new TimerHandler(tv_status);

        // visitorType 0 hides the buy button and shows the fixed five-minute notice. Other types
        // keep the button and show the resource string.
        if (visitorType == 0) {
            btn_buy_class.setVisibility(View.GONE);
            ((TextView) rootView.findViewById(R.id.tv_buy)).setText("您可以免费观看5分钟");
        } else {
            btn_buy_class.setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.tv_buy)).setText(getResources().getString(R.string.living_free_watch_notice));
        }
    }

    /**
     * Builds an "&"-joined payload: the literal prefix, the lesson uuid, the teacher id, the price
     * and then the user id, or visitorId when no user is cached. It encodes this as a 200-pixel QR
     * image on the io scheduler and shows the bitmap and its panel on the main thread.
     */
    public void loadQrCode() {
        String qrContent = App.getCachedUser() == null ?
                "tv_app_code" + "&" + courseBean.getErpDaKeBiaoKeCiUuid() + "&" + courseBean.getLaoShiLanvoVexId() + "&" + courseBean.getKeChengShouJia() + "&" + visitorId :
                "tv_app_code" + "&" + courseBean.getErpDaKeBiaoKeCiUuid() + "&" + courseBean.getLaoShiLanvoVexId() + "&" + courseBean.getKeChengShouJia() + "&" + App.getCachedUser().getUserId();

        Flowable.just(qrContent)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String s) throws Exception {
                        return EncodingHandler.createQRCode(s, 200, EncodingHandler.DEFAULT_HINTS);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        iv_qrcode_app_ly.setVisibility(View.VISIBLE);
                        iv_qrcode_app.setImageBitmap(bitmap);
                    }

                })
                .subscribe();
    }

    /**
     * When getIsHaveQuanXian is not 1, the call controls are removed and focus goes to the hide
     * button. A price of exactly 0.0 also hides the buy panel. Any other price shows the buy panel
     * and starts the visitor time limit. When the value is 1, only the call label is shown and the
     * hide label is hidden.
     */
    private void setupVisitorControls() {
        boolean bl = courseBean.getIsHaveQuanXian() != 1;
        if (bl) {
            if (courseBean != null) {
                boolean isFree = courseBean.getKeChengShouJia() == 0.0f;
                if (isFree) {
                    rl_buy_class.setVisibility(View.GONE);
                    btn_call.setVisibility(View.GONE);
                    tv_call.setVisibility(View.GONE);
                    btn_hide.requestFocus();
                    btn_hide.setVisibility(View.VISIBLE);
                    tv_hide.setVisibility(View.VISIBLE);
                } else {
                    btn_call.setVisibility(View.GONE);
                    tv_call.setVisibility(View.GONE);
                    rl_buy_class.setVisibility(View.VISIBLE);
                    btn_hide.requestFocus();
                    btn_hide.setVisibility(View.VISIBLE);
                    tv_hide.setVisibility(View.VISIBLE);

                    btn_buy_class.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The host activity must be a LiveRoomActivity2 for this cast to
                            // succeed.
                            if (activity != null) {
                                ((LiveRoomActivity2) activity).showBuyDialog();
                            }
                        }
                    });

                    // The limit is in milliseconds. Bundle.getInt returns 0 for a missing key,
                    // which makes the timer finish almost at once.
                    int limitTime = extrasBundle.getInt("EXTRA_VISITOR_LIMIT_TIME");
                    visitorTimer = new CountDownTimer(limitTime, 1000) {
                        @Override
                        public void onTick(long l) {
                        }

                        // When the limit runs out, it shows a toast and then, after 3 s on the
                        // handler, exits the live session and finishes the activity. The handler
                        // delay lets the toast be seen, and onDestroy's handler drain drops the
                        // exit if the fragment is already gone.
                        @Override
                        public void onFinish() {
                            if (isAdded()) {
                                ToastUtils.show2("您已免费观看5分钟！");
                                if (visitorType == 0) {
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
                    }.start();
                }
            }
        } else {
            tv_call.setVisibility(View.VISIBLE);
            tv_hide.setVisibility(View.INVISIBLE);
        }
    }

    private void initPlaceholder() {
    }

    /**
     * Runs after the chat room is joined. It loads room info, starts the teacher's stream in
     * view_video, removes the loading overlay and enables the call button. Default focus is
     * requested 2 s later, after the layout has settled.
     */
    @Override
    protected void onEnterChatRoom() {
        super.onEnterChatRoom();
        loadRoomInfo();
        showTeacherVideo(teacherId);

        progressbar.setVisibility(View.GONE);
        btn_call.setClickable(true);

        btn_call.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestDefaultFocus();
            }
        }, 2000);
    }

    /**
     * Turns on RTC and attaches the shared camera capturer the first time. It then applies live
     * mode, crop ratio, howling suppression, DTX and platform-builtin noise, echo and gain
     * processing, and sets the channel profile and video quality strategy. joinAvChannel calls it
     * before each join.
     */
    private void setupAvChatParameters() {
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
     * Configures the SDK, enables video only for LiveType.VIDEO_TYPE and starts the local preview,
     * then joins the channel through MicHelper. On success it marks the student on the mic, clears
     * calling and runs onCallAccepted. On failure or exception it only logs and leaves the flags
     * unchanged.
     */
    @Override
    protected void joinAvChannel() {
        String joinMsg = "[音视频]:正在加入房间...(lanvovexId=" + selfLanvovexId + ",roomId=" + roomId + ",channelName=" + channelName + ",channelId=" + channelId + ")";
        LogUtils.writeLogMessage(joinMsg);
        Log.e("网易一对一", joinMsg);

        setupAvChatParameters();
        if (liveType == LiveType.VIDEO_TYPE) {
            AVChatManager.getInstance().enableVideo();
        }
        AVChatManager.getInstance().startVideoPreview();
        MicHelper.getInstance().joinChannel(channelName, true, new MicHelper.ChannelCallback() {
            @Override
            public void onJoinChannelSuccess() {
                // The join result can arrive after the fragment is detached. UI and flag updates
                // only happen while it is still added.
                if (isAdded()) {
                    meOnMic = true;
                    calling = false;
                    onCallAccepted(selfUid);
                    String joinMsg = "[音视频]:加入房间成功(lanvovexId=" + selfLanvovexId + ",roomId=" + roomId + ",channelName=" + channelName + ",channelId=" + channelId + ")";
                    LogUtils.writeLogMessage(joinMsg);
                    Log.e("网易一对一", joinMsg);
                }
            }

            @Override
            public void onJoinChannelFailed(int error) {
                String joinMsg = "[音视频]:加入房间Failed(lanvovexId=" + selfLanvovexId + ",roomId=" + roomId + ",channelName=" + channelName + ",error=" + error + ")";
                LogUtils.writeLogMessage(joinMsg);
                Log.e("网易一对一", joinMsg);
            }

            @Override
            public void onJoinChannelException(Throwable error) {
                String joinMsg = "[音视频]:加入房间Exception(lanvovexId=" + selfLanvovexId + ",roomId=" + roomId + ",channelName=" + channelName + ",e=" + error.getMessage() + ")";
                LogUtils.writeLogMessage(joinMsg);
                Log.e("网易一对一", joinMsg);
            }
        });
    }

    @Override
    protected void applyCall() {
        sendCallRequest();
    }

    /**
     * When on the mic, it restores the stream view, which also leaves the channel through
     * MicHelper, then leaves the mic and shows a three-second "hung up" dialog. Otherwise it
     * resets the button and withdraws the pending request.
     */
    @Override
    protected void hangUp() {
        if (isMeOnMic()) {
            resetCallState(true, false);
            leaveMic();
            AutoDismissSupportDialog.newInstance("已挂断").showDialog(getFragmentManager(), 3000);
        } else {
            resetCallState(true, false);
            cancelCallRequest();
        }
    }

    /**
     * Enters the chat room. onEnterChatRoom continues setup once that succeeds.
     */
    @Override
    protected void initRoom() {
        enterChatRoom();
        initPlaceholder();
    }

    /**
     * Starts at -1 so the first level update always schedules a timer.
     */
    int livingNumLevel = -1;
    Timer livingNumTimer;

    // 每分钟按当前等级请求一次直播间人数
    @Override
    protected void updateLivingNumLevel(int num) {
        if (livingNumLevel != num - 1) {
            final int level = num - 1;
            if (livingNumTimer != null) {
                livingNumTimer.cancel();
            }
            livingNumTimer = new Timer();
            TimerTask timerTask2 = new TimerTask() {
                @Override
                public void run() {
                    livingNumPresenter.loadLivingNum(keCiUuid, level);

                }
            };

            livingNumTimer.scheduleAtFixedRate(timerTask2, 0, 1000 * 60);
            livingNumLevel = level;
        }
    }


    /**
     * Resets and releases the stream player, leaves the AV channel if on the mic, then exits the
     * chat room and clears that room's member cache.
     */
    @Override
    protected void finishLive() {
        Log.d("网易一对一", "finishLive, isMeOnMic=" + meOnMic);
        if (videoPlayer != null)
            videoPlayer.resetResource();

        view_video.releasePlayer();

        leaveAvChannel();

        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
        ChatRoomMemberCache.getInstance().clearRoomCache(roomId);
    }

    /**
     * Does nothing unless the student is on the mic. The leave request is asynchronous and its
     * result is only logged. The local render is unbound, and preview, video and RTC are turned
     * off. meOnMic is cleared even if one of these calls throws.
     */
    private void leaveAvChannel() {
        if (meOnMic) {
            try {
                AVChatManager.getInstance().leaveRoom2(channelName, new AVChatCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        LogUtil.d("网易一对一", "leave channel success");
                    }

                    @Override
                    public void onFailed(int i) {
                        LogUtil.e("网易一对一", "leave channel failed, code:" + i);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        LogUtil.e("网易一对一", "leave channel exception, throwable:" + throwable.getMessage());
                    }
                });
                AVChatManager.getInstance().setupLocalVideoRender(null, false, 2);
                AVChatManager.getInstance().stopVideoPreview();
                AVChatManager.getInstance().disableVideo();
                AVChatManager.getInstance().disableRtc();
            } catch (Exception e) {
                e.printStackTrace();
            }
            meOnMic = false;
        }
    }

    /**
     * State 1 means the teacher's audio is muted. The dialog appears only on the change from
     * unmuted to muted, so repeated mute messages do not show it again; the control always takes
     * the new state.
     */
    @Override
    protected void onTeacherAudioMuted(StringMessage message) {
        boolean bf = message.getState() == 1;
        if (!rl_teacher_muted.isMutedAudio() && bf) {
            MuteDialogFragment.newInstance(2).showForDuration(getFragmentManager(), 3000);
        }
        rl_teacher_muted.muteAudio(bf);
    }

    /**
     * Works like the audio handler for the teacher's video: the dialog shows only on the change to
     * muted, and the control always follows state 1.
     */
    @Override
    protected void onTeacherVideoMuted(StringMessage message) {
        boolean bf = message.getState() == 1;
        if (!rl_teacher_muted.isMutedVedio() && bf) {
            MuteDialogFragment.newInstance(1).showForDuration(getFragmentManager(), 3000);
        }
        rl_teacher_muted.muteVedio(bf);
    }

    /**
     * Stores the join type. If the sender is the teacher while the student is on the mic, it
     * replies with interact state 4.
     */
    @Override
    protected void onJoinTypeMessage(StringMessage message) {
        joinType = message.getJoinType();
        boolean isTeacher = isTeacher(message.getRuakoId());
        if (isMeOnMic() && isTeacher) {
            sendInteractState(4);
        }
    }

    /**
     * Only teacher messages act here. With join type 1 and interact state 4, the student accepts
     * and joins the channel without a request, and default focus is requested 2 s later.
     */
    @Override
    protected void onInteractStateMessage(StringMessage message) {

        if (message.getAns() == 1) {

        }
        String uid = message.getRuakoId();
        joinType = message.getJoinType();
        int interactState = message.getInteractState();

        isMe(uid);
        boolean isTeacher = isTeacher(uid);
        if (isTeacher) {
            if (joinType == 1 && interactState == 4) {
                scheduleFocusRequest();

                answerCall(true);
                joinAvChannel();
            }
        }
    }

    /**
     * Posts through the handler so onDestroy's drain cancels it. The 2 s delay gives view changes
     * time to finish before focus moves.
     */
    private void scheduleFocusRequest() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestDefaultFocus();
            }
        }, 2000);
    }

    /**
     * Posts requestDefaultFocus through the handler after 2 s, so onDestroy's drain also removes
     * it.
     */
    private void scheduleFocusRequestDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestDefaultFocus();
            }
        }, 2000);
    }

    /**
     * Reads the message on the calling thread and acts on the UI thread. A teacher state of 1
     * hides a ringing panel. If the student is off the mic and the join type is 1, it accepts and
     * joins.
     */
    @Override
    protected void onTeacherCallState(StringMessage message) {
        final String uid = message.getRuakoId();
        final int state = message.getState();
        final boolean isTeahcher = isTeacher(uid);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isTeahcher) {
                    if (state == 1) {
                        if (ll_call_from_teacher.getAlpha() != 0) {
                            ll_call_from_teacher.animate().alpha(0).start();
                        }
                        if (!isMeOnMic() && joinType == 1) {
                            answerCall(true);
                            joinAvChannel();
                        }
                    }
                }
            }
        });
    }

    /**
     * Only acts on the teacher's message. State 1 mutes both the local microphone and the
     * teacher's remote audio, and any other state unmutes both.
     */
    @Override
    protected void onMuteAudioMessage(StringMessage message) {
        boolean bl = isTeacher(message.getRuakoId());
        boolean bf = message.getState() == 1;
        if (bl) {
            AVChatManager.getInstance().muteLocalAudio(message.getState() == 1);
            AVChatManager.getInstance().muteRemoteAudio(teacherId + "", bf);
        }
    }

    /**
     * An answer addressed to this student either joins the channel or, on refusal, clears the call
     * flags and resets the UI. In that case the busy dialog is shown and the wait timer cancelled
     * only if the timeout has not already done so, and then teacherBusy is set. An accepting
     * answer from the teacher with join type 1 while off the mic joins at once and sends
     * answerCall(true) 2 s later.
     */
    @Override
    protected void onCallAnswer(StringMessage message) {
        boolean ans = message.getAns() == 1;
        final String uid = message.getRuakoId();
        final boolean bl = isMe(uid);
        final boolean bl2 = isTeacher(uid);
        final boolean bf = ans;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bl) {
                    if (bf) {
                        joinAvChannel();
                        String joinMsg = "[音视频]:(老师同意我的视频请求, userid=" + uid + ",roomId=" + roomId + ",channelName=" + channelName + ",channelId=" + channelId + ")";
                        LogUtils.writeLogMessage(joinMsg);
                        Log.e("网易一对一", joinMsg);
                    } else {
                        meOnMic = false;
                        calling = false;
                        resetCallState(false, false);
                        if (!teacherBusy) {
                            AutoDismissSupportDialog.newInstance(getResources().getString(R.string.teacher_is_busying)).showDialog(getChildFragmentManager(), 3000);
                            if (callTimer != null) {
                                callTimer.cancel();
                            }
                        }
                        teacherBusy = true;
                        String joinMsg = "[音视频]:(老师未同意我的视频请求, userid=" + uid + ",roomId=" + roomId + ",channelName=" + channelName + ",channelId=" + channelId + ")";
                        LogUtils.writeLogMessage(joinMsg);
                        Log.e("网易一对一", joinMsg);
                    }
                } else if (bl2) {
                    if (bf) {
                        if (!isMeOnMic() && joinType == 1) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    answerCall(true);
                                }
                            }, 2000);

                            joinAvChannel();
                        }
                    }
                }
            }
        });
    }


    /**
     * Starts the elapsed-time display and switches the button to hang-up. It cancels the wait
     * timer so its onFinish cannot report the teacher busy, and shows the local camera render.
     */
    private void onCallAccepted(String ruakoId) {
        timerHandler.start();
        tv_call.setText(getResources().getString(R.string.hang_up));
        tv_status.setVisibility(View.VISIBLE);
        btn_call.setBackgroundResource(R.drawable.icon_handup2);
        if (callTimer != null) {
            callTimer.cancel();
        }
        showLocalRender(ruakoId);
    }

    @Override
    protected void onNoticeMessage(StringMessage message) {
    }


    /**
     * State 1 skips all handling. For a message about this student whose type is not 1, it shows
     * the "teacher ended" dialog, resets the UI, withdraws any pending request and clears the
     * flags. For a message from the teacher, it hangs up, clears the flags, stops the wait timer
     * and schedules a focus request.
     */
    @Override
    protected void onHangUpMessage(final StringMessage message) {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean mFinishLive = message.getState() == 1;
                    String ruakoId = message.getRuakoId();
                    int number = message.getType();
                    final boolean isTeacher = isTeacher(ruakoId);

                    if (isMe(ruakoId)) {
                        if (!mFinishLive && number != 1) {
                            AutoDismissSupportDialog.newInstance("老师已结束通话").showDialog(getFragmentManager(), 3000);
                            resetCallState(true, false);
                            if (isCalling()) {
                                cancelCallRequest();
                            }
                            calling = false;
                            meOnMic = false;
                        }
                    } else if (isTeacher) {
                        if (!mFinishLive) {
                            scheduleFocusRequestDelayed();
                            hangUp();
                            calling = false;
                            meOnMic = false;

                            if (callTimer != null) {
                                callTimer.cancel();
                            }
                            tv_status.setVisibility(View.INVISIBLE);
                        }
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only messages from the teacher act. They run the same hang-up and flag reset as a teacher
     * hang-up in onHangUpMessage, on the UI thread.
     */
    @Override
    protected void onTeacherLeaveMic(StringMessage message) {
        final String ruakoId = message.getRuakoId();
        isMe(ruakoId);
        final boolean isTeacher = isTeacher(ruakoId);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isMe(ruakoId)) {
                    if (isTeacher) {
                        scheduleFocusRequestDelayed();
                        hangUp();
                        calling = false;
                        meOnMic = false;
                        if (callTimer != null) {
                            callTimer.cancel();
                        }
                        tv_status.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }


    /**
     * With call true, it first switches back to the stream view, which leaves the channel and
     * restarts the player; selfUid is parsed with Integer.valueOf, so it must be a decimal integer
     * string. The button, tag, status text and caption return to the ask state. Both timers stop,
     * and focus returns to the call button after 2 s.
     */
    private void resetCallState(boolean call, boolean mFinishLive) {
        if (call) {
            showStudentView(Integer.valueOf(selfUid));
        }
        btn_call.setBackgroundResource(R.drawable.icon_ask2);
        btn_call.setTag(null);
        tv_status.setVisibility(View.INVISIBLE);
        tv_status.setText("");
        tv_call.setText(getResources().getString(R.string.ask));

        if (timerHandler != null) {
            timerHandler.stop();
        }
        if (callTimer != null) {
            callTimer.cancel();
        }

        btn_call.postDelayed(new Runnable() {
            @Override
            public void run() {
                btn_call.requestFocus();
            }
        }, 2000);
    }

    /**
     * State 0 mutes the local microphone and shows the muted icon; any other state unmutes it and
     * hides the icon. The SDK call runs on the callback thread and the icon update on the UI
     * thread.
     */
    @Override
    protected void onMuteMeMessage(StringMessage message) {
        final boolean MuteLocalAudioStream = message.getState() == 0;
        message.getRuakoId();
        AVChatManager.getInstance().muteLocalAudio(MuteLocalAudioStream);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int visibility = MuteLocalAudioStream ? View.VISIBLE : View.GONE;
                view_iv_muted.setVisibility(visibility);
            }
        });

    }

    /**
     * The id is parsed first, so a non-numeric id throws before any UI work. When it is this
     * student, the session is exited and a buttonless dialog is shown. Dismissing the dialog
     * finishes the activity, and a 3 s handler task dismisses it and finishes in any case.
     */
    @Override
    protected void onKickOut(StringMessage message) {
        final String uid = message.getRuakoId();
        Integer.valueOf(uid);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isMe(uid)) {
                    exitLive();
                    CommonDialog.Builder builder = new CommonDialog.Builder(activity)
                            .setMessage("你已被移出直播间")
                            .hideButtons()
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    activity.finish();
                                }
                            });
                    commonDialog = builder.create();
                    commonDialog.show();

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (commonDialog != null && commonDialog.isShowing()) {
                                commonDialog.dismiss();
                            }
                            activity.finish();
                        }
                    }, 3000);
                }
            }
        });
    }

    @Override
    protected void onMuteAllMessage(StringMessage message) {
        String uid = message.getRuakoId();
        int state = message.getState();
        if (!TextUtils.isEmpty(uid) && !isMe(uid) || state == 0) {
        }
    }


    /**
     * For this student only. State 1 fades the panel in, makes the answer buttons usable, focuses
     * pickup and starts the radar sized to the pickup button. It then sends the timeout message,
     * which leads to missedCallRunnable after 20 s. Any other state means the teacher stopped
     * ringing: the timeout is cancelled, the panel and radar are stopped and a dialog is shown.
     */
    @Override
    void onTeacherCalling(final StringMessage message) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final int state = message.getState();
                final String ruakoId = message.getRuakoId();

                if (isMe(ruakoId)) {
                    if (state == 1) {
                        // show incoming animation
                        ll_call_from_teacher.animate().alpha(1.0f).start();
                        rootView.findViewById(R.id.tv_pickup).setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.tv_refuse).setVisibility(View.INVISIBLE);
                        btn_pickup.setClickable(true);
                        btn_refuse.setClickable(true);
                        btn_pickup.setFocusable(true);
                        btn_refuse.setFocusable(true);
                        btn_pickup.requestFocus();


                        if (!radarlayout.isRunning()) {
                            radarlayout.start(btn_pickup.getWidth(), 0.7f);
                        }

                        handler.sendEmptyMessage(callTimeoutWhat);
                    } else {
                        handler.removeMessages(callTimeoutWhat);
                        handler.removeCallbacks(missedCallRunnable);
                        ll_call_from_teacher.animate().alpha(0).start();
                        btn_pickup.setClickable(false);
                        btn_pickup.setFocusable(false);
                        btn_refuse.setFocusable(false);

                        if (radarlayout.isRunning()) {
                            radarlayout.stop();
                        }
                        AutoDismissSupportDialog.newInstance("老师已挂断呼叫").showDialog(getFragmentManager(), 3000);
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

    /**
     * Fits the teacher render inside its parent while keeping the frame's aspect ratio. For a
     * 1920x1080 parent (ratio 1.78) and a 640x480 frame (1.33), the frame is narrower, so the
     * height becomes 1080 and the width 640*1080/480 = 1440. For a 1280x480 frame (2.67), the
     * width becomes 1920 and the height 1920*480/1280 = 720. Equal ratios leave the size
     * unchanged. Frames from other users are only logged.
     */
    @Override
    public void onVideoFrameResolutionChanged(String uid, int width, int height, int i3) {
        View parent = (View) view_renderTeacher.getParent();
        if (parent != null) {
            final int parentWidth = parent.getWidth();
            final int parentHeight = parent.getHeight();
            final int _uid = Integer.parseInt(uid);
            final boolean bl = isTeacherUser(_uid);
            float sW = parentWidth * 1.00f;
            float sH = parentHeight * 1.00f;
            final float screenRatio = sW / sH * 1.00f;
            float dW = width * 1.00f;
            float dH = height * 1.00f;
            final float deviceRatio = dW / dH * 1.00f;
            Log.d("网易一对一", "user=" + uid + ",width=" + width + ",height=" + height + ",isTeacher=" + bl + ",screenRatio=" + screenRatio + ",deviceRatio=" + deviceRatio);
            if (isTeacherUser(_uid)) {
                final int _width = width;
                final int _height = height;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (deviceRatio > screenRatio) {
                            view_renderTeacher.getLayoutParams().width = parentWidth;
                            view_renderTeacher.getLayoutParams().height = parentWidth * _height / _width;
                        } else if (deviceRatio < screenRatio) {
                            view_renderTeacher.getLayoutParams().width = _width * parentHeight / _height;
                            view_renderTeacher.getLayoutParams().height = parentHeight;
                        }
                    }
                });
            }
        }
    }

    /**
     * Returning false leaves video frames unchanged.
     */
    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame avChatVideoFrame, boolean maybeDualInput) {
        return false;
    }

    @Override
    public boolean onAudioFrameFilter(AVChatAudioFrame avChatAudioFrame) {
        return false;
    }

    @Override
    public void onAudioDeviceChanged(int i) {
    }

    @Override
    public void onReportSpeaker(Map<String, Integer> map, int i) {
    }

    @Override
    public void onAudioMixingEvent(int i) {
    }

    @Override
    public void onSessionStats(AVChatSessionStats avChatSessionStats) {
    }

    @Override
    public void onLiveEvent(int i) {
    }

    /**
     * When the teacher leaves, the channel is left through MicHelper and the live helper is reset.
     * The id is parsed with Integer.valueOf, so a non-numeric id throws before anything else
     * happens.
     */
    @Override
    public void onUserLeave(String s, int i) {
        Log.e("网易一对一", "onUserOffline ,uid =" + s + ",reason=" + i);
        if (isTeacherUser(Integer.valueOf(s))) {
            MicHelper.getInstance().leaveChannel(true, liveType == LiveType.VIDEO_TYPE, channelName);
            liveHelper.reset();
            String mMsg = "[音视频]:(老师离开, account=" + s + ",event=" + i + ",roomId=" + roomId + ",channelName" + channelName + ",channelId=" + channelId + ")";
            LogUtils.writeLogMessage(mMsg);
            Log.e("网易一对一", mMsg);
        }
        onUserGone(Integer.valueOf(s));
    }

    @Override
    public void onProtocolIncompatible(int i) {
    }

    @Override
    public void onDisconnectServer() {
    }

    @Override
    public void onTakeSnapshotResult(String account, boolean success, String file) {
    }

    @Override
    public void onConnectionTypeChanged(int i) {
    }

    @Override
    public void onAVRecordingCompletion(String account, String filePath) {
    }

    @Override
    public void onAudioRecordingCompletion(String filePath) {
    }

    @Override
    public void onLowStorageSpaceWarning(long l) {
    }

    @Override
    public void onFirstVideoFrameAvailable(String s) {
        final int uid = Integer.parseInt(s);
        Log.e("网易一对一", "onFirstVideoFrameAvailable,user=" + s + " ,is teacher =" + isTeacherUser(uid));
        if (isTeacherUser(uid)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * When the first RTC frame from the teacher is drawn, the render replaces the stream: the
     * player is hidden, paused and released. stopLocalPreview reverses this by restarting the
     * player.
     */
    @Override
    public void onFirstVideoFrameRendered(String s) {
        final int uid = Integer.parseInt(s);
        Log.e("网易一对一", "onFirstVideoFrameRendered,user=" + s + " ,is teacher =" + isTeacherUser(uid));
        if (isTeacherUser(uid)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view_renderTeacher.setVisibility(View.VISIBLE);
                    view_video.setVisibility(View.GONE);
                    view_video.pause();
                    view_video.releasePlayer();
                }
            });
        }
    }

    @Override
    public void onVideoFpsReported(String s, int i) {
    }

    @Override
    public void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed) {
    }

    @Override
    public void onLeaveChannel() {
    }

    /**
     * Removes the loading overlay and binds the joined user's stream to the teacher render, which
     * only happens for the teacher id. Default focus is requested only when the joiner is the
     * teacher.
     */
    @Override
    public void onUserJoined(String s) {
        final int uid = Integer.valueOf(s);
        Log.e("网易一对一", "onUserJoined, uid=" + uid + ",is teacher =" + isTeacherUser(uid));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressbar.setVisibility(View.GONE);
                showRemoteTeacherRender(uid);
                if (isTeacherUser(uid)) {
                    requestDefaultFocus();
                }
            }
        });
    }

    @Override
    protected void onTeacherLeave() {
        liveHelper.reset();
    }

    /**
     * When the teacher exits, joinType becomes -1, so later call-state and answer messages no
     * longer put the student on the mic until a new join type arrives.
     */
    @Override
    protected void onMemberExit(String s) {
        isMe(s);
        if (isTeacher(s)) {
            joinType = -1;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    scheduleFocusRequestDelayed();
                }
            });
        }
    }

    /**
     * The call button is only visible to users allowed to call, as set up in setupVisitorControls;
     * everyone else gets focus on the hide button.
     */
    private void requestDefaultFocus() {
        if (btn_call.getVisibility() == View.VISIBLE) {
            btn_call.requestFocus();
        } else {
            btn_hide.requestFocus();
        }
    }

    /**
     * The icon update runs on the UI thread, while the log is written on the callback thread. The
     * logged note gives the value range as 0 to 3, where lower is better.
     */
    @Override
    public void onNetworkQuality(String s, int i, AVChatNetworkStats avChatNetworkStats) {
        final int value = i;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateSignalLevel(value);
            }
        });
        String mMsg = "[音视频]:网络onNetworkQuality(account=" + s + ", value=" + value + ") , 0~3 ,the less the better;";
        LogUtils.writeLogMessage(mMsg);
        Log.e("网易一对一", mMsg);
    }

    @Override
    public void onCallEstablished() {
    }

    @Override
    public void onDeviceEvent(int code, String desc) {
    }

    /**
     * Ordered from icon_sign_5 at index 0 to icon_sign_0 at index 5.
     */
    int[] signalIcons = {R.drawable.icon_sign_5, R.drawable.icon_sign_4, R.drawable.icon_sign_3, R.drawable.icon_sign_2, R.drawable.icon_sign_1, R.drawable.icon_sign_0};

    /**
     * Maps quality 0 to index 0, 1 to 1, 2 to 3 and 3 to 5; any other value keeps index 0. Only
     * value 3 or higher makes level = value + 1 exceed 3. Each such report raises networkBadCount.
     * At the tenth it shows the warning dialog, which closes itself after 5 s, unless a warning is
     * already up, and resets the count. The count is not cleared by good reports, so the ten bad
     * reports need not be consecutive.
     */
    private void updateSignalLevel(int value) {
        int upIcon = 0;
        int downIcon = 0;
        if (value == 3) {
            upIcon = 5;
            downIcon = 5;
        } else if (value == 2) {
            upIcon = 3;
            downIcon = 3;
        } else if (value == 1) {
            upIcon = 1;
            downIcon = 1;
        } else if (value == 0) {
            upIcon = 0;
            downIcon = 0;
        }
        int level = value + 1;
        try {
            networkLevel = level;
            networkLevelRaw = value + 1;
            mUpByteCounts.setBackgroundResource(signalIcons[upIcon]);
            mDownByteCounts.setBackgroundResource(signalIcons[downIcon]);

            if (networkLevel > 3) {
                networkBadCount++;
                if (networkBadCount == 10) {
                    if (!networkWarningShown) {
                        commonDialog = new CommonDialog.Builder(activity)
                                .setMessage("您的网络不稳定，严重影响到您和学生的直播体验，建议您改善网络环境再继续。")
                                .hideButtons()
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        networkWarningShown = false;
                                    }
                                })
                                .dismissAfter(5000L)
                                .create();


                        commonDialog.show();
                        networkWarningShown = true;
                    }
                    networkBadCount = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private int networkBadCount;
    /**
     * Prevents a second warning dialog while one is up; the dialog's dismiss listener clears it.
     */
    private boolean networkWarningShown;

    /**
     * Compares the absolute value of the id with teacherId, so a negated teacher id also matches.
     */
    private boolean isTeacherUid(int num) {
        return Math.abs(num) == teacherId;
    }

    public boolean isCalling() {

        return calling;

    }

    public boolean isMeOnMic() {

        return meOnMic;

    }

    /**
     * Hides the local camera container, shows the stream player again and calls stopLocalPreview.
     */
    private void showStudentView(int uid) {
        view_rl_student.setVisibility(View.GONE);
        view_video.setVisibility(View.VISIBLE);
        stopLocalPreview();
    }

    /**
     * Leaves the channel through MicHelper, restarts the stream player and hides the teacher
     * render. The player then plays again in place of the RTC view.
     */
    private void stopLocalPreview() {
        MicHelper.getInstance().leaveChannel(true, liveType == LiveType.VIDEO_TYPE, channelName);
        view_video.start();
        view_renderTeacher.setVisibility(View.GONE);
    }

    /**
     * Plays playUrl in view_video only when the given id is the teacher's. It runs on the UI
     * thread because onEnterChatRoom may be called from another thread.
     */
    private void showTeacherVideo(final int uid) {
        String.valueOf(uid);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isTeacherUid(uid)) {
                    view_video.setPlayerType(111);
                    view_video.setUp(playUrl, null);
                    view_video.start();
                }
            }
        });

    }


    /**
     * Binds this device's camera preview to the student render and makes its container visible.
     */
    private void showLocalRender(String uid) {
        view_rl_student.setVisibility(View.VISIBLE);
        AVChatManager.getInstance().setupLocalVideoRender(view_renderStudent, false, 2);
    }

    /**
     * Binds the remote stream to the teacher render only for the teacher id, on the UI thread.
     */
    private void showRemoteTeacherRender(int uid) {
        if (isTeacherUid(uid)) {
            final String _uid = String.valueOf(uid);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AVChatManager.getInstance().setupRemoteVideoRender(_uid, view_renderTeacher, false, 2);
                }
            });

        }
    }


    private void onUserGone(int uid) {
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
        LogUtil.d("网易一对一", "on completion, show finish layout");
    }

    @Override
    public void onPrepared() {
        LogUtil.d("网易一对一", "on prepared, hide preparedText");
    }

    /**
     * Only logs when the player reports its first rendered frame and the live type is not
     * NOT_ONLINE.
     */
    @Override
    public void onInfo(NELivePlayer neLivePlayer, int what, int extra) {
        // first rendered frame reported by the player
        if (what == NELivePlayer.NELP_FIRST_VIDEO_RENDERED || what == 10002) {
            if (liveType != LiveType.NOT_ONLINE) {
                LogUtil.d("网易一对一", "on info NELP_FIRST_VIDEO_RENDERED, hide preparedText");
            }
        }
    }

    @Override
    public void showMessage(String str) {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Updates the viewer count only for level 1 and when both the result and its data are present;
     * otherwise the label keeps its old value.
     */
    @Override
    public void onLivingNum(int level, String msg, LivingNum num) {
        if (level == 1 && num != null && num.getData() != null)
            tv_stuCount.setText(String.valueOf(num.getData().getGuanKanRenshu()));
    }
}

/*
 * Runs one live class on a TV. It plays the teacher's pull stream as the head tile of a grid, lets
 * the viewer raise a hand and join the real-time audio/video channel, and reacts to JSON text
 * messages from the chat room. initViews reads class and room data from the arguments, wires the
 * buttons, starts the chat-room login, sets up the trial state and builds the QR image.
 * onEnterRoom then shows the stream tile and announces the join. onTextMessage routes each
 * incoming message by msgid to handlers for mic replies, hang-ups, mutes, removal from the room,
 * media playback and teacher calls. isMeOnMic, classType (grid or side list), the wait and trial
 * timers and currentMessage are shared across these paths, and finishLive tears down the channel
 * and closes the activity.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.netease.DemoCache;
import com.netease.base.util.log.LogUtil;
import com.netease.entertainment.constant.LiveType;
import com.netease.entertainment.constant.MicApplyEnum;
import com.netease.entertainment.constant.MicStateEnum;
import com.netease.entertainment.constant.PushMicNotificationType;
import com.netease.entertainment.helper.ChatRoomMemberCache;
import com.netease.entertainment.helper.MicHelper;
import com.netease.entertainment.module.ConnectedAttachment;
import com.netease.im.config.AuthPreferences;
import com.netease.im.session.ModuleProxy;
import com.netease.neliveplayer.NELivePlayer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoCapturerFactory;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.util.Entry;
import com.netease.nrtc.effect.video.GPUImage;
import com.netease.permission.MPermission;
import com.netease.thirdparty.video.VideoPlayer;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.event.LivePlayEvent;
import com.lanvovex.jiaxiaotong.tv.parent.data.event.MediaPlayEvent;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.HuoQuZhiBoFangJianXinXiResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LivingResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LoginResult;
import com.lanvovex.jiaxiaotong.tv.parent.openlive.model.AgoraMessage;
import com.lanvovex.jiaxiaotong.tv.parent.openlive.model.StringMessage;
import com.lanvovex.jiaxiaotong.tv.parent.openlive.propeller.ui.MuteControl;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.AgoraAudioPlayActivity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.ijplayer.LivingIjPlayer;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.LiveNeteaseAdapter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.LiveNeteaseAdapter$DivedeModel;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.LiveNeteaseItem;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.LiveNeteaseListAdapter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.AlertDialogBuilder;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.AutoDismissSupportDialog;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.ClearDialog;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.MuteDialogSupportFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.RadarLayout;
import com.lanvovex.jiaxiaotong.tv.parent.util.AppLog;
import com.lanvovex.jiaxiaotong.tv.parent.util.CameraUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.FileUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.FocusHelper;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.TimerTextHelper;

import logger.core.AppLogger;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

// 直播课
public class LiveNeteaseGridFragment extends BaseNeteaseFragment implements View.OnFocusChangeListener, ModuleProxy,
        AVChatStateObserver, VideoPlayer.VideoPlayerProxy {

    /**
     * Tag used for every Log.e and LogUtil call in this fragment.
     */
    static final String TAG = LiveNeteaseGridFragment.class.getSimpleName();
    int teacherId;
    /**
     * Class schedule entry taken from the arguments in initViews; its uuid, teacher id, price and
     * permission flag feed messages, the QR code and the trial logic.
     */
    LivingResult.JiaZhangKeBiaoListBean classInfo;
    /**
     * Room data from the arguments; supplies the pull URL, channel name, app id and classType.
     */
    HuoQuZhiBoFangJianXinXiResult roomInfo;
    View rootView;
    private AVChatCameraCapturer cameraCapturer;
    private ProgressBar loadingBar;
    /**
     * Stream player handle; each use is null-checked, and releasePlayer resets it and sets it back
     * to null.
     */
    private VideoPlayer videoPlayer;
    MicApplyEnum micApplyMode;
    RelativeLayout stageLayout;
    Button endLiveButton;
    Button gridFocusButton;
    /**
     * Online head count, decremented when a student leaves or is hung up.
     */
    int onlineCount; // 在线人数
    /**
     * Keeps the no-camera dialog to a single showing for this instance, even if initViews runs
     * again when the view is recreated.
     */
    boolean cameraChecked;
    private LiveNeteaseAdapter gridAdapter;
    private LiveNeteaseListAdapter sideAdapter;
    private RecyclerView gridRecycler;
    private RecyclerView sideRecycler;
    /**
     * Counts poor network-quality reports; on reaching 10 it triggers the warning dialog and
     * returns to 0.
     */
    private int badNetworkCount;
    /**
     * Ensures the unstable-network dialog is shown at most once.
     */
    boolean networkWarned;
    private String liveChannelName;
    private String liveAppId;
    /**
     * Last media message that started a player; its location is compared with each new message so
     * the same URL is not started twice.
     */
    StringMessage currentMessage;
    /**
     * Last seen video size, updated from the resolution and frame callbacks and used to log only
     * when the width changes.
     */
    private int videoWidth;
    private int videoHeight;
    Button askMicButton;
    TextView timerText;
    TextView statusText;
    private RelativeLayout visitorPanel;
    private Button buyButton;
    private TextView countText;
    private ImageView leftSignalIcon;
    private ImageView rightSignalIcon;
    private MuteControl muteControl;
    private Button speakerButton;
    private Button closeButton;
    private RadarLayout radarLayout;
    LinearLayout radarContainer;
    /**
     * True between onPause and onResume.
     */
    private boolean paused;
    /**
     * Drives the elapsed-time text shown while a hand is raised; stopped on every reset and nulled
     * in onDestroy.
     */
    private TimerTextHelper counterHelper;
    /**
     * Trial countdown for viewers without access to a paid class; cancelled when the purchase
     * broadcast arrives or in onDestroy.
     */
    private CountDownTimer visitorTimer;
    private ClearDialog dialog;
    LinearLayout bottomLayout;
    ImageView bottomIcon;
    /**
     * Mirrors the state of the most recent media message (true only for state 1).
     */
    private boolean isLiveOn;
    /**
     * Created on each hand raise; when it expires it withdraws the raised hand.
     */
    CountDownTimer waitTimer;
    /**
     * Fragment arguments kept for initViews, which dereferences them without a null check, so the
     * fragment must be created with a bundle.
     */
    Bundle arguments;
    protected GPUImage gpuFilter;
    /**
     * Layout mode that decides grid span counts in addSpeakerView, addStudentView and
     * removeUserView.
     */
    private LiveNeteaseAdapter$DivedeModel divideModel = LiveNeteaseAdapter$DivedeModel.EQUAL_HORIZION;
    /**
     * Lesson type from roomInfo: 0 puts participant tiles in the grid and hides the buy button;
     * any other value puts them in the side list and shows it.
     */
    Integer classType = 0;
    /**
     * Raise-hand timeout in seconds; the wait timer runs 110 * 1000 = 110000 ms.
     */
    private final int timeoutSeconds = 110;
    private boolean isOnline = false;
    /**
     * Passed to joinChannel and leaveChannel, and gates startVideoPreview in joinRoom.
     */
    private boolean videoEnabled = true;
    /**
     * While false, onMicConnecting answers an incoming connect request with a reject; join
     * failures and resetConnection set it back to false.
     */
    private boolean canSendReject = false;
    private boolean isAudioInvited = false;
    private final HashMap<Integer, SoftReference<SurfaceView>> surfaceCache = new HashMap<>();
    private volatile boolean isMicOn = false;
    private volatile boolean isVideoOn = false;
    private volatile boolean isAwaitingAck = false;
    private volatile boolean isRoomJoined = false;
    boolean isMuted = false;
    private int micCountA = 0;
    private int micCountB = 0;
    private int micCountC = 0;
    /**
     * Six signal-strength drawables indexed 0 to 5; updateStateIcons maps quality 1, 2, 3 to
     * indices 1, 3, 5, and refreshSignalIcons uses level minus one.
     */
    int[] signalIcons = {
            R.drawable.room_audio_signal_black_1, R.drawable.room_audio_signal_black_2,
            R.drawable.room_audio_signal_black_3, R.drawable.room_audio_signal_black_4,
            R.drawable.room_audio_signal_black_5, R.drawable.room_audio_signal_black_6
    };
    /**
     * Lesson uuid included in every outgoing message.
     */
    String erpUuid = null;
    /**
     * Own id as a string, built in initViews by appending "0" to the login id; sent in messages
     * and compared through isSelf.
     */
    String lanvovexId = null; // 本人ruankoId
    /**
     * Main-thread handler; onDestroy removes every pending callback and message from it.
     */
    Handler handler = new Handler();
    /**
     * Redraws the signal icons from leftLevel and rightLevel when posted to the handler.
     */
    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refreshSignalIcons();
        }
    };
    /**
     * One-based icon levels; updateStateIcons stores quality + 1, so a quality of 2 stores 3 and
     * refreshSignalIcons then draws index 2.
     */
    int leftLevel = 1;
    int rightLevel = 1;
    /**
     * Registered in onCreate for the purchase-succeeded broadcast; it ends the trial countdown,
     * hides the buy panel and shows the raise-hand controls.
     */
    private BroadcastReceiver eventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (visitorTimer != null) {
                visitorTimer.cancel();
                visitorTimer = null;
            }
            visitorPanel.setVisibility(View.GONE);
            askMicButton.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Numeric form of lanvovexId that isSelf compares against.
     */
    int selfLanvovexId = 0;
    int audienceCount = 0;
    /**
     * Accepts a teacher call: fades out and stops the radar, acknowledges the invite and joins the
     * real-time channel.
     */
    View.OnClickListener micClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            radarContainer.animate().alpha(0.0F).start();
            if (radarLayout.isStarted()) {
                radarLayout.stop();
            }
            sendAckInviteMessage();
            startPreview();
        }
    };
    /**
     * Declines a teacher call locally by hiding the radar; no message is sent.
     */
    View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            radarContainer.animate().alpha(0.0F).start();
            if (radarLayout.isStarted()) {
                radarLayout.stop();
            }
        }
    };
    /**
     * Tells the teacher the hand is down, then leaves the channel and closes the activity through
     * finishLive.
     */
    View.OnClickListener endClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sendAckHandUpMessage();
            finishLive();
        }
    };
    /**
     * The button's tag works as the raise-hand toggle: null means not raised, and any value means
     * raised.
     */
    View.OnClickListener askClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // First press: mark as raised, show the timer text, send the ask message and start
            // counting.
            if (askMicButton.getTag() == null) {
                askMicButton.setTag(true);
                timerText.setVisibility(View.VISIBLE);
                sendAskLiveMessage();
                startCounter();
                // 超时未被老师接受则自动取消举手
                waitTimer = new CountDownTimer(timeoutSeconds * 1000L, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        resetMicState();
                    }
                }.start();
            } else {
                // A second press withdraws the raised hand and sends the cancel message.
                resetMicState();
            }
        }
    };
    /**
     * Works only while this viewer is on the mic; it then leaves the channel and restores the
     * raise-hand button.
     */
    View.OnClickListener handUpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isMeOnMic) {
                resetAfterMicLeft();
            }
        }
    };
    /**
     * Toggles the bottom layout between VISIBLE and GONE.
     */
    View.OnClickListener bottomToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            bottomLayout.setVisibility(bottomLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    };
    /**
     * Looked up by serial in onSendFailed to recover the failed message's msgid; any exception
     * from the lookup or parse is caught there and only printed.
     */
    private HashMap<String, String> pendingMessages = new HashMap<>();
    /**
     * Set when the teacher accepts; later turns into isHandup = 1 in sendAskLiveMessageWithFlag.
     */
    private boolean inviteSent = false;
    /**
     * True from onCallEstablished until resetAfterMicLeft; onAudienceReady sends the flagged ask
     * message only while it is set.
     */
    private boolean callEstablished = false;

    /**
     * The bundle must carry the class info, room info and trial-time extras that initViews and
     * initVisitorState read.
     */
    public static LiveNeteaseGridFragment newInstance(Bundle bundle) {
        LiveNeteaseGridFragment fragment = new LiveNeteaseGridFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets up the EventBus and broadcast registrations that onDestroy undoes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            arguments = getArguments();
        }
        // Required for the @Subscribe handler that closes the activity when the teacher exits.
        EventBus.getDefault().register(this);

        // Registered on the host activity, so it must be unregistered through the same activity in
        // onDestroy.
        IntentFilter intentFilter = new IntentFilter("broadcast_buy_class_succeed");
        activity.registerReceiver(eventReceiver, intentFilter);
    }

    /**
     * rootView is assigned before initViews because every findViewById there goes through it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_live_netease, container,
                false);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseViews();
    }

    /**
     * Order matters: data is read from the arguments first, then views are bound and listeners
     * wired, and only after that do the AV observer, chat-room login, trial state, camera check
     * and QR job start, because their callbacks touch those views.
     */
    public void initViews() {
        classInfo = (LivingResult.JiaZhangKeBiaoListBean) arguments.getSerializable("EXTRA_CHANNEL_LIVE_INFO");
        roomInfo = (HuoQuZhiBoFangJianXinXiResult) arguments.getSerializable("EXTRA_CHANNEL_LIVE_ROOM_INFO");
        liveChannelName = roomInfo.getLiveChannelName();
        liveAppId = roomInfo.getLiveAppId();
        arguments.getString("xdL_encr_key_");
        arguments.getString("tOK_edsx_Mode");
        // Appends "0" to the login id, so a login id of 123 becomes "1230". The next line throws
        // NumberFormatException if the result is not numeric.
        lanvovexId = LoginUtil.getLanvovexId(activity) + "0";
        selfLanvovexId = Integer.valueOf(lanvovexId);
        erpUuid = classInfo.getErpDaKeBiaoKeCiUuid();
        String className = classInfo.getBanJiMingCheng() + "-" + classInfo.getKeChengMingCheng();
        String teacherName = classInfo.getLaoShiXingMing();
        teacherId = classInfo.getLaoShiLanvoVexId();
        // Base-class field; setupGrid later uses it for the stream tile.
        pullUrl = roomInfo.getRtmpPullUrl();
        classType = roomInfo.getPinKeLeiXing();
        stageLayout = (RelativeLayout) rootView
                .findViewById(R.id.stage_layout);
        endLiveButton = (Button) rootView.findViewById(R.id.end_live_button);
        askMicButton = (Button) rootView.findViewById(R.id.ask_mic_button);
        gridFocusButton = (Button) rootView.findViewById(R.id.grid_focus_button);
        timerText = (TextView) rootView.findViewById(R.id.timer_text);
        statusText = (TextView) rootView.findViewById(R.id.status_text);
        TextView classNameText = (TextView) rootView
                .findViewById(R.id.common_title);
        TextView teacherNameText = (TextView) rootView
                .findViewById(R.id.teacher_name_text);
        countText = (TextView) rootView.findViewById(R.id.count_text);
        muteControl = (MuteControl) rootView.findViewById(R.id.grid_mute_control);
        leftSignalIcon = (ImageView) rootView.findViewById(R.id.left_signal_icon);
        rightSignalIcon = (ImageView) rootView.findViewById(R.id.right_signal_icon);
        visitorPanel = (RelativeLayout) rootView.findViewById(R.id.visitor_panel);
        buyButton = (Button) rootView.findViewById(R.id.buy_button);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.bottom_layout);
        bottomIcon = (ImageView) rootView.findViewById(R.id.bottom_icon);
        speakerButton = (Button) rootView.findViewById(R.id.speaker_button);
        closeButton = (Button) rootView.findViewById(R.id.close_button);
        radarLayout = (RadarLayout) rootView.findViewById(R.id.speaker_radar_layout);
        loadingBar = (ProgressBar) rootView.findViewById(R.id.loading_bar);
        radarContainer = (LinearLayout) rootView.findViewById(R.id.radar_layout_container);
        gridRecycler = (RecyclerView) rootView.findViewById(R.id.grid_recycler_view);
        sideRecycler = (RecyclerView) rootView.findViewById(R.id.right_recycler_view);
        gridAdapter = new LiveNeteaseAdapter(this, divideModel);
        sideAdapter = new LiveNeteaseListAdapter(getActivity(), this);
        // Starts with one column; tiles added later change the span.
        gridRecycler.setLayoutManager(new GridLayoutManager(activity, 1));
        sideRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        gridRecycler.setAdapter(gridAdapter);
        // Keeps D-pad focus off the video grid so it lands on the buttons.
        gridRecycler.setFocusable(false);
        sideRecycler.setAdapter(sideAdapter);

        radarContainer.setAlpha(0);
        radarLayout.setColor(0xffffffff);

        speakerButton.setOnClickListener(micClickListener);
        closeButton.setOnClickListener(closeClickListener);
        endLiveButton.setOnClickListener(endClickListener);
        askMicButton.setOnClickListener(askClickListener);
        gridFocusButton.setOnClickListener(handUpClickListener);

        endLiveButton.setOnFocusChangeListener(this);
        askMicButton.setOnFocusChangeListener(this);
        gridFocusButton.setOnFocusChangeListener(this);
        speakerButton.setOnFocusChangeListener(this);
        closeButton.setOnFocusChangeListener(this);
        buyButton.setOnFocusChangeListener(this);
        gridRecycler.setOnFocusChangeListener(this);
        speakerButton.setOnFocusChangeListener(this);
        closeButton.setOnFocusChangeListener(this);
        // The raise-hand button stays unclickable until onEnterRoom confirms the chat room was
        // entered.
        askMicButton.setClickable(false);

        counterHelper = new TimerTextHelper(timerText);

        classNameText.setText(className);
        teacherNameText.setText(teacherName);

        // Type 0 lessons show a free-viewing notice (five minutes) and no buy button; other types
        // show the buy button and the cannot_see text.
        if (classType == 0) {
            buyButton.setVisibility(View.GONE);
            ((TextView) rootView.findViewById(R.id.canlookandbuy)).setText("您可以免费观看5分钟");
        } else {
            buyButton.setVisibility(View.VISIBLE);
            String canLook = getResources().getString(R.string.cannot_see);
            ((TextView) rootView.findViewById(R.id.canlookandbuy)).setText(
                    canLook);
        }
        // Observation starts before any channel join so no state callback is missed; onDestroy
        // turns it off.
        observeCallState(true);

        AppLog.d("\n++++++++++++++++++++++++++++++++++++++++");
        // Starts the base-class chat-room login; success arrives later in onEnterRoom.
        loginChatRoom();
        initVisitorState();

        // A device with neither a front nor a back camera gets a single-button notice, only once
        // per instance.
        if (!hasCamera() && !cameraChecked) {
            new AlertDialogBuilder(activity)
                    .setMessage("未检测到摄像头")
                    .setListener(new ClearDialog.ClearDialogListener() {
                        @Override
                        public void doSth(boolean ok) {
                        }
                    })
                    .singleButton()
                    .build()
                    .show();
            cameraChecked = true;
        }
        loadLiveCover();
    }

    public void releaseViews() {

    }

    /**
     * Builds a QR bitmap of dp10 pixels square from "tv_app_code&uuid&teacherId&price". Encoding
     * runs on the io scheduler and delivery on the main thread, where it fills bottomIcon. An
     * encoding error only prints its stack trace.
     */
    public void loadLiveCover() {
        final int size = getContext().getResources().getDimensionPixelOffset(R.dimen.dp10);
        final String content = "tv_app_code&" + classInfo.getErpDaKeBiaoKeCiUuid() + "&"
                + classInfo.getLaoShiLanvoVexId() + "&" + classInfo.getKeChengShouJia();
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                try {
                    BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
                    // RGB_565 is enough for a two-colour image. At a size of 20 pixels the loops
                    // below make 400 setPixel calls.
                    Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
                    for (int x = 0; x < size; x++) {
                        for (int y = 0; y < size; y++) {
                            bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                        }
                    }
                    subscriber.onNext(bitmap);
                    subscriber.onCompleted();
                } catch (WriterException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        bottomIcon.setImageBitmap(bitmap);
                    }
                });
    }

    // 无权限的收费课程显示购买面板并开始体验倒计时
    private void initVisitorState() {
        // Visitor mode applies whenever the permission flag is anything other than 1.
        boolean visitorState = (classInfo.getIsHaveQuanXian() != 1);
        if (visitorState && classInfo != null) {
            // A price of exactly 0.0F counts as free: the buy panel, ask button and status text
            // all end up GONE.
            boolean free = (classInfo.getKeChengShouJia() == 0.0F);
            if (free) {
                askMicButton.setVisibility(View.VISIBLE);
                visitorPanel.setVisibility(View.GONE);
                askMicButton.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
            } else {
                askMicButton.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                visitorPanel.setVisibility(View.VISIBLE);
                buyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Buying leaves the classroom through liveListener.onFinish.
                        exitClassroom();
                    }
                });
                // CountDownTimer takes milliseconds. A missing extra reads as 0, so the timer
                // finishes at once and ends the live view.
                int leftTime = arguments.getInt("EXTRA_VISITOR_LIMIT_TIME");
                visitorTimer = new CountDownTimer(leftTime, 1000L) {
                    @Override
                    public void onFinish() {
                        finishLive();
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }
                }.start();
            }
        }
    }

    /**
     * Disables the end and ask buttons while the fragment is paused; onResume enables them again.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        setLiveControlsEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        setLiveControlsEnabled(true);
        if (videoPlayer != null) {
            videoPlayer.onActivityResume();
        }
    }

    /**
     * The null check skips calls made before the views exist. The change is posted to the UI
     * thread so callers on any thread are covered.
     */
    private void setLiveControlsEnabled(final boolean enable) {
        if (endLiveButton != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    endLiveButton.setEnabled(enable);
                    askMicButton.setEnabled(enable);
                }
            });
        }
    }

    /**
     * Receives a plain String event on the main thread; only the matching value closes the host
     * activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAgoraAudioPlayActivityCloseWhenTeacherExit(String type) {
        if ("AgoraAudioPlayActivityCloseWhenTeacherExit".equals(type)) {
            activity.finish();
        }
    }

    /**
     * Compares numerically, so "1230" matches a selfLanvovexId of 1230. A null or non-numeric id
     * throws from Integer.valueOf.
     */
    private boolean isSelf(String lanvovexId) {
        return selfLanvovexId == Integer.valueOf(lanvovexId);
    }

    /**
     * msgid 3: state 0 means muted. The tile for that id is updated in the grid or the side list
     * by classType, then the local mic is muted if the id is ours, or the remote user's audio
     * otherwise.
     */
    private void handleMuteAudio(StringMessage message) {
        boolean isMuted = message.getState() == 0;
        String lanvovexId = message.getRuakoId();

        if (classType == 0) {
            gridAdapter.muteItem(gridRecycler, lanvovexId, isMuted);
        } else {
            sideAdapter.muteItem(sideRecycler, lanvovexId, isMuted);
        }
        if (isSelf(lanvovexId)) {
            AVChatManager.getInstance().muteLocalAudio(isMuted);
        } else {
            AVChatManager.getInstance().muteRemoteAudio(lanvovexId, isMuted);
        }
        String text = "[音视频]:(老师禁用某人音频, 被禁uid=" + lanvovexId + ",roomId=" + roomId + ",channelName" + meetingName + ",channelId=" + channelId + ")";
        AppLog.d(text);
        Log.e(TAG, text);
    }

    @Override
    protected void onInit() {

    }

    /**
     * When the room has a creator, one is subtracted so the teacher is not counted: 5 shows "4",
     * and 0 leaves the text unchanged.
     */
    @Override
    protected void updateCountText(int number) {
        if (chatRoomInfo.getCreator() != null) {
            if (number - 1 >= 0) {
                countText.setText(String.valueOf(number - 1));

            }
        } else
            countText.setText(String.valueOf(number));
    }

    /**
     * The creator leaving ends the class. If our own account leaves, the grid and connection are
     * reset; any other user only loses their tile.
     */
    @Override
    public void onUserLeave(String uid, int reason) {
        if (uid.equals(chatRoomInfo.getCreator())) {
            MicHelper.getInstance().leaveChannel(videoEnabled, liveType == LiveType.VIDEO_TYPE, meetingName);
            exitClassroom();
            String text = "[音视频]:(老师离开, account=" + uid + ",event=" + reason + ",roomId=" + roomId + ",channelName" + meetingName + ",channelId=" + channelId + ")";
            AppLog.d(text);
            Log.e(TAG, text);
        } else {
            onlineCount--;
            if (uid.equals(DemoCache.getAccount())) {
                resetGrid();
                resetConnection();
            } else {
                removeUserView(uid);
            }
            String text = "[音视频]:(学生离开, account=" + uid + ",event=" + reason + ",roomId=" + roomId + ",channelName" + meetingName + ",channelId=" + channelId + ")";
            AppLog.d(text);
            Log.e(TAG, text);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Same path as the end button: tell the teacher the hand is down, then close.
     */
    @Override
    public void onExit() {
        super.onExit();
        sendAckHandUpMessage();
        finishLive();
    }

    @Override
    public boolean isDisconnected() {
        return false;
    }

    @Override
    protected void onHidden() {

    }

    /**
     * msgid 6 messages all go to the media-state handler.
     */
    private void dispatchMessage(StringMessage message) {
        handleLiveState(message);
    }

    /**
     * 更新正在连麦的麦位显示
     */
    private void updateConnectedMics(List<Entry<String, String>> entries) {
        boolean hasConnected = false;
        for (Entry<String, String> entry : entries) {
            String value = entry.value;
            String nick = null;
            MicStateEnum state = null;
            try {
                JSONObject object = JSONObject.parseObject(value);
                if (object != null) {
                    nick = ((JSONObject) object.get("info")).getString("nick");
                    state = MicStateEnum.typeOfValue(object.getIntValue("state"));
                    micStyle = object.getInteger("style");
                } else {
                    state = null;
                    nick = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (state == MicStateEnum.CONNECTED) {
                addMicMember(nick);
                onMicConnected(null, nick, micStyle);
                hasConnected = true;
            }
        }
    }

    /**
     * msgid 2, the teacher's reply to a raised hand, handled on the UI thread. Messages for other
     * ids are ignored. State 1 stops the counter and wait timer, acknowledges and joins the
     * channel; any other state withdraws the hand.
     */
    private void handleOnUiMessage(final StringMessage message) {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String userId = message.getRuakoId();
                    if (TextUtils.isEmpty(userId) || !isSelf(userId)) {
                        return;
                    }
                    if (message.getState() == 1) {
                        counterHelper.stop();
                        if (waitTimer != null) {
                            waitTimer.cancel();
                        }
                        sendAckInviteMessage();
                        startPreview();
                    } else {
                        resetMicState();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * msgid 4. Any state other than 1 lowers the online count. If we were hung up, a 3-second
     * notice appears and we leave the mic; otherwise that user's tile is removed.
     */
    private void handleTeacherHangup(StringMessage message) {
        if (message.getState() != 1) {
            onlineCount--;
        }
        String uid = message.getRuakoId();
        if (isSelf(uid)) {
            AutoDismissSupportDialog.newInstance("老师已结束通话").showAutoDismiss(getFragmentManager(), 3000);
            resetAfterMicLeft();
        } else {
            removeUserView(uid);
        }
        String text = "[音视频]:(老师禁用某人视频(挂断), 被禁uid=" + uid + ",roomId=" + roomId + ",channelName" + meetingName + ",channelId=" + channelId + ")";
        AppLog.d(text);
        Log.e(TAG, text);
    }

    /**
     * The file extension decides between audio and video. State 1 starts the matching player
     * unless the same location is already current, and seek seconds become milliseconds (12
     * becomes 12000). State 0 posts a stop event and clears currentMessage; other states only set
     * isLiveOn to false.
     */
    private void handleLiveState(StringMessage message) {
        String extension = message.getExtension();
        String title = message.getTitle();
        boolean isAudio = FileUtil.isAudioFile(extension);
        boolean isPlaying = message.getState() == 1;
        isLiveOn = isPlaying;
        // Video: playing posts LivePlayEvent(3), and stopping posts MediaPlayEvent(1).
        if (!isAudio) {
            if (isPlaying) {
                String url = message.getLocation();
                int videoPlayTime = message.getSeek() * 1000;
                if (currentMessage == null || !currentMessage.getLocation().equals(url)) {
                    currentMessage = message;
                    LivingIjPlayer.start(activity, url, title, videoPlayTime);
                }
                EventBus.getDefault().post(new LivePlayEvent(3, message));
            } else if (message.getState() == 0) {
                EventBus.getDefault().post(new MediaPlayEvent(1, message));
                currentMessage = null;
            }
        } else if (isPlaying) {
            String url = message.getLocation();
            int videoPlayTime = message.getSeek() * 1000;
            if (currentMessage == null || !currentMessage.getLocation().equals(url)) {
                currentMessage = message;
                AgoraAudioPlayActivity.start(activity, url, title, videoPlayTime);
            }
            EventBus.getDefault().post(new MediaPlayEvent(3, message));
            currentMessage = message;
        } else if (message.getState() == 0) {
            EventBus.getDefault().post(new LivePlayEvent(1, message));
            currentMessage = null;
        }
    }

    /**
     * msgid 8. If we were removed, the channel is left and the activity finished first, then a
     * dialog is shown whose button leaves the classroom. Every call logs the removed id.
     */
    private void handleRemovedFromRoom(StringMessage message) {
        if (message.getState() == 0) {
        }
        String uid = message.getRuakoId();
        if (isSelf(uid)) {
            finishLive();
            dialog = new AlertDialogBuilder(activity).setMessage("你已被移出直播间")
                    .singleButton().setListener(new ClearDialog.ClearDialogListener() {
                        @Override
                        public void doSth(boolean ok) {
                            exitClassroom();
                        }
                    }).build();
            dialog.show();
        }
        String text = "[音视频]:(老师踢人, 被踢uid=" + uid + ",roomId=" + roomId + ",channelName" + meetingName + ",channelId=" + channelId + ")";
        AppLog.d(text);
        Log.e(TAG, text);
    }

    /**
     * Every outgoing message goes through the base-class text sender; send failures come back
     * through onSendFailed and onSendError by serial.
     */
    private void sendMessage(String content) {
        sendTextMessage(content);
    }

    /**
     * Applies the shared focus effect, then shows or hides the focus indicator that belongs to the
     * button. For the ask button the indicator is the status text. The parent relayout applies the
     * visibility change.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            FocusHelper.onFocusGained(v);
        } else {
            FocusHelper.onFocusLost(v);
        }
        int flag = View.INVISIBLE;
        if (hasFocus) {
            flag = View.VISIBLE;
        }

        switch (v.getId()) {
            case R.id.speaker_button:
                rootView.findViewById(R.id.speaker_focus_view).setVisibility(flag);
                break;
            case R.id.end_live_button:
                rootView.findViewById(R.id.end_live_focus_view).setVisibility(flag);
                break;
            case R.id.ask_mic_button:
                rootView.findViewById(R.id.status_text).setVisibility(flag);
                break;
            case R.id.grid_focus_button:
                rootView.findViewById(R.id.grid_focus_view).setVisibility(flag);
                break;
            case R.id.close_button:
                rootView.findViewById(R.id.close_focus_view).setVisibility(flag);
                break;
            default:
                break;
        }
        v.getParent().requestLayout();
    }

    /**
     * While canSendReject is false, the request is rejected straight back to the room creator.
     * Otherwise a request that carries a style records it as an audio invite and asks to join the
     * channel.
     */
    @Override
    protected void onMicConnecting(JSONObject jsonObject) {
        LogUtil.d(TAG, "on mic linking");
        if (!canSendReject) {
            LogUtil.d(TAG, "first coming, send reject");
            MicHelper.getInstance().sendCustomNotify(roomId, chatRoomInfo.getCreator(),
                    PushMicNotificationType.REJECT_CONNECTING.getValue(), null, true);
        } else {
            if (jsonObject.containsKey("style")) {
                isAudioInvited = true;
                micStyle = jsonObject.getIntValue("style");
                LogUtil.d(TAG, "audience request permission and join channel");
                requestJoinChannel();
            }
        }
    }

    /**
     * Assumes every chat-room message routed here carries a ConnectedAttachment.
     */
    @Override
    protected void onChatRoomMessage(ChatRoomMessage message) {
        ConnectedAttachment attachment = (ConnectedAttachment) message.getAttachment();
        onMicConnected(attachment.getAccount(), attachment.getNick(), attachment.getStyle());
    }

    /**
     * Only delegates to the base class; the check that follows has no body.
     */
    @Override
    protected void onMicConnected(String chatRoomUid, String lanvovexId, int style) {
        super.onMicConnected(chatRoomUid, lanvovexId, style);
        if (!DemoCache.getAccount().equals(chatRoomUid) && style == AVChatType.AUDIO.getValue()) {
        }
    }

    /**
     * The map's "type" value must be an Integer; NOT_ONLINE drops any mic connection.
     */
    @Override
    protected void onRoomStateChanged(Map<String, Object> liveinfo) {
        if (liveinfo != null && liveinfo.get("type") != null) {
            liveType = LiveType.typeOfValue((Integer) liveinfo.get("type"));
            if (liveType == LiveType.NOT_ONLINE) {
                resetConnection();
            }
        }
    }

    /**
     * Pressing OK on the dialog finishes the activity.
     */
    @Override
    protected void onNetworkUnavailable() {
        new AlertDialogBuilder(activity).setMessage("网络不可用").singleButton()
                .setListener(new ClearDialog.ClearDialogListener() {
                    @Override
                    public void doSth(boolean ok) {
                        if (ok) {
                            activity.finish();
                        }
                    }
                }).build().show();
    }

    /**
     * Any answer to the dialog leaves the classroom.
     */
    @Override
    protected void onSendError(String serial, Throwable throwable) {
        String errMsg = "发送失败,throwable =" + throwable.getMessage();
        dialog = new AlertDialogBuilder(activity).setMessage(errMsg).singleButton()
                .setListener(new ClearDialog.ClearDialogListener() {
                    @Override
                    public void doSth(boolean ok) {
                        exitClassroom();
                    }
                }).build();
        dialog.show();
    }

    /**
     * Recovers the failed message's msgid from pendingMessages. A failed ask-live message also
     * withdraws the raised hand and shows a question-failed text; every failure shows the error
     * code.
     */
    @Override
    protected void onSendFailed(String serial, int code) {
        try {
            int msgId = (Integer) JSON.parseObject(pendingMessages.get(serial)).get("msgid");
            String errMsg = "发送失败,error code =" + code;
            if (msgId == AgoraMessage.Type.AG_MSG_ASK_LIVE) {
                errMsg = "提问失败,ecode=" + code;
                resetMicState();
            }

            dialog = new AlertDialogBuilder(activity).setMessage(errMsg).singleButton()
                    .setListener(new ClearDialog.ClearDialogListener() {
                        @Override
                        public void doSth(boolean ok) {
                        }
                    }).build();
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the text as a StringMessage and dispatches on msgid: 2 teacher reply, 3 audio mute, 4
     * hang-up, 6 media state, 8 removal, 9 mic state, 11 teacher call, 13 own audio mute, 14 own
     * video mute. The two named ask constants and unknown ids are ignored.
     */
    @Override
    protected void onTextMessage(String content) {
        String text = "[消息]:收到网易文本消息(message=" + content + ")";
        AppLog.d(text);
        Log.e(TAG, text);
        StringMessage message = JSON.parseObject(content, StringMessage.class);
        switch (message.getMsgid()) {
            case AgoraMessage.Type.AG_MSG_ASK_LIVE:
                break;
            case 2:
                handleOnUiMessage(message);
                break;
            case 6:
                dispatchMessage(message);
                break;
            case 4:
                handleTeacherHangup(message);
                break;
            case 3:
                handleMuteAudio(message);
                break;
            case AgoraMessage.Type.LIVE_MSG_ASK_HANG_UP_LIVE:
                break;
            case 8:
                handleRemovedFromRoom(message);
                break;
            case 9:
                handleMicStateChange(message);
                break;
            // 老师发起呼叫
            case 11: {
                // Calls addressed to others are ignored. State 1 shows the radar and focuses the
                // speaker button so pressing OK accepts. Any other state hides it and shows a
                // 3-second hung-up notice.
                int state = message.getState();
                if (isSelf(message.getRuakoId())) {
                    if (state == 1) {
                        radarContainer.animate().alpha(1.0F).start();
                        if (!radarLayout.isStarted()) {
                            radarLayout.start(speakerButton.getWidth(), 0.7F);
                            speakerButton.requestFocus();
                        }
                    } else {
                        radarContainer.animate().alpha(0.0F).start();
                        if (radarLayout.isStarted()) {
                            radarLayout.stop();
                        }
                        AutoDismissSupportDialog.newInstance("老师已挂断呼叫").showAutoDismiss(getFragmentManager(), 3000);
                    }
                }
                break;
            }
            case 13: {
                // The dialog appears only on a change from unmuted to muted; the control is
                // updated every time.
                boolean isMute = message.getState() == 1;
                if (!muteControl.isMutedAudio() && isMute) {
                    MuteDialogSupportFragment.newInstance(2).showAutoDismiss(getFragmentManager(), 3000);
                }
                muteControl.muteAudio(isMute);
                break;
            }
            case 14: {
                // Same rule for video, and the grid header tile is also marked.
                boolean isMuteVedio = message.getState() == 1;
                if (!muteControl.isMutedVedio() && isMuteVedio) {
                    MuteDialogSupportFragment.newInstance(1).showAutoDismiss(getFragmentManager(), 3000);
                }
                gridAdapter.muteHeader(gridRecycler, isMuteVedio);
                muteControl.muteVedio(isMuteVedio);
                break;
            }
            default:
                break;
        }
    }

    /**
     * msgid 9: a message with an empty id counts as addressed to everyone; a non-empty id must be
     * our own. State 0 calls onMicOff, any other value onMicOn.
     */
    private void handleMicStateChange(StringMessage message) {
        String userId = message.getRuakoId();
        int state = message.getState();
        if (!TextUtils.isEmpty(userId) && !isSelf(userId)) {
            return;
        }
        if (state == 0) {
            onMicOff();
        } else {
            onMicOn();
        }
    }

    /**
     * Maps network quality to icon indices: 1 to 1, 2 to 3, 3 to 5, anything else to 0. It stores
     * quality + 1 as the level and counts levels above 3 as poor, so a quality of 3 draws index 5,
     * stores 4 and adds one poor report. Ten poor reports show the warning once.
     */
    private void updateStateIcons(int level) {
        int leftIndex = 0;
        int rightIndex = 0;
        switch (level) {
            case 3:
                leftIndex = 5;
                rightIndex = 5;
                break;
            case 2:
                leftIndex = 3;
                rightIndex = 3;
                break;
            case 1:
                leftIndex = 1;
                rightIndex = 1;
                break;
            default:
                break;
        }
        try {
            leftLevel = level + 1;
            rightLevel = level + 1;
            leftSignalIcon.setBackgroundResource(signalIcons[leftIndex]);
            rightSignalIcon.setBackgroundResource(signalIcons[rightIndex]);
            if (leftLevel > 3) {
                badNetworkCount++;
                if (badNetworkCount == 10) {
                    if (!networkWarned) {
                        dialog = new AlertDialogBuilder(activity)
                                .setMessage("您的网络不稳定，严重影响到您和学生的直播体验，建议您改善网络环境再继续。").singleButton()
                                .setListener(new ClearDialog.ClearDialogListener() {
                                    @Override
                                    public void doSth(boolean ok) {
                                    }
                                }).setAutoDismiss(5000L).build();
                        dialog.show();
                        networkWarned = true;
                    }
                    badNetworkCount = 0;
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the stored levels. Only level 6 counts as poor, and a level outside 1 to 6 raises an
     * index error that is caught and printed.
     */
    final void refreshSignalIcons() {
        try {
            int leftIndex = leftLevel - 1;
            int rightIndex = rightLevel - 1;
            leftSignalIcon.setBackgroundResource(signalIcons[leftIndex]);
            rightSignalIcon.setBackgroundResource(signalIcons[rightIndex]);
            if (leftLevel == 6) {
                badNetworkCount++;
                if (badNetworkCount == 10) {
                    if (!networkWarned) {
                        dialog = new AlertDialogBuilder(activity)
                                .setMessage("您的网络不稳定，严重影响到您和学生的直播体验，建议您改善网络环境再继续。").singleButton()
                                .setListener(new ClearDialog.ClearDialogListener() {
                                    @Override
                                    public void doSth(boolean ok) {
                                    }
                                }).setAutoDismiss(5000L).build();
                        dialog.show();
                        networkWarned = true;
                    }
                    badNetworkCount = 0;
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    final void startCounter() {
        counterHelper.start();
    }

    /**
     * Both lesson types reset the grid to one column and clear its items; non-zero types also
     * clear the side list.
     */
    private void resetGrid() {
        if (classType == 0) {
            gridRecycler.setLayoutManager(new GridLayoutManager(activity, 1));
            gridAdapter.clearItems();
        } else {
            sideAdapter.clear();
            gridRecycler.setLayoutManager(new GridLayoutManager(activity, 1));
            gridAdapter.clearItems();
        }
    }

    /**
     * Resets the connection when we are not on the mic, when the account is empty, or when the
     * account is our own.
     */
    @Override
    protected void onPeerLeft(String account) {
        if (!isMeOnMic || TextUtils.isEmpty(account) || account.equals(DemoCache.getAccount())) {
            resetConnection();
        }
    }

    /**
     * Called once the chat room is entered: shows the stream tile, enables raising a hand and
     * announces the join.
     */
    @Override
    protected void onEnterRoom() {
        super.onEnterRoom();
        startPlayback();
        askMicButton.setClickable(true);
        sendJoinChannelMessage();
    }

    /**
     * A reconnect ends the session through the same listener exitClassroom uses.
     */
    @Override
    protected void onReconnect() {
        liveListener.onFinish();
    }

    /**
     * Exit is posted to the UI thread, while finishLive runs right away on the calling thread.
     */
    @Override
    protected void onTerminated() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                exitClassroom();
            }
        });
        finishLive();
    }

    /**
     * 老师同意
     */
    @Override
    protected void onAskAccepted() {
        inviteSent = true;
        sendJoinChannelMessage();
    }

    /**
     * Sends the flagged ask message only after the call is established.
     */
    @Override
    public void onAudienceReady() {
        if (callEstablished) {
            sendAskLiveMessageWithFlag();
        }
    }

    /**
     * Always drops the connection. When no player exists and the lesson is not offline, it also
     * leaves the channel and clears the grid.
     */
    @Override
    protected void onStreamInterrupted() {
        resetConnection();
        if (videoPlayer == null && liveType != LiveType.NOT_ONLINE) {
            MicHelper.getInstance().leaveChannel(videoEnabled, liveType == LiveType.VIDEO_TYPE, meetingName);
            resetGrid();
        }
    }

    /**
     * With no stored user the nick falls back to "" and the authority to -1.
     */
    private void sendJoinChannelMessage() {
        String userCode = LoginUtil.getUserId(activity);
        LoginResult.User user = LoginUtil.getUser(activity);
        String nick = user == null ? "" : user.getNiCheng();
        int authority = user == null ? -1 : user.getLeiXing();
        sendMessage(AgoraMessage.createNeteaseJoinChannelMessage(erpUuid, lanvovexId, userCode, nick, authority).toString());
    }

    final void sendAskLiveMessage() {
        String userCode = LoginUtil.getUserId(activity);
        LoginResult.User user = LoginUtil.getUser(activity);
        String nick = user == null ? "" : user.getNiCheng();
        sendMessage(AgoraMessage.createLiveASKMsg(erpUuid, lanvovexId, userCode, nick).toString());
    }

    /**
     * Clears the audio-invite flag, marks the reset, and drops the on-mic and reject flags only if
     * we were on the mic, before the base class finishes the reset.
     */
    @Override
    protected void resetConnection() {
        LogUtil.i(TAG, "reset Connection itemView");
        isAudioInvited = false;
        connectionReset = true;
        if (isMeOnMic) {
            isMeOnMic = false;
            canSendReject = false;
        }

        super.resetConnection();
    }

    private void sendAckHandUpMessage() {
        sendMessage(AgoraMessage.createACKHandUpMsg(erpUuid, lanvovexId).toString());
    }

    final void sendAckInviteMessage() {
        sendMessage(AgoraMessage.createNeteaseAckInviteMessage(erpUuid, lanvovexId, 1).toString());
    }

    /**
     * Falls back to the stored account id when lanvovexId is null; inviteSent becomes isHandup 1,
     * otherwise 0.
     */
    private void sendAskLiveMessageWithFlag() {
        if (lanvovexId == null) {
            lanvovexId = AuthPreferences.getUserAccount();
        }
        int isHandup = inviteSent ? 1 : 0;
        sendMessage(AgoraMessage.createNeteaseAskLiveMessage(erpUuid, lanvovexId, isHandup).toString());
    }

    /**
     * The player reports the end of the stream; only the online flag is cleared.
     */
    @Override
    public void onCompletion() {
        LogUtil.d(TAG, "on completion, show finish layout");
        isOnline = false;
    }

    private void sendCancelAskMessage() {
        sendMessage(AgoraMessage.createLiveCancleASKMsg(erpUuid, lanvovexId).toString());
    }

    /**
     * RTC is enabled and configured before video is turned on and the preview starts, so the
     * capturer and parameters are in place before joining. Success adds our own tile; failure or
     * an exception clears canSendReject and logs.
     */
    protected void joinRoom(boolean streaming) {
        String text = "[音视频]:正在加入房间...(lanvovexId=" + lanvovexId + ",roomId=" + roomId + ",channelName=" + meetingName + ",channelId=" + channelId + ")";
        AppLog.d(text);
        Log.e(TAG, text);
        configureRtc();
        if (liveType == LiveType.VIDEO_TYPE) {
            AVChatManager.getInstance().enableVideo();
        }
        if (videoEnabled) {
            AVChatManager.getInstance().startVideoPreview();
        }
        MicHelper.getInstance().joinChannel(meetingName, videoEnabled, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData data) {
                onSelfOnMic(DemoCache.getAccount());
            }

            @Override
            public void onFailed(int code) {
                canSendReject = false;
                AppLog.d("[音视频]:加入房间失败(code=" + code + ")");
                Log.e(TAG, "[音视频]:加入房间失败(code=" + code + ")");
            }

            @Override
            public void onException(Throwable e) {
                canSendReject = false;
                AppLog.d("[音视频]:加入房间异常");
                Log.e(TAG, "[音视频]:加入房间异常");
            }
        });
    }

    /**
     * Only on the mic: the async leave is started, then the local render is detached, the preview
     * stopped, video and RTC disabled, and the room member cache cleared. The leave callbacks only
     * log. The player is released and the activity finished in every case, without waiting for the
     * leave result.
     */
    private void finishLive() {
        AppLogger.info("finishLive, isMeOnMic=" + isMeOnMic);
        if (isMeOnMic) {
            AVChatManager.getInstance().leaveRoom2(meetingName, new AVChatCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    AppLog.d("[音视频]:离开房间成功");
                    Log.e(TAG, "[音视频]:离开房间成功");
                }

                @Override
                public void onFailed(int code) {
                    AppLog.d("[音视频]:离开房间失败, code=" + code);
                    Log.e(TAG, "[音视频]:离开房间失败, code=" + code);
                }

                @Override
                public void onException(Throwable exception) {
                    exception.printStackTrace();
                }
            });
            AVChatManager.getInstance().setupLocalVideoRender(null, false, 2);
            AVChatManager.getInstance().stopVideoPreview();
            AVChatManager.getInstance().disableVideo();
            AVChatManager.getInstance().disableRtc();

            clearRoomCache2();
        }
        releasePlayer();
        activity.finish();
    }

    /**
     * Clears the cached member list for roomId and logs the ids involved.
     */
    private void clearRoomCache2() {
        ChatRoomMemberCache.getInstance().clearRoomCache(roomId);
        String text2 = "[离开聊天室]:(清除缓存  lanvovexId=" + lanvovexId + ", roomId=" + roomId + ", mettingName=" + meetingName + ",channelId=" + channelId + ")";
        AppLog.d(text2);
        Log.e(TAG, text2);
    }

    /**
     * Forces the video type before the stream tile is created.
     */
    private void startPlayback() {
        liveType = LiveType.VIDEO_TYPE;
        setupGrid();
        String text = "[推流地址]:(pullUrl=" + pullUrl + ")";
        AppLog.d(text);
        Log.e(TAG, text);
    }

    /**
     * Puts the pull-stream tile at index 0. After a 1000 ms delay focus goes to the grid button,
     * whose right neighbour becomes buy, when the visitor panel is visible, and to the ask button
     * otherwise.
     */
    private void setupGrid() {
        gridRecycler.setLayoutManager(new GridLayoutManager(activity, 1));
        gridAdapter.insertItem(0, new LiveNeteaseItem(null, pullUrl, true));

        loadingBar.setVisibility(View.GONE);
        gridRecycler.clearFocus();
        gridRecycler.setFocusable(false);
        if (visitorPanel.getVisibility() == View.VISIBLE) {
            gridFocusButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gridFocusButton.requestFocus();
                }
            }, 1000L);
            gridFocusButton.setNextFocusRightId(R.id.buy_button);
        } else {
            askMicButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    askMicButton.requestFocus();
                }
            }, 1000L);
        }
    }

    /**
     * Reads the chat-room mic queue so mics that were already connected before we arrived get
     * tiles; failures are ignored.
     */
    private void fetchMicQueue() {
        NIMClient.getService(ChatRoomService.class).fetchQueue(roomId)
                .setCallback(new RequestCallback<List<Entry<String, String>>>() {
                    @Override
                    public void onSuccess(List<Entry<String, String>> param) {
                        updateConnectedMics(param);
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
    }

    final void startPreview() {
        joinRoom(videoEnabled);
    }

    /**
     * The camera capturer is created and attached once, then reused on later joins; the session
     * parameters are set on every call.
     */
    private void configureRtc() {
        AVChatManager.getInstance().enableRtc();
        if (cameraCapturer == null) {
            cameraCapturer = AVChatVideoCapturerFactory.createCameraCapturer();
            AVChatManager.getInstance().setupVideoCapturer(cameraCapturer);
        }
        AVChatParameters parameters = new AVChatParameters();
        parameters.setBoolean(AVChatParameters.KEY_SESSION_LIVE_MODE, true);
        parameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);
        parameters.setInteger(AVChatParameters.KEY_VIDEO_FIXED_CROP_RATIO, 1);
        parameters.setInteger(AVChatParameters.KEY_DEVICE_DEFAULT_ROTATION, 0);
        parameters.setInteger(AVChatParameters.KEY_VIDEO_CAPTURE_ORIENTATION, 1);
        parameters.setBoolean(AVChatParameters.KEY_VIDEO_ROTATE_IN_RENDING, false);
        AVChatManager.getInstance().setParameters(parameters);
    }

    /**
     * Resets the player and detaches its listener before dropping the reference.
     */
    final void releasePlayer() {
        if (videoPlayer != null) {
            videoPlayer.resetVideo();
            videoPlayer.setListenerNull();
        }
        videoPlayer = null;
    }

    /**
     * Leaves the channel, clears the tiles, tells the teacher the hand is down and restores the
     * raise-hand button. The button becomes clickable again only after 3500 ms.
     */
    final void resetAfterMicLeft() {
        isMeOnMic = false;
        MicHelper.getInstance().leaveChannel(videoEnabled, liveType == LiveType.VIDEO_TYPE, meetingName);
        resetGrid();
        sendAckHandUpMessage();
        askMicButton.setBackgroundResource(R.drawable.mic_up_button);
        askMicButton.setTag(null);
        timerText.setVisibility(View.INVISIBLE);
        statusText.setText(getResources().getString(R.string.ask_join_stage));
        askMicButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                askMicButton.setClickable(true);
            }
        }, 3500L);
        counterHelper.stop();
        callEstablished = false;
    }

    /**
     * Withdraws a raised hand and sends the cancel message. It cancels waitTimer, so a hand must
     * have been raised first to create it; it is reached from the timer's expiry, a second press,
     * a teacher refusal or a failed ask message.
     */
    final void resetMicState() {
        askMicButton.setBackgroundResource(R.drawable.mic_up_button);
        askMicButton.setTag(null);
        timerText.setVisibility(View.INVISIBLE);
        statusText.setText(getResources().getString(R.string.ask_join_stage));
        counterHelper.stop();
        waitTimer.cancel();
        sendCancelAskMessage();
    }

    /**
     * Every exit path that does not finish the activity itself goes through the live listener.
     */
    private void exitClassroom() {
        liveListener.onFinish();
    }

    public static boolean hasCamera() {
        return CameraUtil.hasFrontCamera() || CameraUtil.hasBackCamera();
    }

    @Override
    public void onAudioDeviceChanged(int device) {
        String text = "[音视频]:onAudioDeviceChanged(device=" + device + ")";
        AppLog.d(text);
        Log.e(TAG, text);
    }

    @Override
    public void onAudioMixingEvent(int event) {

    }

    @Override
    public void onFirstVideoFrameAvailable(String user) {

    }

    @Override
    public void onAudioRecordingCompletion(String filePath) {

    }

    @Override
    public void onVideoFpsReported(String account, int fps) {

    }

    @Override
    public void onAVRecordingCompletion(String account, String filePath) {

    }

    @Override
    public void onSessionStats(AVChatSessionStats sessionStats) {

    }

    @Override
    public void onLowStorageSpaceWarning(long availableSize) {

    }

    @Override
    public boolean onAudioFrameFilter(AVChatAudioFrame avChatAudioFrame) {
        return true;
    }

    /**
     * Stores the remote frame size; the creator check that follows has no body.
     */
    @Override
    public void onVideoFrameResolutionChanged(String account, int width, int height, int rotate) {
        String text = "[音视频]:onVideoFrameResolutionChanged(user=" + account + ", width=" + width + ","
                + "height=" + height + ",rotate=" + rotate;
        AppLog.d(text);
        Log.e(TAG, text);
        videoWidth = width;
        videoHeight = height;
        if (account.equals(chatRoomInfo.getCreator())) {

        }
    }

    /**
     * Turns the audience role off once the call is up and records that it is established.
     */
    @Override
    public void onCallEstablished() {
        LogUtil.d(TAG, "audience onCallEstablished");
        AVChatManager.getInstance().enableAudienceRole(false);
        callEstablished = true;
    }

    @Override
    public void onConnectionTypeChanged(int type) {

    }

    @Override
    public void onError() {
        LogUtil.d(TAG, "on error, show finish layout");
    }

    /**
     * Teardown mirrors setup: timers are stopped, the dialog dismissed, EventBus and the receiver
     * unregistered, handler callbacks dropped, the player reset, the filter disposed, and AV state
     * observation turned off.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (counterHelper != null) {
            counterHelper.stop();
            counterHelper = null;
        }
        if (waitTimer != null) {
            waitTimer.cancel();
            waitTimer = null;
        }
        if (visitorTimer != null) {
            visitorTimer.cancel();
            visitorTimer = null;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        EventBus.getDefault().unregister(this);
        activity.unregisterReceiver(eventReceiver);
        eventReceiver = null;
        handler.removeCallbacksAndMessages(null);
        if (videoPlayer != null) {
            videoPlayer.resetVideo();
        }
        if (gpuFilter != null) {
            gpuFilter.dispose();
        }
        observeCallState(false);
    }

    /**
     * On the first rendered frame, or info code 10002, while the lesson is not offline: mark
     * online, hide the preparing text and load the existing mics.
     */
    @Override
    public void onInfo(NELivePlayer neLivePlayer, int what, int extra) {
        if ((what == NELivePlayer.NELP_FIRST_VIDEO_RENDERED || what == 10002) && liveType != LiveType.NOT_ONLINE) {
            LogUtil.d(TAG, "on info NELP_FIRST_VIDEO_RENDERED, hide preparedText");
            isOnline = true;
            hidePreparedText();
            fetchMicQueue();
        }
    }

    /**
     * Same effect as the first-frame info, triggered when preparation finishes.
     */
    @Override
    public void onPrepared() {
        LogUtil.d(TAG, "on prepared, hide preparedText");
        if (liveType != LiveType.NOT_ONLINE) {
            isOnline = true;
            hidePreparedText();
            fetchMicQueue();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The creator's join labels the header tile and moves focus to the ask button; anyone else
     * gets a student tile.
     */
    @Override
    public void onUserJoined(String uid) {
        if (uid.equals(chatRoomInfo.getCreator())) {
            String text = "[音视频]:(老师加入, account=" + uid + ",roomId=" + roomId + ",channelName" + meetingName + ",channelId=" + channelId + ")";
            AppLog.d(text);
            Log.e(TAG, text);
            gridAdapter.setHeaderName(uid);
            askMicButton.requestFocus();
        } else {
            String text = "[音视频]:(学生加入, account=" + uid + ",roomId=" + roomId + ",channelName" + meetingName + ",channelId=" + channelId + ")";
            AppLog.d(text);
            Log.e(TAG, text);
            addStudentView(uid);
        }
    }

    /**
     * Logs only when the width changes and returns false for every frame.
     */
    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame avChatVideoFrame, boolean mirror) {
        int width = avChatVideoFrame.width;
        int height = avChatVideoFrame.height;
        if (width != videoWidth) {
            videoWidth = width;
            videoHeight = height;
            String text = "[音视频]:onVideoFrameFilter(width=" + avChatVideoFrame.width + ", height=" + avChatVideoFrame.height;
            AppLog.d(text);
            Log.e(TAG, text);
        }
        return false;
    }

    private void onMicOn() {

    }

    private void onMicOff() {

    }

    /**
     * Called after a successful join: marks us as on the mic and adds our own tile.
     */
    private void onSelfOnMic(String uid) {
        isMeOnMic = true;
        addSpeakerView(uid);
    }

    private void observeCallState(boolean register) {
        AVChatManager.getInstance().observeAVChatState(this, register);
    }

    /**
     * In grid mode EQUAL_HORIZION sets one column per tile after the add: with only the stream
     * tile the span becomes 2. The two quarter modes keep 2 columns. The camera gets autofocus,
     * and non-grid lessons use the side list instead.
     */
    private void addSpeakerView(String uid) {
        if (classType == 0) {
            if (divideModel == LiveNeteaseAdapter$DivedeModel.EQUAL_HORIZION) {
                gridRecycler.setLayoutManager(new GridLayoutManager(activity, gridAdapter.getItemCount() + 1));
            } else if (divideModel == LiveNeteaseAdapter$DivedeModel.QUARTER) {
                if (((GridLayoutManager) gridRecycler.getLayoutManager()).getSpanCount() != 2) {
                    gridRecycler.setLayoutManager(new GridLayoutManager(activity, 2));
                }
            } else if (divideModel == LiveNeteaseAdapter$DivedeModel.EQUAL_HORIZION_THEN_QUARTER
                    && ((GridLayoutManager) gridRecycler.getLayoutManager()).getSpanCount() != 2) {
                gridRecycler.setLayoutManager(new GridLayoutManager(activity, 2));
            }
            gridAdapter.addItem(new LiveNeteaseItem(uid, true));
            if (cameraCapturer != null) {
                cameraCapturer.setAutoFocus(true);
            }
            gridRecycler.clearFocus();
            gridRecycler.setFocusable(false);
        } else {
            sideAdapter.addItem(new LiveNeteaseItem(uid, true));
        }
        askMicButton.requestFocus();
    }

    /**
     * Same layout rules as addSpeakerView, except that EQUAL_HORIZION always sets 2 columns here.
     */
    private void addStudentView(String uid) {
        if (classType == 0) {
            if (divideModel == LiveNeteaseAdapter$DivedeModel.EQUAL_HORIZION) {
                gridRecycler.setLayoutManager(new GridLayoutManager(activity, 2));
            } else if (divideModel == LiveNeteaseAdapter$DivedeModel.QUARTER) {
                if (((GridLayoutManager) gridRecycler.getLayoutManager()).getSpanCount() != 2) {
                    gridRecycler.setLayoutManager(new GridLayoutManager(activity, 2));
                }
            } else if (divideModel == LiveNeteaseAdapter$DivedeModel.EQUAL_HORIZION_THEN_QUARTER
                    && ((GridLayoutManager) gridRecycler.getLayoutManager()).getSpanCount() != 2) {
                gridRecycler.setLayoutManager(new GridLayoutManager(activity, 2));
            }
            gridAdapter.addItem(new LiveNeteaseItem(uid));
            gridRecycler.clearFocus();
            gridRecycler.setFocusable(false);
        } else {
            sideAdapter.addItem(new LiveNeteaseItem(uid));
        }
        askMicButton.requestFocus();
    }

    /**
     * The span is computed before removal. With the stream tile plus two others, count is 2, so
     * the two remaining tiles share 2 columns, and the span never drops below 1. Ids not in the
     * grid are ignored.
     */
    final void removeUserView(String uid) {
        if (classType == 0) {
            if (gridAdapter.containsItem(uid)) {
                int count = gridAdapter.getItemCount() - 1; // minus the header item
                if (count <= 0) {
                    count = 1;
                }

                if (divideModel == LiveNeteaseAdapter$DivedeModel.EQUAL_HORIZION) {
                    gridRecycler.setLayoutManager(new GridLayoutManager(activity, count));
                } else if (divideModel == LiveNeteaseAdapter$DivedeModel.QUARTER) {
                    if (((GridLayoutManager) gridRecycler.getLayoutManager()).getSpanCount() != 2) {
                        gridRecycler.setLayoutManager(new GridLayoutManager(activity, 2));
                    }
                } else if (divideModel == LiveNeteaseAdapter$DivedeModel.EQUAL_HORIZION_THEN_QUARTER
                        && ((GridLayoutManager) gridRecycler.getLayoutManager()).getSpanCount() != 2) {
                    gridRecycler.setLayoutManager(new GridLayoutManager(activity, 2));
                }
                gridAdapter.removeItem(uid);
            }
        } else {
            sideAdapter.removeItem(uid);
        }
    }

    /**
     * Hides the loading bar once any remote video frame is drawn.
     */
    @Override
    public void onFirstVideoFrameRendered(String user) {
        loadingBar.setVisibility(View.GONE);
        String text = "[音视频]:onFirstVideoFrameRendered(user=" + user + ")";
        AppLog.d(text);
        Log.e(TAG, text);
    }

    /**
     * A successful join (code 200) in an audio lesson routes sound to the speaker.
     */
    @Override
    public void onJoinedChannel(int code, String audioFile, String videoFile) {
        if (code == 200 && liveType == LiveType.AUDIO_TYPE) {
            AVChatManager.getInstance().setSpeaker(true);
        }
    }

    @Override
    public void onLeaveChannel() {

    }

    @Override
    public void onLiveEvent(int event) {

    }

    @Override
    public void onReportSpeaker(Map<String, Integer> map, int mixedEnergy) {

    }

    @Override
    public void onTakeSnapshotResult(String account, boolean success, String file) {

    }

    @Override
    public void onDeviceEvent(int error, String desc) {
        String text = "[音视频]:onDeviceEvent(account=" + error + ", desc=" + desc;
        AppLog.d(text);
        Log.e(TAG, text);
    }

    @Override
    public void onProtocolIncompatible(int reason) {

    }

    @Override
    public void onDisconnectServer() {

    }

    /**
     * Called by the SDK; the icon update goes to the UI thread because it changes views and may
     * show the warning dialog. Per the log text, 0 to 3 with lower meaning better.
     */
    @Override
    public void onNetworkQuality(String s, final int value, AVChatNetworkStats networkStats) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateStateIcons(value);
            }
        });
        String text = "[音视频]:网络onNetworkQuality(account=" + s + ", value=" + value + ") , 0~3 ,the less the better;";
        AppLog.d(text);
        Log.e(TAG, text);
    }
}

/*
 * Runs one live-classroom screen that combines a media channel from the Agora RTC engine with a
 * separate signalling channel. initView reads the class and room info from the arguments and sets
 * up either the call controls or the visitor trial UI. Startup begins when onTextMessage receives
 * the camera permission: it logs into signalling, configures the engine, registers this fragment
 * for engine events and builds the two tile lists. Engine callbacks then add and remove video
 * tiles and SurfaceViews, which are tracked in itemMap and surfaceMap, and signalling messages
 * drive the call, mute, kick-out and layout-switch state. teacherView decides whether non-speaker
 * tiles live in the main list or the right list, and most handlers move to the UI thread with
 * runOnUiThread before they touch views.
 */
package com.talretix.tv.ui.live.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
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

import com.talretix.tv.R;
import com.talretix.tv.util.ToastUtils;
import com.talretix.tv.app.App;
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
import com.talretix.tv.ui.live.adapter.AgoraAdapter;
import com.talretix.tv.ui.live.adapter.AgoraAdapter.AgoraItem;
import com.talretix.tv.ui.live.dialog.CommonDialog;
import com.talretix.tv.ui.live.dialog.MuteDialogFragment;
import com.talretix.tv.util.LogUtils;
import com.talretix.tv.util.TimerHandler;
import com.talretix.tv.widget.RadarLayout;
import com.sydaren.Utils;
import com.sydaren.model.AGEventHandler;
import com.sydaren.model.ConstantApp;
import com.sydaren.model.StringMessage;
import com.sydaren.propeller.ui.MuteControl;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements LivingNumContract.View2 so the presenter can report audience numbers through
 * onLivingNum, and AGEventHandler so engine events arrive here once onTextMessage registers it;
 * releaseResources removes that registration again.
 */
public class LiveAgoraFragment1_13 extends BaseAgoraFragment1_13 implements LivingNumContract.View2, AGEventHandler {


    /**
     * Shared by the kick-out dialog and the poor-network dialog, so whichever was created last is
     * the one onDestroy dismisses.
     */
    private CommonDialog alertDialog;
    /**
     * Set at the end of onShowHide to true while the top bar is hidden. showLocalPreview and
     * showRemoteVideo read it to decide whether a new non-teacher surface starts visible.
     */
    private boolean videoHidden;
    /**
     * True from the moment an ask is sent, or a call connects, until it is declined, times out or
     * hangs up; isCalling exposes it.
     */
    private boolean calling;
    /**
     * Set while the poor-network dialog is showing, so a second one is not stacked on it; the
     * dialog's onDismiss clears it.
     */
    private boolean poorNetworkWarned;
    /**
     * Counts reports of the worst tx quality; checkPoorNetwork resets it to 0 each time it reaches
     * 10.
     */
    private int poorNetworkCount;

    private boolean callTimedOut;
    /**
     * The 20 s ask countdown from startCallCountdown. showCallConnected, resetCallUi, onCall's
     * hang-up branch and onDestroy cancel it, so its onFinish only runs when no answer came.
     */
    private CountDownTimer callTimer;
    private long lastRxTime;
    private long lastTxTime;
    /**
     * Trial countdown for users without permission on a paid class; when it finishes, it shows a
     * toast and leaves through callback.onExit.
     */
    private CountDownTimer visitorTimer;

    @BindView(R.id.btn_buy_class)
    Button btn_buy_class;
    @BindView(R.id.btn_call)
    Button btn_call;
    @BindView(R.id.btn_hide)
    Button btn_hide;
    @BindView(R.id.btn_pickup)
    Button btn_pickup;
    @BindView(R.id.btn_refuse)
    Button btn_refuse;
    @BindView(R.id.btn_video)
    Button btn_video;


    @BindView(R.id.ll_call_from_teacher)
    LinearLayout ll_call_from_teacher;
    /**
     * Shows the rx quality icon; mUpByteCounts below shows the tx icon. updateNetworkQuality sets
     * both.
     */
    @BindView(R.id.mDownByteCounts)
    ImageView mDownByteCounts;
    @BindView(R.id.mUpByteCounts)
    ImageView mUpByteCounts;
    /**
     * Loading overlay, hidden once onUserJoined sees the teacher's uid.
     */
    @BindView(R.id.progressbar)
    RelativeLayout progressbar;

    @BindView(R.id.radarlayout)
    RadarLayout radarlayout;
    /**
     * Horizontal list that holds speakerItem at position 0, plus the other tiles while teacherView
     * is true.
     */
    @BindView(R.id.recyclerMain)
    RecyclerView recyclerMain;
    /**
     * Vertical side list that holds the non-speaker tiles while teacherView is false;
     * setupRecyclers sizes it.
     */
    @BindView(R.id.recyclerRight)
    RecyclerView recyclerRight;

    @BindView(R.id.rl_buy_class)
    RelativeLayout rl_buy_class;

    /*老师静音的时候显示*/
    @BindView(R.id.rl_teacher_muted)
    MuteControl rl_teacher_muted;

    @BindView(R.id.rl_topbar)
    RelativeLayout rl_topbar;
    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.tv_hide)
    TextView tv_hide;


    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_stuCount)
    TextView tv_stuCount;
    @BindView(R.id.tv_teacher)
    TextView tv_teacher;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Both adapters stay null until setupRecyclers runs from onTextMessage, so every tile and mute
     * update relies on that startup having happened.
     */
    AgoraAdapter mainAdapter;
    AgoraAdapter rightAdapter;
    /**
     * Blinks tv_status while a call is connected; showCallConnected starts it, and resetCallUi and
     * onDestroy stop it.
     */
    private TimerHandler statusBlinker;
    /**
     * Non-speaker tiles keyed by uid; a second tile with the same uid replaces the first.
     * enterTeacherView and exitTeacherView move the whole map between the two adapters.
     */
    HashMap<Integer, AgoraItem> itemMap = new HashMap<>();
    /**
     * Last audio mute flag per uid reported by onUserMuteAudio. isUserMuted reads it when a tile
     * is built, so a tile created after the mute event still starts in the right state.
     */
    HashMap<Integer, Boolean> muteMap = new HashMap<>();
    Bundle args;
    View rootView;
    JiaZhangKeBiaoListBean classInfo;
    LiveRoomInfo roomInfo;
    /**
     * Renderer per uid, keyed by the uid's decimal string; onShowHide and the view switches parse
     * keys back with Integer.valueOf. The containsKey checks stop a second renderer from being
     * made for the same uid.
     */
    private HashMap<String, SurfaceView> surfaceMap = new HashMap<>();
    private int mainHeight;
    /**
     * Created in initHandler. It carries the incoming-call timeout and the 1 s delayed video
     * changes, and onDestroy clears every pending message and callback on it.
     */
    private Handler uiHandler;
    /**
     * 本部是否全屏显示老师。
     */
    private boolean teacherView = false;
    /**
     * Polls the signalling channel's user count every 2 s once onChannelReady runs;
     * releaseResources and onDestroy cancel it.
     */
    Timer userNumTimer;
    /**
     * Tile for the uid that isLocalUid matches, set by addStreamItem or showRemoteVideo. The mute
     * handlers skip tile updates while it is null.
     */
    AgoraAdapter.AgoraItem speakerItem;
    /**
     * 声网自带质量评级，越低越好
     */
    private int txQuality = 1;
    /**
     * Both qualities start at 1, which updateNetworkQuality maps to signalIcons[0].
     */
    private int rxQuality = 1;
    /**
     * Message code for uiHandler: handling it posts timeoutTask 20 s later, so the incoming-call
     * panel fades after that time if it is not answered.
     */
    private int msgCallTimeout = 100;//呼叫来电超时标识

    protected LivingNumPresenter presenter;
    /**
     * The index - 1 last sent to the presenter, starting at -1. An incoming index of 0 also gives
     * -1, matches, and starts no polling.
     */
    private int lastPosition = -1;
    /**
     * Repeats the audience-count request every 60 s for the current index; onUserCountChanged
     * replaces it and onDestroyView cancels it.
     */
    Timer queryTimer;

    /**
     * Indexed by quality - 1, so quality 1 shows icon_sign_5 and quality 6 shows icon_sign_0. Any
     * value outside 1..6 throws, and updateNetworkQuality catches it.
     */
    int[] signalIcons = {
            R.drawable.icon_sign_5,
            R.drawable.icon_sign_4,
            R.drawable.icon_sign_3,
            R.drawable.icon_sign_2,
            R.drawable.icon_sign_1,
            R.drawable.icon_sign_0
    };

    /**
     * Runs 20 s after msgCallTimeout is handled. It sets the incoming-call panel's alpha to 0,
     * which is the state onPickup and onResuse test, and takes focus off both buttons.
     */
    Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            ll_call_from_teacher.animate().alpha(0).start();
            btn_pickup.setFocusable(false);
            btn_refuse.setFocusable(false);
            Utils.showToast(activity, "未接听老师呼叫");
        }
    };

    /**
     * Has an empty onReceive; onDestroy drops the reference.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * The bundle must hold EXTRA_CHANNEL_LIVE_INFO and EXTRA_CHANNEL_LIVE_ROOM_INFO, because
     * initHandler casts both and dereferences them.
     */
    public static LiveAgoraFragment1_13 newInstance(Bundle bun) {
        LiveAgoraFragment1_13 f = new LiveAgoraFragment1_13();
        f.setArguments(bun);
        return f;
    }

    /**
     * calling is set when the request is sent, before any answer. Answers, timeouts and hang-ups
     * reset it, and the 20 s countdown runs until onCallAnswer or showCallConnected cancels it.
     */
    @OnClick
    public void onCall() {
        // Hang-up branch: onRemoteUserLeft resets the call UI and sends the hang-up ack; the flag
        // and the countdown are then cleared here so onFinish cannot also fire a cancel.
        if (isCalling()) {
            onRemoteUserLeft();
            calling = false;
            if (callTimer != null) {
                callTimer.cancel();
            }
            tv_status.setVisibility(View.INVISIBLE);
        } else {
            // Ask branch: onChannelLeft starts the preview and sends the ask before the countdown
            // and the hang-up button appear; calling becomes true only after all of that.
            onChannelLeft();
            startCallCountdown();
            tv_status.setVisibility(View.VISIBLE);
            tv_call.setText(getResources().getString(R.string.hang_up));
            btn_call.setBackgroundResource(R.drawable.icon_handup);
            calling = true;
        }
    }

    @OnClick
    public void onPickup() {
        // Alpha other than 0 means the incoming-call panel is showing; the panel fades through
        // animate, so a panel that is still fading counts as shown.
        if (ll_call_from_teacher.getAlpha() != 0) {
            // Both the message and the task are removed because the timeout runs in two stages:
            // the message is handled first, and only then is timeoutTask posted.
            uiHandler.removeMessages(msgCallTimeout);
            uiHandler.removeCallbacks(timeoutTask);
            sendAckInvite(true);
            // ownerId is this user's account, so the preview that opens is this user's own.
            showCallConnected(ownerId);
            ll_call_from_teacher.animate().alpha(0).start();
            btn_pickup.setFocusable(false);
            btn_refuse.setFocusable(false);
        }
    }

    /**
     * Declines an incoming teacher call. It follows the same guard and cleanup as onPickup, also
     * makes pickup unclickable, and sends a false ack.
     */
    @OnClick
    public void onResuse() {
        if (ll_call_from_teacher.getAlpha() != 0) {
            uiHandler.removeMessages(msgCallTimeout);
            uiHandler.removeCallbacks(timeoutTask);
            Utils.showToast(activity, "已拒绝老师来电");
            ll_call_from_teacher.animate().alpha(0).start();
            btn_pickup.setClickable(false);
            btn_pickup.setFocusable(false);
            btn_refuse.setFocusable(false);
            sendAckInvite(false);
        }
    }

    /**
     * Scales the focused button to 110% and shows the label that belongs to it; rootView is null
     * before onCreateView, so the method exits early then.
     */
    @OnFocusChange
    public void onFocusChange(View v, boolean hasFocus) {

        try {
            if (rootView == null) {
                return;
            }
            if (hasFocus) {
                v.animate().scaleX(1.1f).scaleY(1.1f).start();
            } else {
                v.animate().scaleX(1f).scaleY(1f).start();
            }

            int visibility = hasFocus ? View.VISIBLE : View.INVISIBLE;
            switch (v.getId()) {
                case R.id.btn_pickup:
                    rootView.findViewById(R.id.tv_pickup).setVisibility(visibility);
                    break;
                case R.id.btn_refuse:
                    rootView.findViewById(R.id.tv_refuse).setVisibility(visibility);
                    break;
                case R.id.btn_video:
                    rootView.findViewById(R.id.tv_play).setVisibility(visibility);
                    break;
                case R.id.btn_call:
                    rootView.findViewById(R.id.tv_call).setVisibility(visibility);
                    break;
                case R.id.btn_hide:
                    rootView.findViewById(R.id.tv_hide).setVisibility(visibility);
                    break;
            }
            // The label visibility changes above need a new layout pass before they show.
            v.getParent().requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ticks every 500 ms across 20 s. tick starts at -2 and the text changes at 0, 2, 4 and 6
     * before tick goes back to -2, so each of the four stages of waiting text stays for 1 s and a
     * full cycle takes 8 ticks, or 4 s.
     */
    private void startCallCountdown() {
        final String waitingText = getResources().getString(R.string.call_waiting);
        callTimer = new CountDownTimer(20000, 500) {
            int tick = -2;
            String label;

            @Override
            public void onTick(long l) {
                // The timer can outlive the fragment's attachment, and getResources and the views
                // must not be used after detach.
                if (!isAdded())
                    return;
                tick += 1;
                if (tick == 0) {
                    label = waitingText;
                    tv_status.setText(label);
                } else if (tick == 2) {
                    label = waitingText + ".";
                    tv_status.setText(label);
                } else if (tick == 4) {
                    label = waitingText + "..";
                    tv_status.setText(label);
                } else if (tick == 6) {
                    label = waitingText + "...";
                    tv_status.setText(label);
                    tick = -2;
                }
            }

            @Override
            public void onFinish() {
                if (!isAdded()) {
                    return;
                }
                // No answer came within 20 s: clear the call state, tell the other side the ask is
                // cancelled, put back the ask button, and show the busy dialog for 3 s.
                callTimedOut = true;
                calling = false;
                //call timeout
                try {
                    sendCancelAsk();
                    tv_status.setText("");
                    btn_call.setBackgroundResource(R.drawable.icon_ask2);
                    tv_call.setText(getResources().getString(R.string.ask));
                    AutoDismissSupportDialog.newInstance(getResources().getString(R.string.teacher_is_busying)).showDialog(getChildFragmentManager(), 3000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        callTimer.start();
    }

    /**
     * Toggles the top bar. doShow is worked out again after the toggle, so it ends up meaning "bar
     * now hidden". SurfaceViews draw in their own layer, so hiding the list alone would leave
     * their video on screen; each non-teacher surface also has its Z-order lowered and is set to
     * GONE.
     */
    @OnClick
    public void onShowHide(View v) {
        boolean doShow = rl_topbar.getVisibility() == View.VISIBLE;
        int newValue = doShow ? View.INVISIBLE : View.VISIBLE;
        rl_topbar.setVisibility(newValue);
        doShow = rl_topbar.getVisibility() != View.VISIBLE;
        // In teacher view the non-teacher tiles sit in the main list, so they stay shown even when
        // the bar is hidden.
        if (doShow && !teacherView) {
            recyclerRight.setVisibility(View.GONE);
            for (Map.Entry<String, SurfaceView> entry : surfaceMap.entrySet()) {
                int uid = Integer.valueOf(entry.getKey());
                SurfaceView surface = entry.getValue();
                boolean isTeacher = isPeerUid(uid);
                if (!isTeacher) {
                    surface.setZOrderOnTop(false);
                    surface.setZOrderMediaOverlay(false);
                    surface.setVisibility(View.GONE);
                }
            }
        } else {
            recyclerRight.setVisibility(View.VISIBLE);
            for (Map.Entry<String, SurfaceView> entry : surfaceMap.entrySet()) {
                int uid = Integer.valueOf(entry.getKey());
                SurfaceView surface = entry.getValue();
                boolean isTeacher = isPeerUid(uid);
                if (!isTeacher) {
                    surface.setZOrderOnTop(true);
                    surface.setZOrderMediaOverlay(true);
                    surface.setVisibility(View.VISIBLE);
                }
            }
        }
        videoHidden = doShow;
        // The view keeps a 0/1 state in a tag keyed by its own id, and null counts as 0. On the
        // first press it is 0, so the label becomes show, the show icon is used, and the tag
        // becomes 1.
        int curState = (v.getTag(v.getId()) == null ? 0 : (int) v.getTag(v.getId()));
        TextView tv = (TextView) rootView.findViewById(R.id.tv_hide);
        tv.setText(curState == 0 ? getResources().getString(R.string.show) : getResources().getString(R.string.hide));
        v.setBackgroundResource((curState == 0 ? R.drawable.icon_show2 : R.drawable.icon_hide2));
        curState = (curState == 0 ? 1 : 0);
        v.setTag(v.getId(), curState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Stops every timer, handler message and dialog that could call back into the fragment after
     * it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        uiHandler.removeCallbacksAndMessages(null);
        receiver = null;
        if (statusBlinker != null) {
            statusBlinker.stop();
            statusBlinker = null;
        }
        if (callTimer != null) {
            callTimer.cancel();
            callTimer = null;
        }
        if (visitorTimer != null) {
            visitorTimer.cancel();
            visitorTimer = null;
        }

        if (userNumTimer != null) {
            userNumTimer.cancel();
            userNumTimer = null;
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * Builds the dependency graph with this fragment as the holder; onCreateView injects it, so
     * presenter is set before onViewCreated attaches it.
     */
    protected FragmentInjector createComponent() {
        return FragmentComponent.builder()
                .appComponent(App.getAppComponent())
                .holder(createModule())
                .build();
    }

    protected FragmentHolder createModule() {
        return new FragmentHolder(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        createComponent().inject(this);
        rootView = inflater.inflate(R.layout.fragment_live_agora_1_13, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The view is attached to the presenter before the base class's onViewCreated runs.
        presenter.attachView(this);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Cancelling queryTimer here stops the presenter polls that would otherwise carry on after
     * detachView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        if (queryTimer != null) {
            queryTimer.cancel();
        }
    }

    /**
     * initHandler must run first, because setupPurchaseUi reads classInfo and args, which
     * initHandler fills in.
     */
    @Override
    protected void initView() {
        initHandler();
        setupPurchaseUi();
    }

    private void initHandler() {
        // Handler() binds to the looper of the thread that creates it.
        uiHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == msgCallTimeout) {
                    postDelayed(timeoutTask, 20000);
                }
            }
        };

        activity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        if (getArguments() != null) {
            args = getArguments();
        }
        classInfo = (JiaZhangKeBiaoListBean) args.getSerializable("EXTRA_CHANNEL_LIVE_INFO");
        roomInfo = (LiveRoomInfo) args.getSerializable("EXTRA_CHANNEL_LIVE_ROOM_INFO");

        channelName = roomInfo.getLiveChannelName();
        appKey = roomInfo.getLiveAppKey();
        appId = roomInfo.getLiveAppId();
        args.getString("xdL_encr_key_");
        args.getString("tOK_edsx_Mode");
        // The local account is the cached user id with the character 0 appended, so id 123 becomes
        // "1230". onChannelJoined later parses it with Integer.valueOf, so the result must fit in
        // an int.
        localAccount = App.getCachedUser().getUserId() + "0";
        ownerId = localAccount;

        liveId = classInfo.getErpDaKeBiaoKeCiUuid();

        String className = classInfo.getBanJiMingCheng() + "-" + classInfo.getKeChengMingCheng();
        String teacher = classInfo.getLaoShiXingMing();
        // peerUid is the teacher's id, and remoteAccount is its string form, which the signalling
        // messages' ruakoId values are compared against.
        peerUid = classInfo.getLaoShiLanvoVexId();
        remoteAccount = String.valueOf(peerUid);
        tv_title.setText(className);
        tv_teacher.setText(teacher);

        // Alpha 0 marks the incoming-call panel as hidden; the pickup and refuse handlers only act
        // once alpha is non-zero.
        ll_call_from_teacher.setAlpha(0);
        btn_pickup.setFocusable(false);
        btn_refuse.setFocusable(false);
        statusBlinker = new TimerHandler(tv_status);
    }

    /**
     * Three cases. With permission 1 the call label shows. Without it and with a price of 0, the
     * buy panel and call button are hidden and focus goes to the hide button. Without it and with
     * a non-zero price, a buy button and the visitor trial timer are added.
     */
    private void setupPurchaseUi() {
        if(classInfo.getIsHaveQuanXian() != 1) {
            if (classInfo != null) {
                if (classInfo.getKeChengShouJia() == 0) {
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
                        public void onClick(View v) {
                            if (activity != null) {
                                ((LiveRoomActivity2) activity).showBuyDialog();
                            }
                        }
                    });
                    // Bundle.getInt returns 0 for a missing key, in which case the trial timer
                    // finishes almost at once.
                    final int visitorTime = args.getInt("EXTRA_VISITOR_LIMIT_TIME");
                    visitorTimer = new CountDownTimer(visitorTime, 1000) {
                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {
                            if (!isAdded())
                                return;
                            ToastUtils.show2("您已免费观看5分钟！");
                            callback.onExit();
                        }
                    };

                    visitorTimer.start();
                }
            }
        }else {
            tv_call.setVisibility(View.VISIBLE);
            tv_hide.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * The side list is 0.6 of the root height and wide enough for one 4:3 tile a third of that
     * height. For a root height of 1080 this gives a height of 648 and a width of (int)(648 *
     * 0.333) = 215, then 215 * 4 / 3 = 286. Before layout, getHeight returns 0 and both sizes
     * become 0.
     */
    private void setupRecyclers() {
        //设置右侧的recycler高度，保持为整体高度的0.6
        mainHeight = rootView.getHeight();
        int height = (int) (mainHeight * 0.6);
        int width = (int) (height * 0.333) * 4 / 3;
        recyclerRight.getLayoutParams().height = height;
        recyclerRight.getLayoutParams().width = width;
        this.mainAdapter = new AgoraAdapter(activity, 1);
        rightAdapter = new AgoraAdapter(activity, 2);

        recyclerMain.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerRight.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerMain.setAdapter(mainAdapter);
        recyclerRight.setAdapter(rightAdapter);

        // The lists never take focus, so focus stays on the control buttons.
        recyclerMain.setFocusable(false);
        recyclerRight.setFocusable(false);
        // With a change duration of 0, mute and selection updates redraw a tile at once instead of
        // cross-fading it.
        recyclerMain.getItemAnimator().setChangeDuration(0);
        recyclerRight.getItemAnimator().setChangeDuration(0);
    }


    /**
     * Order of teardown: leave the media channel, stop receiving engine events, release the
     * engine, then stop the user-count polling.
     */
    @Override
    protected void releaseResources() {
        onSessionEnded();
        getEventHandler().removeEventHandler(this);
        releaseEngine();

        if (userNumTimer != null) {
            userNumTimer.cancel();
            userNumTimer = null;
        }
    }


    /**
     * The role is kept in clientRole, and the engine is configured with a video profile read from
     * preferences; handleLocalVideo passes 1 before showing video and 2 before removing it.
     */
    @Override
    protected void onMediaStateChanged(int role) {
        clientRole = role;
        // Pre-config
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(App.getInstance());

        int profileIndex = pref.getInt("pref_profile_index", 5);
        // A stored index past the end of VIDEO_PROFILES falls back to 5. For example, 9 with 8
        // profiles becomes 5.
        if (profileIndex > ConstantApp.VIDEO_PROFILES.length - 1) {
            profileIndex = 5;
        }
        int profile = ConstantApp.VIDEO_PROFILES[profileIndex];
        getWorkerThread().configEngine(clientRole, profile);
    }

    @Override
    protected void onLoginSuccess() {
        // Signalling login is followed by a signalling channel join; onChannelJoined then joins
        // the media channel.
        signal.channelJoin(channelName);
    }

    /**
     * After leaving and logging out, the callback is cleared so no further signalling events reach
     * this fragment, and manualExit records that the exit was deliberate.
     */
    @Override
    protected void onForcedLogout() {
        signal.channelLeave(channelName);
        signal.logout();
        manualExit = true;
        signal.callbackSet(null);
    }

    @Override
    protected void onChannelJoined() {
        // ownerId is parsed as the numeric uid for the media channel.
        getWorkerThread().joinChannel(channelName, Integer.valueOf(ownerId));
    }

    @Override
    protected void onSessionEnded() {
        getWorkerThread().leaveChannel(getEngineConfig().mChannel);

        // The preview is stopped only when isLocalUid does not match the local account's number.
        if (!isLocalUid(Integer.valueOf(localAccount)))
            getWorkerThread().preview(false, null, 0);
    }

    @Override
    protected void onChannelReady() {
        // The timer is created only once, but each call to this method schedules one more 2 s task
        // on it.
        if (userNumTimer == null)
            userNumTimer = new Timer();
        userNumTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                signal.channelQueryUserNum(channelName);
            }
        }, 2000, 2000);
    }

    /**
     * Used by onCall's ask branch: the preview starts first, then the ask is sent.
     */
    @Override
    protected void onChannelLeft() {
        startPreview();
        sendLiveAsk();
    }

    @Override
    protected void onRemoteUserLeft() {
        // isCallAllowed returns true, so the hang-up path runs. The preview is reset with
        // muteStream false, which unsubscribes through handleLocalVideo, and the hang-up ack and a
        // 3 s dialog follow.
        if (isCallAllowed()) {
            resetCallUi(true, false);
            sendAckHandUp();
            AutoDismissSupportDialog.newInstance("已挂断").showDialog(getFragmentManager(), 3000);
        } else {
            resetCallUi(true, false);
            sendCancelAsk();
        }
    }

    /**
     * Only the camera permission string starts the session. After signalling login and engine
     * configuration, the fragment registers for engine events and builds the adapters that all
     * tile code relies on.
     */
    @Override
    protected void onTextMessage(String permission) {
        if ("android.permission.CAMERA".equals(permission)) {
            loginSignal(appId, channelName, ownerId, appKey);
            onMediaStateChanged(clientRole);
            getEventHandler().addEventHandler(this);
            setupRecyclers();
        }
    }

    @Override
    protected void onUserCountChanged(final int index) {
        // Polling restarts only when the index changes. It runs at once and then every 60 s with
        // index - 1, so an index of 3 calls loadLivingNum(liveId, 2).
        if (lastPosition != (index - 1)) {
            if (queryTimer != null)
                queryTimer.cancel();
            queryTimer = new Timer();
            final int index_ = index - 1;
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    presenter.loadLivingNum(liveId, index_);
                }
            };
            queryTimer.scheduleAtFixedRate(task, 0, 60000);
            lastPosition = (index - 1);
        }
    }

    @Override
    protected void onTeacherAudioMuted(StringMessage sMessage) {
        boolean mute = sMessage.getState() == 1;
        // The dialog appears only on the change from unmuted to muted. In this class 2 is used for
        // audio and 1 for video. The tile is updated only once speakerItem is set.
        if (!rl_teacher_muted.isMutedAudio() && mute) {
            MuteDialogFragment.newInstance(2).showForDuration(getFragmentManager(), 3000);
        }
        rl_teacher_muted.muteAudio(mute);
        if (speakerItem != null) {
            String uid = speakerItem.getUid() + "";
            mainAdapter.setAudioMuted(recyclerMain, uid, mute);
        }
    }

    /**
     * Works like onTeacherAudioMuted, but for video, and uses dialog type 1.
     */
    @Override
    protected void onTeacherVideoMuted(StringMessage message) {
        boolean mute = message.getState() == 1;
        if (!rl_teacher_muted.isMutedVedio() && mute) {
            MuteDialogFragment.newInstance(1).showForDuration(getFragmentManager(), 3000);
        }
        rl_teacher_muted.muteVedio(mute);
        if (speakerItem != null) {
            String uid = speakerItem.getUid() + "";
            mainAdapter.setVideoMuted(recyclerMain, uid, mute);
        }
    }

    @Override
    protected void onCallAnswer(StringMessage sMessage) {
        // ans equal to 1 means the call was accepted. Only answers whose ruakoId passes
        // isRemoteAccount are acted on, and the UI work moves to the UI thread.
        boolean ans = sMessage.getAns() == 1;
        String ruakoId = sMessage.getRuakoId();
        boolean teacher = isRemoteAccount(ruakoId);
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                //接通来电
                if (teacher) {
                    if (ans) {
                        showCallConnected(ruakoId);
                    } else {
                        //无应答
                        calling = false;
                        resetCallUi(false, false);
                        AutoDismissSupportDialog.newInstance(getResources().getString(R.string.teacher_is_busying)).showDialog(getChildFragmentManager(), 3000);
                    }
                }
            }
        });

    }

    /**
     * Marks a call as connected: blink the status, show the hang-up button, cancel the countdown
     * so its onFinish cannot send a cancel, set calling, and open a preview under the given uid.
     * onPickup passes ownerId here, and onCallAnswer passes the answering ruakoId.
     */
    private void showCallConnected(String uid) {
        statusBlinker.start();
        tv_call.setText(getResources().getString(R.string.hang_up));
        tv_status.setVisibility(View.VISIBLE);
        btn_call.setBackgroundResource(R.drawable.icon_handup);
        if (callTimer != null) {
            callTimer.cancel();
        }
        calling = true;
        showLocalPreview(uid);
    }

    @Override
    protected void onNoticeMessage(StringMessage sMessage) {
    }

    @Override
    protected void onHangUpMessage(StringMessage sMessage) {
        try {
            this.activity.runOnUiThread(new Runnable() {
                public void run() {
                    // State 1 becomes muteStream in resetCallUi, which picks
                    // handleLocalVideo(true); any other state unsubscribes the video instead.
                    final boolean fromTeacher = sMessage.getState() == 1;
                    String ruakoId = sMessage.getRuakoId();
                    boolean teacher = isRemoteAccount(ruakoId);
                    if (teacher) {
                        AutoDismissSupportDialog.newInstance("老师已结束通话").showDialog(getFragmentManager(), 3000);
                        resetCallUi(true, fromTeacher);
                        // A cancel is sent only if an ask or a call was still marked active, and
                        // calling is then cleared for all cases.
                        if (isCalling()) {
                            sendCancelAsk();
                        }
                        calling = false;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * resetPreview chooses whether handleLocalVideo runs, with muteStream as its argument. The
     * button, status, blinker and countdown are always reset, but calling is left for the caller
     * to clear.
     */
    private void resetCallUi(boolean resetPreview, boolean muteStream) {
        if (resetPreview)
            handleLocalVideo(muteStream);
        btn_call.setBackgroundResource(R.drawable.icon_ask2);
        btn_call.setTag(null);
        tv_status.setVisibility(View.INVISIBLE);
        tv_call.setText(getResources().getString(R.string.ask));
        if (statusBlinker != null)
            statusBlinker.stop();
        if (callTimer != null)
            callTimer.cancel();
    }

    @Override
    protected void onMuteAudioMessage(StringMessage sMessage) {
        // Here state 0 means muted, the opposite of BaseNeteaseFragment_.onMuteAudioMessage. The local stream is muted
        // only when the teacher sends the message, but the tile is updated for any sender.
        final boolean muted = sMessage.getState() == 0;
        final String ruakoId = sMessage.getRuakoId();
        if (isRemoteAccount(ruakoId)) {
            getWorkerThread().getRtcEngine().muteLocalAudioStream(muted);
        }
        final boolean muteFlag = muted;
        // The tile update goes to whichever list currently holds the non-speaker tiles.
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                if (teacherView) {
                    mainAdapter.setAudioMuted(recyclerMain, ruakoId, muteFlag);
                } else {
                    rightAdapter.setAudioMuted(recyclerRight, ruakoId, muteFlag);
                }
            }
        });
    }

    @Override
    protected void onMuteMeMessage(StringMessage sMessage) {
        //DO NOTHING
    }

    @Override
    protected void onKickOut(final StringMessage sMessage) {
        //被踢出
        final String ruakoId = sMessage.getRuakoId();
        // ruakoId must be numeric, or Integer.valueOf throws before anything is posted to the UI
        // thread.
        final int uid = Integer.valueOf(ruakoId);
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                // When ruakoId passes isRemoteAccount, every local and remote stream is muted and
                // a dialog is shown; the activity finishes when the dialog is dismissed or after 3
                // s, whichever comes first. Any other ruakoId only removes that uid's tile from
                // the active list.
                if (isRemoteAccount(ruakoId)) {
                    getRtcEngine().muteLocalAudioStream(true);
                    getRtcEngine().muteLocalVideoStream(true);
                    getRtcEngine().muteAllRemoteAudioStreams(true);
                    getRtcEngine().muteAllRemoteVideoStreams(true);

                    CommonDialog.Builder builder = new CommonDialog.Builder(activity)
                            .setMessage("你已被移出直播间")
                            .hideNegativeButton()
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    activity.finish();
                                }
                            });
                    alertDialog = builder.create();
                    alertDialog.show();
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (alertDialog != null && alertDialog.isShowing()) {
                                alertDialog.dismiss();
                            }
                            activity.finish();
                        }
                    }, 3000);
                } else {
                    if (teacherView) {
                        mainAdapter.removeItemByUid(uid, true);
                    } else {
                        rightAdapter.removeItemByUid(uid, false);
                    }
                }
            }
        });
    }

    @Override
    protected void onSwitchTileModel(final StringMessage sMessage) {
        String ruakoId = sMessage.getRuakoId();
        int state = sMessage.getState();
        // An empty ruakoId also counts as coming from the teacher. Both view switches test
        // teacherView first, so a repeated state does nothing.
        if (TextUtils.isEmpty(ruakoId) || isRemoteAccount(ruakoId)) {
            if (state == 0) {
                //退出老师单独视图
                exitTeacherView();
            } else {
                enterTeacherView();
            }
        }
    }

    @Override
    void onTeacherCalling(final StringMessage sMessage) {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                int state = sMessage.getState();
                String ruakoId = sMessage.getRuakoId();
                if (isRemoteAccount(ruakoId)) {
                    // State 1 shows the incoming-call panel, enables the pickup and refuse
                    // buttons, gives focus to pickup, starts the radar animation at pickup's
                    // width, and arms the 20 s timeout through msgCallTimeout.
                    if (state == 1) {
                        ll_call_from_teacher.animate().alpha(1).start();
                        btn_pickup.setClickable(true);
                        btn_refuse.setClickable(true);
                        btn_pickup.setFocusable(true);
                        btn_refuse.setFocusable(true);
                        btn_pickup.requestFocus();
                        if (!radarlayout.isRunning()) {
                            radarlayout.start(btn_pickup.getWidth(), 0.7f);
                        }
                        uiHandler.sendEmptyMessage(msgCallTimeout);
                    } else {
                        // Any other state hides the panel, stops the radar, and shows a 3 s
                        // notice.
                        ll_call_from_teacher.animate().alpha(0).start();
                        btn_pickup.setClickable(false);
                        btn_pickup.setFocusable(false);
                        btn_refuse.setFocusable(false);
                        if (radarlayout.isRunning()) {
                            radarlayout.stop();
                        }
                        AutoDismissSupportDialog.newInstance("老师已挂断呼叫").showDialog(getFragmentManager(), 3000);
                    }
                }
            }
        });
    }

    @Override
    public void onFirstLocalVideoFrame(int i, int i1, int i2) {

    }


    /**
     * The first decoded frame from a uid leads to showRemoteVideo, which posts to the UI thread on
     * its own again; earlier tiles for the same uid are reused through the surfaceMap check.
     */
    @Override
    public void onFirstRemoteVideoDecoded(final int i, int i1, int i2, int i3) {
        Log.e("LiveAgoraFragment1_13", "onFirstRemoteVideoDecoded=" + i);
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                showRemoteVideo(i);
            }
        });
    }


    @Override
    public void onJoinChannelSuccess(String s, final int i, int i1) {
        // registerEvents runs before the UI-thread hop. The runnable then records the joined uid
        // in the engine config's mUid, unless the activity is finishing or that uid already has a
        // surface; handleLocalVideo reads mUid later.
        registerEvents();
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                if (activity.isFinishing() || surfaceMap.containsKey(String.valueOf(i)))
                    return;
                boolean local = isLocalUid(i);
                Log.d("LiveAgoraFragment1_13", "onJoinChannelSuccess " + s + " " + i + " " + i1 + " " + local);
                getWorkerThread().getEngineConfig().mUid = i;
            }
        });
    }

    @Override
    public void onUserOffline(final int i, int i1) {
        Log.e("LiveAgoraFragment1_13", "onUserOffline ,uid =" + i + ",reason=" + i1);
        removeRemoteVideo(i);
    }

    /**
     * Only the teacher's join is handled here: it removes the loading overlay, moves focus to the
     * call button and adds a tile with no surface. Surfaces come later from
     * onFirstRemoteVideoDecoded.
     */
    @Override
    public void onUserJoined(final int i, int i1) {
        Log.e("LiveAgoraFragment1_13", "onUserJoined, uid=" + i + ",elapsed=" + i1);
        if (isPeerUid(i)) {
            //老师进入直播间
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressbar.setVisibility(View.GONE);
                    focusCallButton();
                    addStreamItem(i);
                }
            });
        }
    }

    private void focusCallButton() {
        // The call button is gone for visitors, so focus is only requested when it is visible and
        // not already focused.
        if (btn_call.getVisibility() == View.VISIBLE && !btn_call.hasFocus())
            btn_call.requestFocus();
    }

    @Override
    public void onLastmileQuality(int i) {

    }

    @Override
    public void onNetworkQuality(final int uid, int txQuality, int rxQuality) {
        // Only reports for the remote account's uid are kept. The fields take the new values
        // through this., because the parameters have the same names, and the icons update on the
        // UI thread.
        if (isRemoteAccount(String.valueOf(uid))) {
            lastTxTime = System.currentTimeMillis();
            this.txQuality = txQuality;
            this.rxQuality = rxQuality;
            String msg = "[Native]onNetworkQuality: uid=" + uid + ", txQuality=" + this.txQuality + ", rxQuality=" + this.rxQuality;
            LogUtils.writeLogEntry(msg);
            Log.e("LiveAgoraFragment1_13", msg);
            lastRxTime = System.currentTimeMillis();
            this.activity.runOnUiThread(new Runnable() {
                public void run() {
                    updateNetworkQuality();
                }
            });
        }
    }

    @Override
    public void onUserMuteVideo(final int i, final boolean b) {
        Log.i("LiveAgoraFragment1_13", "onUserMuteVideo,uid=" + i + ",muted=" + b);
        // wasMuted is read before the hop, so the dialog appears only when the video changes from
        // unmuted to muted. The banner and tile update only for the teacher's uid and only after
        // speakerItem exists.
        final boolean wasMuted = rl_teacher_muted.isMutedVedio();
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                if (!wasMuted && b && isPeerUid(i)) {
                    MuteDialogFragment.newInstance(1).showForDuration(getChildFragmentManager(), 3000);
                }
                if (isPeerUid(i) && speakerItem != null) {
                    rl_teacher_muted.muteVedio(b);
                    String uid = speakerItem.getUid() + "";
                    mainAdapter.setVideoMuted(recyclerMain, uid, b);
                }
            }
        });
    }

    @Override
    public void onUserMuteAudio(final int i, final boolean b) {
        // Recorded for every uid before any filtering, so tiles built later pick up the state
        // through isUserMuted.
        muteMap.put(i, b);
        Log.i("LiveAgoraFragment1_13", "onUserMuteAudio,uid=" + i + ",muted=" + b);
        final String uidStr = String.valueOf(i);
        final boolean wasMuted = rl_teacher_muted.isMutedAudio();
        if (isRemoteAccount(uidStr)) {
            //设置老师runtime扬声器状态
            getWorkerThread().getRtcEngine().muteLocalAudioStream(b);
        }
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                if (!wasMuted && b && isPeerUid(i)) {
                    MuteDialogFragment.newInstance(2).showForDuration(getChildFragmentManager(), 3000);
                }

                // When teacherView is off, a non-teacher's state goes to the side list. Otherwise
                // it goes to the main list, and for the teacher's uid the mute banner updates as
                // well.
                if (!teacherView && !isPeerUid(i)) {
                    Log.i("LiveAgoraFragment1_13", "学生静音uid=" + i);
                    rightAdapter.setAudioMuted(recyclerRight, uidStr, b);
                } else {
                    Log.i("LiveAgoraFragment1_13", "老师静音,uid=" + i);
                    mainAdapter.setAudioMutedOnce(recyclerMain, uidStr, b, true);
                    if (isPeerUid(i))
                        rl_teacher_muted.muteAudio(b);
                }
            }
        });
    }

    /**
     * These engine callbacks are accepted and ignored.
     */
    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats rtcStats) {

    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats rtcStats) {

    }

    @Override
    public void onError(int i) {

    }

    @Override
    public void onRejoinChannelSuccess(String s, int i, int i1) {

    }

    @Override
    public void onWarning(int i) {

    }

    /**
     * This matches on the absolute value against peerUid, so uid -n and n both match when n
     * equals peerUid.
     */
    private boolean isLocalUid(int uid) {
        return Math.abs(uid) == peerUid;
    }


    public boolean isCalling() {
        return calling;
    }

    /**
     * Returns true with no condition, so onRemoteUserLeft always takes its hang-up path.
     */
    public boolean isCallAllowed() {
        return true;
    }


    /**
     * uid is read before the delay. true switches to role 1 and shows that uid's video 1 s later;
     * false goes through unsubscribeRemoteVideo.
     */
    private void handleLocalVideo(boolean b) {
        final int uid = getEngineConfig().mUid;
        if (b) {
            onMediaStateChanged(1);
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showRemoteVideo(uid);
                }
            }, 1000);
        } else {
            unsubscribeRemoteVideo(uid);
        }
    }

    /**
     * Switches to role 2, then removes the uid's tile and renderer 1 s later, once the engine has
     * had time to apply the role change.
     */
    private void unsubscribeRemoteVideo(final int uid) {
        onMediaStateChanged(2);
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeRemoteVideo(uid);
            }
        }, 1000);
    }

    /**
     * Called from onUserJoined, which is already on the UI thread; in that case runOnUiThread runs
     * the runnable at once.
     */
    private void addStreamItem(final int uid) {
        final String uidStr = String.valueOf(uid);
        this.activity.runOnUiThread(new Runnable() {

            public void run() {
                // A uid equal to peerUid takes this branch. It becomes speakerItem at position
                // 0 of the main list and is kept out of itemMap, so view switches never move it.
                // Other streams get a tile in whichever list is active. Surfaces are attached
                // later by showRemoteVideo.
                if (isLocalUid(uid)) {
                    AgoraItem stream = new AgoraItem();
                    stream.setUid(uid);
                    stream.setLocal(true);
                    stream.setSurfaceView(null);
                    stream.setAudioMuted(isUserMuted(uid));
                    mainAdapter.insertItem(0, stream);
                    speakerItem = stream;
                } else {
                    AgoraItem stream = new AgoraItem();
                    stream.setUid(uid);
                    stream.setSelected(isRemoteAccount(String.valueOf(uid)));
                    stream.setSpeaking(true);
                    stream.setSurfaceView(null);
                    stream.setAudioMuted(isUserMuted(uid));
                    if (teacherView) {
                        mainAdapter.updateItem(stream, true);
                    } else {
                        rightAdapter.updateItem(stream, false);
                    }
                    addItemToMap(stream);
                }
            }
        });
    }

    /**
     * A uid that has never been reported counts as unmuted.
     */
    private boolean isUserMuted(int uid) {
        return muteMap.get(uid) == null ? false : muteMap.get(uid);
    }


    /**
     * Switches to role 1, then reuses or creates this uid's renderer and binds it as the local
     * video. Its visibility follows teacherView and videoHidden, and it is added as a selected
     * tile to the active list and to itemMap before the preview starts on it.
     */
    private void showLocalPreview(final String uid) {
        onMediaStateChanged(1);
        SurfaceView surface;
        if (!surfaceMap.containsKey(uid)) {
            surface = RtcEngine.CreateRendererView(activity.getApplicationContext());
            getRtcEngine().setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, Integer.valueOf(uid)));
            surfaceMap.put(uid, surface);
        } else {
            surface = surfaceMap.get(uid);
        }
        if (teacherView || !videoHidden) {
            surface.setZOrderOnTop(true);
            surface.setZOrderMediaOverlay(true);
            surface.setVisibility(View.VISIBLE);
        } else {
            surface.setZOrderOnTop(false);
            surface.setZOrderMediaOverlay(false);
            surface.setVisibility(View.GONE);
        }

        AgoraItem stream = new AgoraItem();
        stream.setSpeaking(true);
        stream.setSelected(true);
        stream.setUid(Integer.valueOf(uid));
        stream.setSurfaceView(surface);
        if (teacherView)
            mainAdapter.updateItem(stream, true);
        else
            rightAdapter.updateItem(stream, false);


        addItemToMap(stream);
        //open previewer
        getWorkerThread().preview(true, surface, Integer.valueOf(uid));
    }

    /**
     * Creates each uid's renderer only once, because of surfaceMap. The speaker's surface keeps a
     * low Z-order and goes to position 0 of the main list. Any other uid gets a surface whose
     * visibility follows teacherView and videoHidden, plus a tile in the active list.
     */
    private void showRemoteVideo(final int uid) {
        final String uidStr = String.valueOf(uid);

        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                if (isLocalUid(uid)) {
                    if (!surfaceMap.containsKey(uidStr)) {
                        SurfaceView surface = RtcEngine.CreateRendererView(activity.getApplicationContext());
                        surface.setZOrderOnTop(false);
                        surface.setZOrderMediaOverlay(false);
                        if (teacherView) {
                            getRtcEngine().setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));
                        } else {
                            // Outside teacher view the speaker is set up with render mode 2, the
                            // same value exitTeacherView gives setRemoteRenderMode.
                            getRtcEngine().setupRemoteVideo(new VideoCanvas(surface, 2, uid));
                        }

                        surfaceMap.put(uidStr, surface);
                        AgoraItem stream = new AgoraItem();
                        stream.setUid(uid);
                        stream.setLocal(true);
                        stream.setSurfaceView(surface);
                        stream.setAudioMuted(isUserMuted(uid));
                        mainAdapter.insertItem(0, stream);
                        speakerItem = stream;
                    }
                } else {
                    if (!surfaceMap.containsKey(uidStr)) {
                        SurfaceView surface = RtcEngine.CreateRendererView(activity.getApplicationContext());
                        surfaceMap.put(uidStr, surface);

                        if (teacherView || !videoHidden) {
                            surface.setZOrderOnTop(true);
                            surface.setZOrderMediaOverlay(true);
                            surface.setVisibility(View.VISIBLE);
                        } else {
                            surface.setZOrderOnTop(false);
                            surface.setZOrderMediaOverlay(false);
                            surface.setVisibility(View.GONE);
                        }
                        getRtcEngine().setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));

                        AgoraItem stream = new AgoraItem();
                        stream.setUid(uid);
                        stream.setSelected(isRemoteAccount(String.valueOf(uid)));
                        stream.setSpeaking(true);
                        stream.setSurfaceView(surface);
                        stream.setAudioMuted(isUserMuted(uid));
                        if (teacherView)
                            mainAdapter.updateItem(stream, true);
                        else
                            rightAdapter.updateItem(stream, false);

                        addItemToMap(stream);
                    }
                }
            }
        });
    }

    private void removeRemoteVideo(final int uid) {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                // The tile is removed from whichever list is active now; a tile left in the other
                // list stays there.
                if (teacherView)
                    mainAdapter.removeItemByUid(uid, true);
                else
                    rightAdapter.removeItemByUid(uid, false);

                final String uidStr = String.valueOf(uid);
                // itemMap is keyed by uid, so at most one entry matches. The break right after
                // remove() is what keeps this loop from throwing ConcurrentModificationException.
                // Other surfaceMap entries are dropped only when itemMap holds the uid; the
                // teacher's entry is dropped after the loop.
                for (Map.Entry<Integer, AgoraItem> entry : itemMap.entrySet()) {
                    if (entry.getValue().getUid() == uid) {
                        itemMap.remove(entry.getKey());
                        surfaceMap.remove(uidStr);
                        // Passing a null view to the engine unbinds the renderer. The account that
                        // passes isRemoteAccount is unbound as local video, and any other uid as
                        // remote video.
                        if (isRemoteAccount(String.valueOf(uid)))
                            getRtcEngine().setupLocalVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid));
                        else
                            getRtcEngine().setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid));
                        break;
                    }
                }
                if (isLocalUid(uid))
                    surfaceMap.remove(uidStr);

            }
        });
    }

    /**
     * Keyed by uid, so a later tile for the same uid replaces the earlier one.
     */
    private void addItemToMap(AgoraItem item) {
        itemMap.put(item.getUid(), item);
    }


    /**
     * Sets the teacher's render mode before the UI work, moves every itemMap tile from the side
     * list to the main list, and then sets the flag. If the bar was hidden, the non-teacher
     * surfaces become visible again, because in teacher view they show in the main list.
     */
    private void enterTeacherView() {
        if (!teacherView) {
            getRtcEngine().setRemoteRenderMode(peerUid, VideoCanvas.RENDER_MODE_HIDDEN);
            this.activity.runOnUiThread(new Runnable() {
                public void run() {

                    rightAdapter.removeItems(itemMap);
                    mainAdapter.addItems(itemMap);
                    teacherView = true;
                    if (videoHidden) {
                        recyclerRight.setVisibility(View.GONE);
                        for (Map.Entry<String, SurfaceView> entry : surfaceMap.entrySet()) {
                            int uid = Integer.valueOf(entry.getKey());
                            SurfaceView surface = entry.getValue();
                            boolean isTeacher = isPeerUid(uid);
                            if (!isTeacher) {
                                surface.setZOrderOnTop(true);
                                surface.setZOrderMediaOverlay(true);
                                surface.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Does the reverse of enterTeacherView. The tiles go back to the side list, and if the bar is
     * hidden, the non-teacher surfaces and the side list are hidden again to match onShowHide.
     */
    private void exitTeacherView() {
        if (teacherView) {
            getRtcEngine().setRemoteRenderMode(peerUid, 2);
            this.activity.runOnUiThread(new Runnable() {
                public void run() {

                    mainAdapter.removeItems(itemMap);
                    rightAdapter.addItems(itemMap);
                    teacherView = false;
                    if (videoHidden) {
                        for (Map.Entry<String, SurfaceView> entry : surfaceMap.entrySet()) {
                            int uid = Integer.valueOf(entry.getKey());
                            SurfaceView surface = entry.getValue();
                            boolean isTeacher = isPeerUid(uid);
                            if (!isTeacher) {
                                surface.setZOrderOnTop(false);
                                surface.setZOrderMediaOverlay(false);
                                surface.setVisibility(View.GONE);
                            }
                        }
                        recyclerRight.setVisibility(View.GONE);
                    }
                }
            });
        }
    }


    private void updateNetworkQuality() {

        try {
            // Quality 3 for tx and 1 for rx gives indices 2 and 0, which show icon_sign_3 and
            // icon_sign_5. An out-of-range quality throws before checkPoorNetwork runs.
            int txIndex = (txQuality - 1);
            int rxIndex = (rxQuality - 1);

            mUpByteCounts.setBackgroundResource(signalIcons[txIndex]);
            mDownByteCounts.setBackgroundResource(signalIcons[rxIndex]);

            checkPoorNetwork();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络差时计数，累计10次时弹框
     */
    private void checkPoorNetwork() {
        // Only tx quality 6 is counted. The count is never reset by better reports, so ten of
        // these reports in total, not ten in a row, reach the dialog. The count goes back to 0 at
        // 10 whether or not a dialog was already showing.
        if (txQuality == 6) {
            //网络很差
            poorNetworkCount++;
            if (poorNetworkCount == 10) {
                if (!poorNetworkWarned) {
                    alertDialog = new CommonDialog
                            .Builder(activity)
                            .setMessage("您的网络不稳定，严重影响到您和学生的直播体验，建议您改善网络环境再继续。")
                            .hideNegativeButton()
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    poorNetworkWarned = false;
                                }
                            })
                            .dismissAfter(5000)
                            .create();
                    alertDialog.show();
                    poorNetworkWarned = true;
                }
                poorNetworkCount = 0;
            }
        }
    }

    /**
     * Presenter messages and the loading state are not shown on this screen.
     */
    @Override
    public void showMessage(String content) {
    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void onLivingNum(int index, String msg, LivingNum num) {
        // Only a response for index 1 that carries data updates the viewer count; any other
        // response is dropped.
        if (index != 1 || num == null || num.getData() == null)
            return;
        tv_stuCount.setText(String.valueOf(num.getData().getGuanKanRenshu()));
    }
}

/*
 * Provides the shared base for a live-room fragment. It pairs the RTC engine, held by the App
 * singleton's worker thread, with an Agora signalling login that carries room messages. After the
 * activity is created, it runs the subclass's initView once after the first layout, then asks for
 * audio, camera and storage permissions in a chain, starting the worker thread once the camera is
 * allowed. loginSignal logs in with a token that expires an hour ahead and routes each signalling
 * callback to logging, to a re-login, or to an abstract hook; incoming channel text is parsed as
 * JSON and dispatched by message id. Outgoing channel messages stay in a locked map until the SDK
 * reports success, and are resent under the same id on error.
 */
package com.talretix.tv.ui.live.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.alibaba.fastjson.JSON;
import com.talretix.tv.app.App;
import com.talretix.tv.model.bean.User;
import com.talretix.tv.ui.live.dialog.CommonDialog;
import com.talretix.tv.util.LogUtils;
import com.sydaren.model.AgoraMessage;
import com.sydaren.model.EngineConfig;
import com.sydaren.model.MyEngineEventHandler;
import com.sydaren.model.StringMessage;
import com.sydaren.model.WorkerThread;

import io.agora.AgoraAPIOnlySignal;
import io.agora.IAgoraAPI;
import io.agora.rtc.RtcEngine;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

/**
 * Subclasses supply the views and the reactions through the abstract hooks, while this class owns
 * the permission flow, the signalling session and message delivery.
 */
public abstract class BaseAgoraFragment1_13 extends LiveBaseFragment {
    private static final String TAG = BaseAgoraFragment1_13.class.getSimpleName();

    /**
     * Set in onAttach; every permission call, UI-thread post and finish() in this class goes
     * through it.
     */
    protected Activity activity;
    protected FragmentCallback callback;
    /**
     * Created in loginSignal and null before that, which is why logoutSignal checks it before
     * leaving.
     */
    AgoraAPIOnlySignal signal;
    /**
     * Set to true by logoutSignal before logging out, so that onLogout and onLoginFailed do not
     * start a new login for an exit that was asked for.
     */
    protected boolean manualExit;
    int defaultCode = 2;
    /**
     * Compared by isPeerUid; a departure of this uid from the signalling channel closes the screen
     * through callback.onExit().
     */
    int peerUid;
    String mediaToken;
    String localAccount;
    String remoteAccount;
    String channelName;
    String ownerId;
    String liveId;
    String appId;
    String appKey;
    /** The engine role: 1 broadcaster (on the call), 2 audience. */
    int clientRole = 2;

    Handler handler = new Handler();

    /**
     * Maps a message id to its JSON text from the moment it is sent until onMessageSendSuccess.
     * Every read and write locks the map itself.
     */
    private HashMap<String, String> pendingMessages = new HashMap<>();

    /**
     * Limits onLoginFailed to a single automatic retry; it is cleared again on each successful
     * login.
     */
    private boolean loginRetried;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        if (activity instanceof FragmentCallback) {
            callback = (FragmentCallback) activity;
        } else {
            throw new RuntimeException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    protected abstract void initView();

    protected abstract void releaseResources();

    protected abstract void onLoginSuccess();

    protected abstract void onForcedLogout();

    protected abstract void onChannelJoined();

    protected abstract void onCallAnswer(StringMessage msg);

    protected abstract void onNoticeMessage(StringMessage msg);

    protected abstract void onTeacherVideoMuted(StringMessage msg);

    protected abstract void onTeacherAudioMuted(StringMessage msg);

    protected abstract void onHangUpMessage(StringMessage msg);

    protected abstract void onKickOut(StringMessage msg);

    protected abstract void onSwitchTileModel(StringMessage msg);

    abstract void onTeacherCalling(StringMessage msg);

    protected abstract void onMuteAudioMessage(StringMessage msg);

    protected abstract void onTextMessage(String msg);

    protected abstract void onMediaStateChanged(int state);

    protected abstract void onChannelLeft();

    protected abstract void onSessionEnded();

    protected abstract void onRemoteUserLeft();

    protected abstract void onChannelReady();

    protected abstract void onUserCountChanged(int size);

    /**
     * 对方主动断开请求
     */
    protected abstract void onMuteMeMessage(StringMessage msg);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final View rootView = activity.findViewById(android.R.id.content);

        // The listener removes itself on its first call, so initView runs exactly once, after the
        // root content view has been laid out and its sizes are known.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16 on; older devices need the
                // deprecated removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                initView();
            }
        });

        // The permission check runs 500 ms later. onDestroy clears this handler's queue, so the
        // check cannot fire after the fragment is destroyed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The guard skips the check if the activity is finishing or the fragment was
                // detached while the delay ran.
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                if (!isAdded()) {
                    return;
                }

                checkPermissions();
            }
        }, 500);
    }

    @Override
    public void onDestroy() {
        // Subclass resources are released first, then any still-queued runnables are dropped.
        releaseResources();
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    private boolean checkPermissions() {
        // The && chain stops at the first permission that has to be requested. The chain then
        // continues from onRequestPermissionsResult, keyed by the request codes 2, 3 and 4.
        return requestPermission(Manifest.permission.RECORD_AUDIO, 2) &&
                requestPermission(Manifest.permission.CAMERA, 3) &&
                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 4);
    }

    /**
     * Returns false only when a system request was made and its answer is still pending. When the
     * permission is already granted, it returns true after the side effects below.
     */
    public boolean requestPermission(String permission, int requestCode) {
        Log.d(TAG, "checkSelfPermission " + permission + " " + requestCode);
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{permission},
                    requestCode);
            return false;

        } else {
            // In this class the worker thread is started only once camera access is known to be
            // granted, either here or in the answer to request code 3.
            if (Manifest.permission.CAMERA.equals(permission)){
                App.getInstance().startWorkerThread();
            }
            // The granted permission's name is handed to the subclass's onTextMessage hook.
            onTextMessage(permission);
        }

        return true;
    }

    protected RtcEngine getRtcEngine() {
        // The engine lives on the App singleton's worker thread, so it is only available after
        // that thread has been started.
        return App.getInstance().getWorkerThread().getRtcEngine();
    }

    protected final WorkerThread getWorkerThread() {
        return App.getInstance().getWorkerThread();
    }

    protected void startPreview() {
        getRtcEngine().startPreview();
    }

    /** Leaving the room: the engine's channel, and the signalling channel with its login. */
    protected void releaseEngine() {
        getRtcEngine().stopPreview();
        getWorkerThread().leaveChannel(channelName);
        logoutSignal();
    }

    /** The engine joined the channel: tell the room, so members not in the channel join too. */
    protected void registerEvents() {
        sendJoinChannel();
    }

    protected final EngineConfig getEngineConfig() {
        return App.getInstance().getWorkerThread().getEngineConfig();
    }

    protected final MyEngineEventHandler getEventHandler() {
        return App.getInstance().getWorkerThread().eventHandler();
    }

    public interface FragmentCallback {
        void onExit();
    }

    /**
     * Any denial finishes the activity. A grant for code 2 moves on to the camera, and a grant for
     * code 3 asks for storage and starts the worker thread. Other codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " "
                + Arrays.toString(grantResults));
        // Answers that arrive after the activity has started finishing are dropped.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        switch (requestCode) {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestPermission(Manifest.permission.CAMERA, 3);
                } else {
                    activity.finish();
                }
                break;
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 4);
                    App.getInstance().startWorkerThread();
                } else {
                    activity.finish();
                }
                break;
            case 4:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    activity.finish();
                }
                break;

        }
    }


    /**
     * Each byte becomes two lowercase hex digits, so the result is twice the input length; an
     * empty array gives an empty string.
     */
    public static String toHex(byte[] data) {
        final char[] DIGITS_LOWER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        final char[] DIGITS_UPPER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] out = null;
        final char[] toDigits = DIGITS_LOWER;

        final int l = data.length;
        out = new char[l << 1];
// two characters form the hex value.
        for (int i = 0, j = 0; i < l; i++) {
            // Masking with 0xF0 before the unsigned shift keeps the index between 0 and 15 even
            // for negative bytes. For example, byte -85 (0xAB) gives 0xA0 >>> 4 = 10, which is
            // 'a', and 0x0B, which is 'b'.
            out[j++] = toDigits[(0xF0 & data[i]) >>> 4];
            out[j++] = toDigits[0x0F & data[i]];
        }

        return new String(out);
    }


    //依据当前信息。生成md5
    public static String md5(final byte[] data) {
        String str = "";
        try {
            // The whole array is digested in one update. If MD5 is unavailable, the stack trace is
            // printed and the initial empty str is returned.
            final MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data);
            str = toHex(messageDigest.digest());
        } catch (final NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * The hashed token is built only when WorkerThread.useACARS is set; otherwise the fixed string
     * below is returned.
     */
    public String buildToken(String appID, String appCertificate,
                             String account, long expiredTime) {
        if (WorkerThread.useACARS) {
            // The fields are concatenated without separators before hashing. For example, account
            // "42", appID "A", certificate "C" and expiry 1000 hash "42AC1000", giving "1:A:1000:"
            // followed by that 32-character digest.
            String basic_info_str = account + appID + appCertificate + expiredTime;
            String basic_info_md5 = md5(basic_info_str.getBytes());
            String acars_token = "1" + ":" + appID + ":" + expiredTime
                    + ":" + basic_info_md5;
            return acars_token;
        }


        return "_no_need_token";
    }

    protected void logoutSignal() {
        // The flag is set before logout so that the resulting onLogout callback skips its
        // automatic re-login.
        manualExit = true;
        if (null != signal) {
            signal.channelLeave(channelName);
            signal.logout();
            // Clearing the callback stops any further signalling events from reaching this
            // fragment.
            signal.callbackSet(null);
        }
    }

    /**
     * cName is passed to buildToken as the app certificate, and userId becomes the login account.
     */
    protected void loginSignal(final String mLiveAppId, final String mChannelName, final String userId, String cName ) {
        // The signal instance is stored in the field, which logoutSignal, sendChannelMessage and
        // the callbacks all use.
        signal = AgoraAPIOnlySignal.getInstance(activity, mLiveAppId);

        final String account = String.valueOf(userId);
        Log.i(TAG, "Login : mChannelName=" + mChannelName + ", account=" + account + ",mLiveAppId=" + mLiveAppId);

        // The expiry is in epoch seconds, one hour from now. This token and expiry are captured
        // once and reused by every re-login in the callbacks below.
        long expiredTime = 3600 + System.currentTimeMillis() / 1000;
        final String token = buildToken(mLiveAppId, cName, account, expiredTime);
        Log.i(TAG, "token built");

        signal.callbackSet(new IAgoraAPI.ICallBack() {

            @Override
            public void onReconnecting(int i) {
                Log.e(TAG, "连接丢失回调(onReconnecting)");
                LogUtils.writeLog("[信令]：连接丢失,重新连接...");
            }

            @Override
            public void onReconnected(int i) {
            }

            @Override
            public void onLoginSuccess(final int uid, final int i1) {
                // A success re-arms the one-shot retry in onLoginFailed, then calls the subclass's
                // onLoginSuccess followed by onChannelReady.
                loginRetried = false;
                String msg = "[信令]：onLoginSuccess-->uid=" + uid + ",fd=" + i1;
                Log.i(TAG, msg);
                BaseAgoraFragment1_13.this.onLoginSuccess();
                LogUtils.writeLog(msg);

                onChannelReady();
            }


            @Override
            public void onLogout(int i) {
                String msg ="[信令]：onLogout-->手动退出="+manualExit+",ecode="+ i ;
                Log.i(TAG, msg);

                // For error code 103, a dialog is shown on the UI thread; its button or any
                // dismissal finishes the activity. The forced-logout and session-ended hooks run
                // on the callback's own thread.
                if(i == 103){
                    //被提出怎么做处理
                    //被别处登录了
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new CommonDialog.Builder(activity)
                                    .setMessage("该账户已在别处登录")
                                    .setPositiveButton(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            activity.finish();
                                        }
                                    })
                                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            activity.finish();
                                        }
                                    })
                                    .hideNegativeButton().create().show();

                        }
                    });

                    // The 103 branch does not return, so when manualExit is false the re-login
                    // below still runs afterwards.
                    onForcedLogout();
                    onSessionEnded();
                    LogUtils.writeLog(msg);

                }

                // Any logout not started by logoutSignal triggers a new login with the same token.
                // Unlike onLoginFailed, this path has no retry limit.
                if (!manualExit) {
                    BaseAgoraFragment1_13.this.signal.login2(mLiveAppId, account, token, 0, "", 30, 10);

                    LogUtils.writeLog("[信令]：onLogout-->退出="+manualExit+",ecode="+ i);
                }
            }


            // if failed,use ICallBack.onLoginFailed(ecode)
            @Override
            public void onLoginFailed(int i) {
                Log.i("sdk2", "Login failed " + i);

                // Only one retry is made per failure streak; a second failure before a success
                // just logs.
                if (!manualExit && !loginRetried) {
                    loginRetried = true;
                    BaseAgoraFragment1_13.this.signal.login2(mLiveAppId, account, token, 0, "", 30, 10);
                }
                String msg = "[信令]：onLoginFailed-->手动退出="+manualExit+",ecode="+ i ;
                Log.i(TAG, msg);
                LogUtils.writeLog(msg);

            }


            // 频道相关回调
            @Override
            public void onChannelJoined(String s) {
                String msg ="[信令]：onChannelJoined-->channleID="+s;

                Log.i(TAG, msg);
                LogUtils.writeLog(msg);

                BaseAgoraFragment1_13.this.onChannelJoined();
            }

            @Override
            public void onChannelJoinFailed(String s, int i) {
                String msg ="[信令]：onChannelJoinFailed-->channelID="+s+", ecode= "+i;

                Log.i(TAG, msg);

                LogUtils.writeLog(msg);
            }

            @Override
            public void onChannelLeaved(String s, int i) {
                String msg ="[信令]：onChannelLeaved--->channelID="+s+", ecode="+i;

                Log.i(TAG, msg);

                LogUtils.writeLog(msg);
            }

            @Override
            public void onChannelUserJoined(String account, int uid) {
                String msg ="[信令]：onChannelUserJoined-->account="+account + ", uid= "+uid;

                Log.i(TAG, msg);
                //当用户进入的时候，才请求用户人数
                signal.channelQueryUserNum(mChannelName);
                LogUtils.writeLog(msg);
            }

            @Override
            public void onChannelUserLeaved(String account, final int uid) {

                // The account string is parsed as an int and compared through isPeerUid; a match
                // closes the screen on the UI thread.
                if(isPeerUid(Integer.valueOf(account))){
                    //房间内用户下线。
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onExit();
                        }
                    });
                }

                // Masking with 0xFFFFFFFFL logs the uid as unsigned, so -1 prints as 4294967295.
                String msg ="[信令]：onChannelUserLeaved-->account="+account + ", uid= "+ (uid & 0xFFFFFFFFL);

                Log.i( TAG, msg);
                signal.channelQueryUserNum(mChannelName);
                LogUtils.writeLog(msg);

            }

            @Override
            public void onChannelUserList(String[] accounts, int[] uids) {

            }

            @Override
            public void onChannelQueryUserNumResult(String s, int i, int ccount) {
                // Only the third argument, the user count, is forwarded.
                onUserCountChanged(ccount);
            }

            @Override
            public void onChannelAttrUpdated(String channelID, String name, String value, String type) {

            }

            @Override
            public void onInviteReceived(String channelID, String account, final int uid, String extra) {

            }

            @Override
            public void onInviteReceivedByPeer(String channelID, String account, int uid) {
            }

            @Override
            public void onInviteAcceptedByPeer(String channelID, String account, int uid, String extra) {

            }

            @Override
            public void onInviteRefusedByPeer(String channelID, String account, int uid, String extra) {
            }

            @Override
            public void onInviteFailed(String channelID, String account,
                                       int uid, int i1, String extra) {
            }


            @Override
            public void onInviteEndByPeer(String channelID, String account, int uid, String extra) {
            }

            @Override
            public void onInviteEndByMyself(String s, String s1, int i) {

            }

            @Override
            public void onInviteMsg(String s, String s1, int i, String s2, String s3, String s4) {


            }


            // 消息相关回调
            @Override
            public void onMessageSendError(String messageID, int ecode) {
                // resendMessage reuses the same id and keeps the pending entry, so a message is
                // resent on each error until a success removes it.
                BaseAgoraFragment1_13.this.resendMessage(messageID);
                String msg ="[信令]：onMessageSendError--->messageID="+messageID+", ecode="+ecode;
                Log.i( TAG, msg);
                LogUtils.writeLog(msg);

            }

            @Override
            public void onMessageSendSuccess(String messageID) {
                String pending;
                // The text is read before removePending, so the log line still shows the delivered
                // message.
                synchronized (pendingMessages) {
                    pending = pendingMessages.get(messageID);
                }
                String msg ="[信令]：onMessageSendSuccess-->messageID= " + messageID+",msg="+
                        pending+",localUid="+userId;
                BaseAgoraFragment1_13.this.removePending(messageID);
                Log.i( TAG, msg);
                LogUtils.writeLog(msg);
            }

            @Override
            public void onMessageAppReceived(String s) {

            }

            @Override
            public void onMessageInstantReceive(String s, int i, String s1) {

            }

            /**
             * 信令通道消息回调
             * channelID 频道ID
             * account 用户ID
             * uid uid
             * msg 文本消息
             */
            @Override
            public void onMessageChannelReceive(final String channelID, final String account, final int uid, final String msg) {

                // The message is dispatched before it is logged, with 0 passed as the stream id.
                BaseAgoraFragment1_13.this.handleChannelMessage(uid, 0, msg);

                String logmsg ="[信令]：onMessageChannelReceive-->channelID="+ channelID+", account="+
                        account + ", uid= "+ (uid & 0xFFFFFFFFL) +",msg= "+ msg;
                Log.i( TAG, logmsg);
                LogUtils.writeLog(logmsg);
            }



            @Override
            public void onLog(String s) {

            }

            @Override
            public void onInvokeRet(String s, int i, String s1, String s2) {

            }

            @Override
            public void onMsg(String s, String s1, String s2) {

            }

            @Override
            public void onUserAttrResult(String s, String s1, String s2) {

            }

            @Override
            public void onUserAttrAllResult(String s, String s1) {

            }

            @Override
            public void onError(String s, int i, String s1) {

            }

            @Override
            public void onQueryUserStatusResult(String s, String s1) {

            }

            @Override
            public void onDbg(String s, String s1) {

            }
        });

        // The login starts only after the callback is set, so its result callbacks already have a
        // receiver.
        signal.login2(mLiveAppId, account, token, 0, "", 30, 10);
    }

    /**
     * A null message is ignored. Otherwise the text is parsed into a StringMessage and routed by
     * its msgid to one hook, and ids that match no branch are dropped.
     */
    private void handleChannelMessage(int rUid, int uid, String msg) {
        if (msg == null){
            return;
        }

        String logmsg ="[信令]uid="+rUid+", streamId="+ uid+", msg="+msg;
        LogUtils.writeLog(logmsg);
        Log.i((TAG), logmsg);

        // fastjson maps the JSON fields onto StringMessage.
        StringMessage strMsg = com.alibaba.fastjson.JSON.parseObject(msg, StringMessage.class);

        // The ASK type is matched first so that it is consumed without reaching any hook.
        if (strMsg.getMsgid() == AgoraMessage.Type.LIVE_MSG_ASK_LIVE) {
            // msgid 1 needs no handling
        } else if (strMsg.getMsgid() == AgoraMessage.Type.LIVE_MSG_ACK_LIVE) {
            onCallAnswer(strMsg);
        } else if (strMsg.getMsgid() == AgoraMessage.Type.LIVE_MSG_MEDIA_CTRL) {
            onNoticeMessage(strMsg);
        } else if (strMsg.getMsgid() == AgoraMessage.Type.LIVE_MSG_VIDEO_CTRL) {
            onTeacherVideoMuted(strMsg);
        } else if (strMsg.getMsgid() == AgoraMessage.Type.LIVE_MSG_AUDIO_CTRL) {
            onTeacherAudioMuted(strMsg);
        } else if (strMsg.getMsgid() == AgoraMessage.Type.LIVE_MSG_ASK_HANG_UP_LIVE) {
            onHangUpMessage(strMsg);
        } else if (strMsg.getMsgid() == AgoraMessage.Type.LIVE_MSG_OFFLINE_USR) {
            onKickOut(strMsg);
        } else if (strMsg.getMsgid() == AgoraMessage.Type.LIVE_MSG_SWITCH_TILE_MODEL) {
            onSwitchTileModel(strMsg);
        } else if (strMsg.getMsgid() == AgoraMessage.Type.LIVE_MSG_INVITE_INTERACT) {
            onTeacherCalling(strMsg);
        } else if (strMsg.getMsgid() == AgoraMessage.Type.LIVE_MSG_MUTEX_LOCAL_AUDIO) {
            onMuteAudioMessage(strMsg);
        }else if (strMsg.getMsgid() == AgoraMessage.Type.LIVE_MSG_MUTEX_LOCAL_VIDEO){//对方主动断开请求
            onMuteMeMessage(strMsg);
        }
    }

    /**
     * Passing a null id makes sendChannelMessage create a new id and record the message as
     * pending.
     */
    private void sendMessage(String msg){
        sendChannelMessage(null, msg);
    }

    /**
     * An id that is no longer pending, for example one already delivered, is ignored.
     */
    private void resendMessage(String messageId){
        String msg;
        synchronized (pendingMessages) {
            msg = pendingMessages.get(messageId);
        }
        if(msg == null){
            return;
        }

        sendChannelMessage(messageId, msg);
    }

    /**
     * The id is 17 digits of local time, down to the millisecond, followed by the cached user's
     * id. Two sends in the same millisecond get the same id, and the later savePending replaces
     * the earlier entry.
     */
    private String generateMessageId(){
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return format.format(new Date()) + App.getCachedUser().getUserId();
    }

    private void savePending(String messageId, String msg){
        synchronized (pendingMessages) {
            pendingMessages.put(messageId, msg);
        }
    }

    private void removePending(String messageId){
        synchronized (pendingMessages) {
            pendingMessages.remove(messageId);
        }
    }

    /**
     * A new message is saved under its id before sending, so a quick error callback can already
     * find it to resend. Resends pass their existing id and skip both steps.
     */
    private void sendChannelMessage(String messageId, String msg){
        if (messageId == null){
            messageId = generateMessageId();
            savePending(messageId, msg);
        }
        signal.messageChannelSend(channelName, msg, messageId);
    }

    ///// Live Specific Methods
    protected void sendLiveAsk() {
        // Every live message is built by an AgoraMessage factory from liveId and ownerId and sent
        // as a new pending channel message.
        String loginName = App.getCachedUser().getShouJiHaoMa();
        User user = App.getCachedUser();
        String nickName = user == null ? "" : user.getNiCheng();

        String askMsg = AgoraMessage.createLiveASKMsg(liveId, ownerId, loginName, nickName).toString();
        sendMessage(askMsg.toString());
    }

    protected void sendAckInvite(boolean accept) {
        // The answer is sent as 1 for accept and 0 for refuse.
        int answer = accept ? 1 : 0;
        String ackMsg = AgoraMessage.createNeteaseAckInviteMessage(liveId, ownerId, answer).toString();
        sendMessage(ackMsg.toString());
    }

    protected void sendCancelAsk(){
        String cancelMsg = AgoraMessage.createLiveCancleASKMsg(liveId, ownerId).toString();
        sendMessage(cancelMsg.toString());
    }

    protected void sendJoinChannel() {
        String loginName = App.getCachedUser().getShouJiHaoMa();
        User user = App.getCachedUser();
        String nickName = user == null ? "" : user.getNiCheng();
        int leiXing = user == null ? -1  : user.getLeiXing(); // cache null ,将leixing置为-1
        String joinMsg = AgoraMessage.createNeteaseJoinChannelMessage(liveId, ownerId, loginName, nickName, leiXing).toString();

        sendMessage(joinMsg.toString());
    }

    protected void sendAckHandUp() {
        String ackHandUpMsg = AgoraMessage.createACKHandUpMsg(liveId, ownerId).toString();
        sendMessage(ackHandUpMsg.toString());
    }

    /**
     * A uid of 0 never matches. The absolute value is compared, so -5 matches a peerUid of 5.
     */
    protected boolean isPeerUid(int uid) {
        return (uid!=0)&&(Math.abs(uid) == peerUid);
    }

    protected boolean isRemoteAccount(String loginName) {
        // remoteAccount must be set before this is called, because equals is invoked on it.
        return remoteAccount.equals(loginName);
    }


}

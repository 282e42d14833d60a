/*
 * Hosts a live-class fragment, choosing it by the SDKTYPE value: 1 gives LiveAgoraFragment, and
 * any other value gives LiveNeteaseGridFragment. The static start methods put the lesson and room
 * data into the static launchArgs bundle. onCreate reads that bundle, or the copy saved under
 * "temp", and passes it to the fragment. When the fragment reports that the teacher left the
 * audio, the activity posts an EventBus event and asks the server again for the teacher's live
 * status.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseActivity;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.HuoQuZhiBoFangJianXinXiResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LivingResult;
import com.lanvovex.jiaxiaotong.tv.parent.openlive.model.WorkerThread;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.AutoDismissDialog;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.LiveAgoraFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.LiveExitable;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.LiveNeteaseGridFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.OnFragmentInteractionListener;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveRoomActivity2 extends BaseActivity
        implements OnFragmentInteractionListener, LiveExitable {

    private final static String TAG = LiveRoomActivity2.class.getSimpleName();
    HuoQuZhiBoFangJianXinXiResult roomInfo;
    LivingResult.JiaZhangKeBiaoListBean liveInfo;
    /**
     * Launch arguments live in a static rather than only in intent extras. onDestroy clears it
     * unless a newer launch has replaced it, and onSaveInstanceState keeps a copy under "temp".
     */
    static Bundle launchArgs = null;
    /**
     * Records the time of the most recent start call, in milliseconds.
     */
    static long lastLaunchTime;
    /**
     * Holds the bundle this instance started with, so onDestroy can tell whether a newer launch
     * has replaced the static one.
     */
    Bundle ownLaunchArgs;
    Fragment currentFragment;
    Dialog exitDialog;
    ProgressBar loadingBar;
    boolean exitFlag = false;
    AutoDismissDialog autoDismissDialog;

    /**
     * A viewer without access (getIsHaveQuanXian not equal to 1) on a paid lesson gets a visitor
     * limit of 300000 ms. For example, a lesson priced 0 has no limit, even without access.
     */
    public static void startAgoraLive(Context context, LivingResult.JiaZhangKeBiaoListBean liveInfo,
                                      HuoQuZhiBoFangJianXinXiResult roomInfo) {
        launchArgs = new Bundle();
        launchArgs.putInt("SDKTYPE", 1);
        launchArgs.putSerializable("EXTRA_CHANNEL_LIVE_INFO", liveInfo);
        launchArgs.putSerializable("EXTRA_CHANNEL_LIVE_ROOM_INFO", roomInfo);
        boolean isVisitor = liveInfo.getIsHaveQuanXian() != 1;
        boolean isFree = liveInfo.getKeChengShouJia() == 0f;
        if (isVisitor && !isFree) {
            // 5 minutes limit  300000 millis
            launchArgs.putInt("EXTRA_VISITOR_LIMIT_TIME", 300000);
        }
        Intent in = new Intent();
        in.putExtras(launchArgs);
        in.setClass(context, LiveRoomActivity2.class);
        // With FLAG_ACTIVITY_SINGLE_TOP, an instance already on top is reused rather than
        // recreated, so its onCreate does not run again.
        in.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // The Agora app id and key are written to WorkerThread's static fields before the activity
        // starts.
        WorkerThread.APPID = roomInfo.getLiveAppId();
        WorkerThread.APPCERTIFICATE = roomInfo.getLiveAppKey();

        context.startActivity(in);
        lastLaunchTime = System.currentTimeMillis();
    }

    /**
     * Builds the same bundle as startAgoraLive but with SDKTYPE 2. The intent carries no extras,
     * so the activity gets the data only through launchArgs.
     */
    public static void startNeteaseLive(Context context, LivingResult.JiaZhangKeBiaoListBean liveInfo,
                                        HuoQuZhiBoFangJianXinXiResult roomInfo) {
        launchArgs = new Bundle();
        launchArgs.putInt("SDKTYPE", 2);
        launchArgs.putSerializable("EXTRA_CHANNEL_LIVE_INFO", liveInfo);
        launchArgs.putSerializable("EXTRA_CHANNEL_LIVE_ROOM_INFO", roomInfo);

        boolean isVisitor = liveInfo.getIsHaveQuanXian() != 1;
        boolean isFree = liveInfo.getKeChengShouJia() == 0f;
        if (isVisitor && !isFree) {
            // 5 minutes limit 300000 millis
            launchArgs.putInt("EXTRA_VISITOR_LIMIT_TIME", 300000);
        }
        Intent in = new Intent();
        in.setClass(context, LiveRoomActivity2.class);
        in.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(in);
        lastLaunchTime = System.currentTimeMillis();
    }

    /**
     * Shows the loading state first. When launchArgs is null, no request is sent. Integer.valueOf
     * throws if the teacher id is not a number.
     */
    final void checkTeacherLiveStatus() {
        Log.i(TAG, "正在检查老师直播状态...");
        String userId = LoginUtil.getUserId(this);
        runOnUiThread(new ShowLoadingRunnable(this));

        if (launchArgs != null) {
            roomInfo = (HuoQuZhiBoFangJianXinXiResult) launchArgs
                    .getSerializable("EXTRA_CHANNEL_LIVE_ROOM_INFO");
            liveInfo = (LivingResult.JiaZhangKeBiaoListBean) launchArgs
                    .getSerializable("EXTRA_CHANNEL_LIVE_INFO");
            String classId = liveInfo.getErpDaKeBiaoKeCiUuid();
            TalretixApplication.getInstance().getApiService()
                    .checkTeacherLiveStatus(
                            userId, classId,
                            Integer.valueOf(liveInfo.getLaoShiLanvoVexId()),
                            1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new LiveStatusSubscriber(this));
        }
    }


    @Override
    public void onTeacherExitAudio() {
        // Posts a plain string event to the default EventBus before checking again.
        org.greenrobot.eventbus.EventBus.getDefault().post("EventTeacheExitAudio");
        checkTeacherLiveStatus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The Netease fragment gets its back event before super, which then handles the back press
        // as usual.
        if (currentFragment instanceof LiveNeteaseGridFragment) {
            ((LiveNeteaseGridFragment) currentFragment).onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the whole time the room is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_room2);
        loadingBar = (ProgressBar) findViewById(R.id.progress_loading);

        // After a restart, the saved bundle replaces whatever the static field holds.
        if (savedInstanceState != null) {
            launchArgs = savedInstanceState.getBundle("temp");
        }
        ownLaunchArgs = launchArgs;

        // With no bundle, no fragment is added and the container stays empty.
        if (launchArgs != null) {
            if (launchArgs.getInt("SDKTYPE") == 1) {
                FragmentManager fm = getSupportFragmentManager();
                LiveAgoraFragment liveFrag = LiveAgoraFragment.newInstance(launchArgs);
                fm.beginTransaction()
                        .replace(R.id.container, liveFrag)
                        .commit();
                currentFragment = liveFrag;
            } else {
                FragmentManager fm = getSupportFragmentManager();
                LiveNeteaseGridFragment liveFrag = LiveNeteaseGridFragment
                        .newInstance(launchArgs);
                fm.beginTransaction()
                        .replace(R.id.container, liveFrag).commit();
                currentFragment = liveFrag;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static bundle only when it is still this instance's own. For example, if
        // launch B replaces A's bundle before A is destroyed, A's onDestroy leaves B's bundle in
        // place.
        if (launchArgs == ownLaunchArgs) {
            launchArgs = null;
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current static bundle so onCreate can restore it after the process is
        // recreated.
        outState.putBundle("temp", launchArgs);
    }
}

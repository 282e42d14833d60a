/*
 * Plays the teacher's side of an Agora live room inside the test. Before each test, an RtcEngine
 * joins channel kc1 as uid 2002 and records whose video it decodes. A signalling client also logs
 * in as 2002, joins kc1 on login success and records every channel message as JSON. open builds
 * lesson kc1, fetches its room info from the API service, starts LiveRoomActivity2 through
 * startAgoraLive from a plain activity, and waits for the teacher's video to fill the container.
 * After each test the room is torn down before the teacher leaves.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.HuoQuZhiBoFangJianXinXiResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LivingResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LoginResult;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.agora.AgoraAPIOnlySignal;
import io.agora.IAgoraAPI;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.select;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.server;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.shownWhole;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Agora live room as the live list opens it, with the teacher (2002) in the
 * channel on the Agora stand-ins: the teacher's video shows; a visitor of a paid lesson is sent
 * out at the limit, unless the lesson is bought from the room; a user with the right raises a hand
 * and the teacher takes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class LiveRoomActivity2Test {

    /**
     * Uids of the remote videos the teacher's engine has decoded, in arrival order.
     */
    private final List<Integer> teacherSees = new ArrayList<>();
    /**
     * Every channel message the teacher's signalling client receives, parsed from JSON.
     */
    private final List<JSONObject> teacherHears = new ArrayList<>();
    private RtcEngine teacherVideo;
    private AgoraAPIOnlySignal teacherSignal;
    /**
     * Null until open runs; leave tears down a room only if one was built.
     */
    private ActivityController<LiveRoomActivity2> room;

    @Before
    public void teacherIsLive() throws Exception {
        server();
        LoginResult.User demo = new LoginResult.User();
        demo.setYongHuId("u1");
        // The hand-up test below expects 20010 as this user's id in messages and as the uid the
        // teacher sees.
        demo.setLanvovexUserId("2001");
        LoginUtil.saveLogin(RuntimeEnvironment.getApplication(), "demo", demo);
        // made before the room's engine: the stand-in's RtcEngine.destroy() ends the engine made last
        teacherVideo = RtcEngine.create(RuntimeEnvironment.getApplication(), "stub-live-app", new IRtcEngineEventHandler() {
            @Override
            public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
                teacherSees.add(uid);
            }
        });
        teacherVideo.enableVideo();
        // The teacher joins kc1 as uid 2002, the teacher id that open puts on the lesson.
        teacherVideo.joinChannel(null, "kc1", "", 2002);
        teacherSignal = new AgoraAPIOnlySignal(RuntimeEnvironment.getApplication(), "stub-live-app");
        teacherSignal.callbackSet(new IAgoraAPI.ICallBack() {
            @Override
            public void onLoginSuccess(int uid, int fd) {
                // The channel is joined from the login callback, so the join follows a completed
                // login.
                teacherSignal.channelJoin("kc1");
            }

            @Override
            public void onMessageChannelReceive(String channelID, String account, int uid, String msg) {
                teacherHears.add(JSON.parseObject(msg));
            }
        });
        // Logs in as account 2002, the same id the teacher's video uses.
        teacherSignal.login2("stub-live-app", "2002", "", 0, "", 30, 10);
    }

    @After
    public void leave() {
        if (room != null) {
            // The room is paused, stopped and destroyed first, so it leaves the channel before the
            // teacher's signal and video do.
            room.pause().stop().destroy();
        }
        teacherSignal.logout();
        teacherVideo.leaveChannel();
        // Idling runs callbacks queued by the teardown before the next test starts.
        ShadowLooper.idleMainLooper();
    }

    /** The lesson kc1 (50 yuan, teacher 2002) and its room from the stand-in, opened as the live list does. */
    private LiveRoomActivity2 open(int right) throws Exception {
        LivingResult.JiaZhangKeBiaoListBean lesson = new LivingResult.JiaZhangKeBiaoListBean();
        lesson.setErpDaKeBiaoKeCiUuid("kc1");
        lesson.setBanJiMingCheng("五年级数学提高班");
        lesson.setKeChengMingCheng("分数应用题");
        lesson.setLaoShiXingMing("李红");
        lesson.setLaoShiLanvoVexId(2002);
        lesson.setKeChengShouJia(50f);
        // The right parameter becomes isHaveQuanXian: the tests pass 0 to open the room as a
        // visitor and 1 for a user who has the right.
        lesson.setIsHaveQuanXian(right);
        JSONObject info = TalretixApplication.getInstance().getApiService()
                .getLiveCourseInfo("u1", "kc1", "2002").toBlocking().first();
        HuoQuZhiBoFangJianXinXiResult roomInfo = info.toJavaObject(HuoQuZhiBoFangJianXinXiResult.class);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent startAgoraLive starts is recorded on the plain list activity rather than
        // launched, so the room is built from it next.
        LiveRoomActivity2.startAgoraLive(list, lesson, roomInfo);
        Intent intent = shadowOf(list).getNextStartedActivity();
        room = Robolectric.buildActivity(LiveRoomActivity2.class, intent).setup();
        final Activity activity = room.get();
        // the teacher's video fills the screen
        waitFor(() -> {
            ViewGroup video = (ViewGroup) activity.findViewById(R.id.remote_video_view_container);
            // Exactly one SurfaceView child means the teacher's remote video view has been added.
            return video != null && video.getChildCount() == 1 && video.getChildAt(0) instanceof SurfaceView;
        });
        return room.get();
    }

    @Test
    public void aVisitorSeesTheTeacherUntilTheLimitClosesTheRoom() throws Exception {
        LiveRoomActivity2 activity = open(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.visitor_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.button_hand_up).getVisibility());

        // At 299 seconds of looper time the room is still open; 2 seconds more, passing 300,
        // closes it, so the limit lies between 299 and 301 seconds.
        ShadowLooper.idleMainLooper(299, TimeUnit.SECONDS);
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVisitorWhoBuysTheLessonFromTheRoomStaysPastTheLimit() throws Exception {
        LiveRoomActivity2 activity = open(0);
        select(activity.findViewById(R.id.visitor_join_button));
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveBuyNoticeActitivy.class.getName(), buy.getComponent().getClassName());
        assertEquals("kc1", ((LivingResult.JiaZhangKeBiaoListBean) buy.getSerializableExtra("agrs_live_order")).getErpDaKeBiaoKeCiUuid());

        // what LiveBuyActivity announces once the lesson is paid
        activity.sendBroadcast(new Intent("broadcast_buy_class_succeed"));
        // 301 seconds passes the point where the visitor limit closed the room in the test above,
        // so staying open shows that the broadcast lifted it.
        ShadowLooper.idleMainLooper(301, TimeUnit.SECONDS);
        assertFalse(activity.isFinishing());
        // The hand-up button, hidden for visitors, becomes visible once the lesson is bought.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_hand_up).getVisibility());
    }

    @Test
    public void aPaidUserRaisesAHandAndTheTeacherPutsItOnTheMicrophone() throws Exception {
        LiveRoomActivity2 activity = open(1);
        View handUp = activity.findViewById(R.id.button_hand_up);
        // The test waits until the hand-up button is enabled before using it.
        waitFor(handUp::isEnabled);
        assertEquals(View.GONE, activity.findViewById(R.id.visitor_layout).getVisibility());
        // the controls show whole at the bottom, below the lesson's title bar
        View titleBar = activity.findViewById(R.id.topLayout);
        assertTrue(shownWhole(handUp) && shownWhole(titleBar));
        // top compares window y positions: the button's top must lie at or below the title bar's
        // bottom edge.
        assertTrue(top(handUp) >= top(titleBar) + titleBar.getHeight());

        select(handUp);
        // A msgid 1 message is the hand-up request the teacher receives; its ruakoId names the
        // user raising the hand.
        waitFor(() -> hears(1) != null);
        assertEquals("20010", hears(1).getString("ruakoId"));

        // The teacher answers with msgid 2, the same ruakoId and state 1.
        JSONObject yes = new JSONObject();
        yes.put("msgid", 2);
        yes.put("ruakoId", "20010");
        yes.put("state", 1);
        teacherSignal.messageChannelSend("kc1", yes.toJSONString(), null);
        // The room then publishes video as uid 20010, which the teacher's engine decodes.
        waitFor(() -> teacherSees.contains(20010));
        // A msgid 12 message with state 1 follows, and the button's tag becomes 2.
        assertEquals(1, hears(12).getIntValue("state"));
        assertEquals(2, handUp.getTag());
    }

    /**
     * Returns the view's top edge in window coordinates, the second entry filled by
     * getLocationInWindow.
     */
    private static int top(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1];
    }

    /**
     * Returns the first message heard with the given msgid, or null, so callers can poll it with
     * waitFor.
     */
    private JSONObject hears(int msgid) {
        for (JSONObject message : teacherHears) {
            if (message.getIntValue("msgid") == msgid) {
                return message;
            }
        }
        return null;
    }
}

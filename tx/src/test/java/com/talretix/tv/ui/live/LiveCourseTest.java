package com.talretix.tv.ui.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.open.androidtvwidget.view.OpenTabHost;
import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.app.AppConstants;
import com.talretix.tv.ui.common.dialog.AutoDismissSupportDialog;
import com.talretix.tv.ui.live.activity.LiveRoomActivity2;
import com.talretix.tv.ui.live.activity.LiveDetailActivity;
import com.talretix.tv.ui.live.dialog.MuteDialogFragment;
import com.talretix.tv.ui.live.fragment.BuyListDialog;
import com.talretix.tv.ui.live.fragment.BuyLiveDialog;
import com.talretix.tv.ui.live.fragment.LiveFragment2;
import com.talretix.tv.ui.live.fragment.LiveNetease121Fragment;
import com.talretix.tv.ui.live.fragment.LiveNetease12nFragment;
import com.talretix.tv.ui.live.fragment.LivesFragment;
import com.talretix.tv.ui.main.activity.MainActivity;
import com.talretix.tv.widget.player.NiceVideoPlayer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;

import io.agora.AgoraAPIOnlySignal;
import io.agora.IAgoraAPI;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import static com.talretix.tv.TxTests.home;
import static com.talretix.tv.TxTests.newProcess;
import static com.talretix.tv.TxTests.runStartedServices;
import static com.talretix.tv.TxTests.server;
import static com.talretix.tv.TxTests.texts;
import static com.talretix.tv.TxTests.tvBox;
import static com.talretix.tv.TxTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live list, the live room with its visitor limit, buying a live course. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class LiveCourseTest {

    @BeforeClass
    public static void backend() throws Exception {
        server();
    }

    @Before
    public void newStart() throws Exception {
        newProcess();
        tvBox();
    }

    /** The live tab lists the courses in pages; a tile opens the course's detail with its title and price. */
    @Test
    public void liveTabOpensCourseDetail() throws Exception {
        Activity detail = detail(home());
        assertTrue(texts(detail.getWindow().getDecorView()).contains("五年级数学提高班") && onScreen(detail.findViewById(R.id.view_click)));
        detail.findViewById(R.id.view_click).performClick(); // signed out, the Agora room asks for login instead
        waitFor(() -> ((LiveDetailActivity) detail).getSupportFragmentManager().findFragmentByTag("BlurLoginFragment") != null && shadowOf(detail).getNextStartedActivity() == null);
    }

    /** A signed-in user without the paid course enters its room as a visitor; it closes after 5 minutes. */
    @Test
    public void visitorRoomClosesAtLimit() throws Exception {
        LiveRoomActivity2 room = visitorRoom();
        assertTrue(texts(room.getWindow().getDecorView()).contains("五年级数学提高班-分数应用题"));
        ShadowLooper.idleMainLooper(4, TimeUnit.MINUTES);
        assertFalse(room.isFinishing());
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(room.isFinishing());
    }

    /** The visitor buys the course from the room: the course list, then an unpaid order with its QR codes. */
    @Test
    public void visitorOrdersCourseFromRoom() throws Exception {
        final LiveRoomActivity2 room = visitorRoom();
        final int before = server().rows("orders").size();
        room.findViewById(R.id.btn_buy_class).performClick();
        final FragmentManager dialogs = room.getSupportFragmentManager();
        waitFor(() -> dialogs.findFragmentByTag(BuyListDialog.class.getSimpleName()) != null);
        dialogs.findFragmentByTag(BuyListDialog.class.getSimpleName()).getView().findViewById(R.id.ok).performClick();
        waitFor(() -> server().rows("orders").size() > before);
        JSONObject order = server().rows("orders").getJSONObject(before);
        assertEquals(0, order.getIntValue("state"));
        assertEquals(40.0, order.getDoubleValue("totalMoney"), 0); // 50, less the 10 of demo's coupon that the list offers first
        waitFor(() -> qrShown(dialogs));
    }

    /** Ordering from the course's detail: signed in as demo, the course list with its sessions, then an unpaid order with its QR codes. */
    @Test
    public void demoOrdersCourseFromDetail() throws Exception {
        final LiveDetailActivity detail = (LiveDetailActivity) detail(signedInHome());
        final int before = server().rows("orders").size();
        detail.findViewById(R.id.buy).performClick();
        final FragmentManager dialogs = detail.getSupportFragmentManager();
        waitFor(() -> dialogs.findFragmentByTag(BuyListDialog.class.getSimpleName()) != null);
        View list = dialogs.findFragmentByTag(BuyListDialog.class.getSimpleName()).getView();
        String day = server().rows("liveCourses").getJSONObject(0).getString("date"); // the session's date, then its times and weekday
        assertTrue(texts(list).stream().anyMatch(row -> row.matches(day + " 19:00-20:00 周. 第一节 五年级数学提高班")));
        list.findViewById(R.id.ok).performClick();
        waitFor(() -> server().rows("orders").size() > before);
        assertEquals(0, server().rows("orders").getJSONObject(before).getIntValue("state"));
        waitFor(() -> qrShown(dialogs));
    }

    /** The buy dialog shows the order's WeChat QR code, with its size, inside the dialog. */
    private static boolean qrShown(FragmentManager dialogs) {
        Fragment buy = dialogs.findFragmentByTag(BuyLiveDialog.class.getSimpleName());
        ImageView qr = buy == null ? null : buy.getView().findViewById(R.id.qrcode_wechat);
        return qr != null && qr.getDrawable() != null && onScreen(qr);
    }

    /** A user with the right to the course raises a hand in its room; the teacher, in the room's channel, takes the call. */
    @Test
    public void raisedHandIsTaken() throws Exception {
        JSONObject paid = new JSONObject(); // demo's order of the course, paid as only a test may set it
        paid.put("state", 1);
        paid.put("enrolled", true);
        paid.put("parentUserName", "demo");
        paid.put("classIds", new JSONArray(Collections.singletonList("cl1")));
        server().rows("orders").add(paid);
        final List<JSONObject> heard = new ArrayList<>();
        AgoraAPIOnlySignal teacher = new AgoraAPIOnlySignal(RuntimeEnvironment.getApplication(), "stub-live-app");
        teacher.callbackSet(new IAgoraAPI.ICallBack() {
            @Override
            public void onMessageChannelReceive(String channelID, String account, int uid, String msg) {
                heard.add(JSON.parseObject(msg));
            }
        });
        teacher.login2("stub-live-app", "2002", "", 0, "", 30, 10);
        teacher.channelJoin("kc1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<LiveRoomActivity2> controller = null;
        try {
            controller = room(R.id.btn_call);
            final LiveRoomActivity2 room = controller.get();
            waitFor(() -> said(heard, 10) != null); // the student joined the channel
            room.findViewById(R.id.btn_call).performClick();
            waitFor(() -> said(heard, 1) != null);
            assertEquals("kc1", said(heard, 1).getString("erpDaKeBiaoKeCiUuid"));
            assertEquals(said(heard, 10).getString("ruakoId"), said(heard, 1).getString("ruakoId"));

            teacher.messageChannelSend("kc1", "{\"msgid\":2,\"ans\":1,\"ruakoId\":\"2002\",\"erpDaKeBiaoKeCiUuid\":\"kc1\"}", null);
            final RecyclerView videos = room.findViewById(R.id.recyclerRight);
            waitFor(() -> videos.getAdapter().getItemCount() == 1); // the student's own video joins the room's
            ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS); // past the 20 s an unanswered hand waits
            assertEquals(room.getString(R.string.hang_up), ((TextView) room.findViewById(R.id.tv_call)).getText().toString());
            assertTrue(onScreen(videos.getChildAt(0)));

            room.findViewById(R.id.btn_call).performClick(); // hangs up, with a notice
            waitFor(() -> {
                Fragment notice = room.getSupportFragmentManager().findFragmentByTag(AutoDismissSupportDialog.class.getName());
                return notice != null && onScreen(notice.getView().findViewById(android.R.id.text1))
                        && "已挂断".equals(((TextView) notice.getView().findViewById(android.R.id.text1)).getText().toString());
            });
        } finally {
            server().rows("orders").remove(paid);
            teacher.logout();
            if (controller != null) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** A NetEase one-to-one room: a visitor sees the teacher's stream, has no hand to raise, and the room closes at the limit. */
    @Test
    public void neteaseOneToOneVisitorRoom() throws Exception {
        neteaseVisitorRoom(0, LiveNetease121Fragment.class);
    }

    /** A NetEase one-to-many room, as the one-to-one one. */
    @Test
    public void neteaseOneToManyVisitorRoom() throws Exception {
        neteaseVisitorRoom(2, LiveNetease12nFragment.class);
    }

    /** A NetEase one-to-one room: the teacher takes the raised hand; the student's and the teacher's videos show. */
    @Test
    public void neteaseOneToOneHandIsTaken() throws Exception {
        neteaseOnMic(0, false, room -> onScreen(room.findViewById(R.id.renderStudent)));
    }

    /** A NetEase one-to-many room: the taken hand adds the student's own video to the room's column. */
    @Test
    public void neteaseOneToManyHandIsTaken() throws Exception {
        neteaseOnMic(2, false, room -> ((RecyclerView) room.findViewById(R.id.recyclerRight)).getChildCount() == 1
                && onScreen(((RecyclerView) room.findViewById(R.id.recyclerRight)).getChildAt(0)));
    }

    /** A NetEase one-to-one room: the teacher calls the student, who picks up and joins the teacher on video. */
    @Test
    public void neteaseTeacherCallIsPickedUp() throws Exception {
        neteaseOnMic(0, true, room -> onScreen(room.findViewById(R.id.renderStudent)));
    }

    /** The visitor's room of the kind (see netease) shows the stream, has no hand to raise, hides its top bar and closes at the limit. */
    private static void neteaseVisitorRoom(int kind, Class<?> fragment) throws Exception {
        JSONObject was = netease(kind);
        try {
            LiveRoomActivity2 room = visitorRoom();
            assertTrue(fragment.isInstance(room.getSupportFragmentManager().findFragmentById(R.id.fragment_container)));
            final NiceVideoPlayer stream = room.findViewById(R.id.video_view);
            waitFor(stream::isPlaying); // signed in to NIM and in the room's chat room
            assertTrue(texts(room.getWindow().getDecorView()).contains("五年级数学提高班-分数应用题"));
            assertFalse(room.findViewById(R.id.btn_call).isShown());
            assertTrue(onScreen(stream) && onScreen(room.findViewById(R.id.btn_buy_class)) && onScreen(room.findViewById(R.id.iv_qrcode_app)));
            room.findViewById(R.id.btn_hide).performClick();
            assertFalse(room.findViewById(R.id.rl_topbar).isShown());
            ShadowLooper.idleMainLooper(4, TimeUnit.MINUTES);
            assertFalse(room.isFinishing());
            ShadowLooper.idleMainLooper(64, TimeUnit.SECONDS); // 5 minutes, then 3 s for the notice
            assertTrue(room.isFinishing());
        } finally {
            server().rows("liveCourses").getJSONObject(0).putAll(was);
        }
    }

    /**
     * Course cl1's class on the NetEase platform, in a room of the kind, for demo with the right to it: the teacher, in
     * the chat room and on video in its channel, takes the raised hand, or calls the student, who picks up; the
     * teacher's video replaces the stream, and the student's own video shows as the kind shows it.
     */
    private static void neteaseOnMic(int kind, boolean teacherCalls, Predicate<LiveRoomActivity2> ownVideo) throws Exception {
        JSONObject was = netease(kind);
        JSONObject paid = new JSONObject(); // demo's order of the course, paid as only a test may set it
        paid.put("state", 1);
        paid.put("enrolled", true);
        paid.put("parentUserName", "demo");
        paid.put("classIds", new JSONArray(Collections.singletonList("cl1")));
        server().rows("orders").add(paid);
        final List<JSONObject> heard = new ArrayList<>();
        ChatRoomService chat = new ChatRoomService("2002");
        chat.enterChatRoom(new EnterChatRoomData("kc1"));
        com.netease.nimlib.sdk.Observer<List<ChatRoomMessage>> ear = messages -> {
            for (ChatRoomMessage m : messages) heard.add(JSON.parseObject(m.getContent()));
        };
        ChatRoomServiceObserver listening = new ChatRoomServiceObserver("2002");
        listening.observeReceiveMessage(ear, true);
        AVChatManager camera = new AVChatManager("2002");
        camera.enableRtc();
        camera.enableVideo();
        camera.joinRoom2("kc1", AVChatType.VIDEO, null);
        ActivityController<LiveRoomActivity2> controller = null;
        try {
            controller = room(R.id.btn_call);
            final LiveRoomActivity2 room = controller.get();
            final NiceVideoPlayer stream = room.findViewById(R.id.video_view);
            waitFor(stream::isPlaying); // in the chat room
            if (teacherCalls) {
                String student = App.getCachedUser().getUserId() + AppConstants.currentFlag;
                chat.sendMessage(ChatRoomMessageBuilder.createChatRoomTextMessage("kc1",
                        "{\"msgid\":11,\"state\":1,\"ruakoId\":\"" + student + "\",\"erpDaKeBiaoKeCiUuid\":\"kc1\"}"), false);
                waitFor(() -> room.findViewById(R.id.ll_call_from_teacher).getAlpha() == 1); // the call panel fades in
                assertTrue(room.findViewById(R.id.btn_pickup).isFocused() && onScreen(room.findViewById(R.id.btn_pickup)));
                room.findViewById(R.id.btn_pickup).performClick();
                waitFor(() -> said(heard, 12) != null);
                assertEquals(1, said(heard, 12).getIntValue("state"));
            } else {
                room.findViewById(R.id.btn_call).performClick();
                waitFor(() -> said(heard, 1) != null);
                assertEquals("kc1", said(heard, 1).getString("erpDaKeBiaoKeCiUuid"));
                chat.sendMessage(ChatRoomMessageBuilder.createChatRoomTextMessage("kc1",
                        "{\"msgid\":2,\"ans\":1,\"ruakoId\":\"" + said(heard, 1).getString("ruakoId") + "\",\"erpDaKeBiaoKeCiUuid\":\"kc1\"}"), false);
            }
            waitFor(() -> !stream.isShown());
            assertTrue(onScreen(room.findViewById(R.id.renderTeacher)));
            assertEquals(room.getString(R.string.hang_up), ((TextView) room.findViewById(R.id.tv_call)).getText().toString());
            waitFor(() -> ownVideo.test(room));

            chat.sendMessage(ChatRoomMessageBuilder.createChatRoomTextMessage("kc1", // the teacher mutes: a notice, and a mark under the top bar
                    "{\"msgid\":3,\"state\":1,\"ruakoId\":\"2002\",\"erpDaKeBiaoKeCiUuid\":\"kc1\"}"), false);
            waitFor(() -> {
                Fragment notice = room.getSupportFragmentManager().findFragmentByTag(MuteDialogFragment.class.getName());
                return notice != null && onScreen(notice.getView().findViewById(android.R.id.text1)) && onScreen(room.findViewById(R.id.tv_mute));
            });
        } finally {
            server().rows("liveCourses").getJSONObject(0).putAll(was);
            server().rows("orders").remove(paid);
            listening.observeReceiveMessage(ear, false);
            chat.exitChatRoom("kc1");
            camera.leaveRoom2("kc1", null);
            if (controller != null) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** Puts course cl1's class on the NetEase platform in a room of the kind (0: one-to-one), its stream playable; returns what it changed. */
    private static JSONObject netease(int kind) throws Exception {
        JSONObject course = server().rows("liveCourses").getJSONObject(0);
        JSONObject was = new JSONObject();
        was.put("zhiBoPingTai", course.put("zhiBoPingTai", 0));
        was.put("pinKeLeiXing", course.put("pinKeLeiXing", kind));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(course.getString("rtmpPullUrl")), new ShadowMediaPlayer.MediaInfo(60 * 60 * 1000, 0));
        return was;
    }

    /** The last message of the kind that the teacher heard in the channel. */
    private static JSONObject said(List<JSONObject> heard, int msgid) {
        JSONObject last = null;
        for (JSONObject m : heard) {
            if (m.getIntValue("msgid") == msgid) last = m;
        }
        return last;
    }

    /** Signed in as the demo user (who has not bought the course), from home to the room of course cl1's class. */
    private static LiveRoomActivity2 visitorRoom() throws Exception {
        return room(R.id.btn_buy_class).get();
    }

    /** Signed in as the demo user, from home to the room of course cl1's class, once the button shows. */
    private static ActivityController<LiveRoomActivity2> room(final int button) throws Exception {
        final Activity detail = detail(signedInHome());
        detail.findViewById(R.id.view_click).performClick();
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(detail).getNextStartedActivity()) != null
                && LiveRoomActivity2.class.getName().equals(started[0].getComponent().getClassName()));
        final ActivityController<LiveRoomActivity2> room = Robolectric.buildActivity(LiveRoomActivity2.class, started[0]).setup();
        waitFor(() -> room.get().findViewById(button) != null && onScreen(room.get().findViewById(button)));
        return room;
    }

    /** The home, signed in as demo with a remembered account. */
    private static MainActivity signedInHome() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("my_sp", Context.MODE_PRIVATE).edit()
                .putString("remembred_account", "demo").putString("remembred_pwd", "123456").commit();
        home(); // the first start stores the base data; the next one signs in
        MainActivity main = home();
        waitFor(() -> {
            runStartedServices();
            return App.getCachedUser() != null;
        });
        return main;
    }

    /** From home: the live tab, its first tile, and the detail it opens, once shown. */
    private static Activity detail(MainActivity main) throws Exception {
        ((OpenTabHost) main.findViewById(R.id.tab)).getTitleViewIndexAt(1).performClick();
        final LivesFragment lives = fragment(main.getSupportFragmentManager().getFragments(), LivesFragment.class);
        waitFor(() -> ((ViewPager) lives.getView().getParent()).getCurrentItem() == 1);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the tab reloads the list a second after it shows
        waitFor(() -> fragment(lives.getChildFragmentManager().getFragments(), LiveFragment2.class) != null);
        final RecyclerView tiles = fragment(lives.getChildFragmentManager().getFragments(), LiveFragment2.class)
                .getView().findViewById(R.id.recyclerview);
        waitFor(() -> tiles.getChildCount() == 3);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (texts(tiles.getChildAt(i)).contains("五年级数学提高班--分数应用题精讲")) {
                tiles.getChildAt(i).performClick();
            }
        }

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveDetailActivity.class.getName(), intent.getComponent().getClassName());
        final Activity detail = Robolectric.buildActivity(LiveDetailActivity.class, intent).setup().get();
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("¥50.0"));
        return detail;
    }

    /** The view shows whole, with a size, inside its window (a focused one is drawn larger). */
    private static boolean onScreen(View view) {
        Rect visible = new Rect();
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(visible)
                && visible.width() >= view.getWidth() && visible.height() >= view.getHeight();
    }

    static <T> T fragment(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }
}

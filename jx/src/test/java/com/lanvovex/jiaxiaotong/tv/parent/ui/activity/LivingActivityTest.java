package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.JxTests;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.api.ApiService;
import com.lanvovex.jiaxiaotong.tv.parent.data.api.Urls;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LoginResult;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import stubs.server.StubServer;

import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.next;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.select;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.server;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.texts;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home's live lessons tile opens the lessons live now with their page counter, the
 * upcoming tab shows those instead; choosing a lesson signed out asks for the login, after which the
 * list reloads for the user who signed in; a signed-in user without the right to a paid lesson
 * enters its room as a visitor with the time limit (an upcoming one on NetEase, whose room joins the
 * lesson's chat room and closes when the visitor time ends).
 */
@RunWith(RobolectricTestRunner.class)
public class LivingActivityTest {

    @Test
    public void homeTileOpensTheLessonsLiveNowThenTheUpcomingOnes() throws Exception {
        server();
        signIn("u1");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        select(ViewHistoryLeanbackActivityTest.tile(home, "直播课堂"));
        Activity living = next(home);
        waitFor(() -> texts(living).toString().contains("分数应用题"));
        assertTrue(texts(living).contains("1/1"));
        assertFalse(texts(living).toString().contains("英语阅读"));

        focus(living.findViewById(R.id.ll_going_to_living));
        waitFor(() -> texts(living).toString().contains("英语阅读"));
        assertFalse(texts(living).toString().contains("分数应用题"));
    }

    @Test
    public void choosingALessonSignedOutAsksForTheLoginThenTheListReloadsForTheUser() throws Exception {
        StubServer server = server();
        JSONObject own = ownLesson(server, "kcLogin", "口算练习", "newfriend");
        try {
            LoginUtil.clearAccount();
            ActivityController<LivingActivity> controller = Robolectric.buildActivity(LivingActivity.class).setup();
            LivingActivity living = controller.get();
            shown(living, "口算练习");

            select(lesson(living, "口算练习"));
            Activity login = next(living);
            assertTrue(login.getIntent().getBooleanExtra("args_finish_login_immediately", false));
            JxTests.signIn(login, "newfriend", "123456");
            waitFor(login::isFinishing);
            // back on the list: its result comes after onStart and before onResume, as Android orders them
            List<Object> askedFor = listRequests();
            controller.pause().stop().restart();
            shadowOf(living).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), null);
            controller.resume();
            waitFor(() -> texts(living).contains("已购"));
            assertEquals(Arrays.asList("u4", "u4"), askedFor.subList(0, 2)); // both tabs, for the enrolled student
            controller.pause().stop().destroy(); // a reload still on its way lays out no list in the next test
        } finally {
            server.rows("liveCourses").remove(own);
        }
    }

    @Test
    public void aPaidLessonWithoutTheRightOpensItsRoomForTheVisitorTime() throws Exception {
        server();
        signIn("u3");
        LivingActivity living = Robolectric.buildActivity(LivingActivity.class).setup().get();
        shown(living, "分数应用题");

        select(lesson(living, "分数应用题"));
        waitFor(() -> shadowOf(living).peekNextStartedActivity() != null);
        Intent opened = shadowOf(living).getNextStartedActivity();
        assertEquals(LiveRoomActivity2.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("SDKTYPE", 0));
        assertEquals(300000, opened.getIntExtra("EXTRA_VISITOR_LIMIT_TIME", 0));
    }

    @Test
    public void anUpcomingPaidLessonOpensItsNeteaseRoomUntilTheVisitorTimeEnds() throws Exception {
        server();
        LoginResult.User friend = new LoginResult.User();
        friend.setYongHuId("u3");
        friend.setLanvovexUserId("2003");
        LoginUtil.saveLogin(RuntimeEnvironment.getApplication(), "friend", friend);
        // the teacher (2002) in the lesson's chat room
        List<JSONObject> teacherHears = new ArrayList<>();
        Observer<List<ChatRoomMessage>> teacher = messages -> {
            for (ChatRoomMessage message : messages) teacherHears.add(JSON.parseObject(message.getContent()));
        };
        new ChatRoomService("2002").enterChatRoom(new EnterChatRoomData("kc2"));
        new ChatRoomServiceObserver("2002").observeReceiveMessage(teacher, true);
        LivingActivity living = Robolectric.buildActivity(LivingActivity.class).setup().get();
        shown(living, "分数应用题");
        // on the upcoming tab: its grid takes the focus, and its reload can drop it back on the first
        // tab; the user moves there again
        waitFor(() -> {
            if (living.livingFragment.getArguments().getInt("kaiBoBiaoZhi") == 0) focus(living.findViewById(R.id.ll_going_to_living));
            return texts(living).toString().contains("英语阅读") && !living.livingFragment.isProgressVisible();
        });

        select(lesson(living, "英语阅读"));
        waitFor(() -> shadowOf(living).peekNextStartedActivity() != null);
        ActivityController<LiveRoomActivity2> opened = Robolectric.buildActivity(LiveRoomActivity2.class,
                shadowOf(living).getNextStartedActivity()).setup();
        Activity room = opened.get();
        waitFor(() -> texts(room).contains("七年级英语班-英语阅读"));
        assertEquals(View.VISIBLE, room.findViewById(R.id.visitor_panel).getVisibility());
        assertEquals(View.GONE, room.findViewById(R.id.ask_mic_button).getVisibility());
        // the room's chat room tells the teacher the student joined (message 10)
        waitFor(() -> teacherHears.stream().anyMatch(m -> m.getIntValue("msgid") == 10 && "20030".equals(m.getString("ruakoId"))));
        // back from a shared file's player, the room can be left again
        opened.pause().resume();
        assertTrue(room.findViewById(R.id.end_live_button).isEnabled());

        ShadowLooper.idleMainLooper(299, TimeUnit.SECONDS);
        assertFalse(room.isFinishing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(room.isFinishing());
        new ChatRoomServiceObserver("2002").observeReceiveMessage(teacher, false);
        new ChatRoomService("2002").exitChatRoom("kc2");
    }

    /** A paid lesson live now of the test's own (a copy of a seed lesson): its id, its name and its students. */
    static JSONObject ownLesson(StubServer server, String id, String name, String... students) {
        JSONObject lesson = JSON.parseObject(server.rows("liveCourses").getJSONObject(0).toJSONString());
        lesson.put("erpDaKeBiaoKeCiUuid", id);
        lesson.put("classId", id);
        lesson.put("courseName", name);
        lesson.put("zhiBoZhuangTai", 1);
        lesson.put("moneyCount", 50);
        lesson.put("students", new JSONArray(new ArrayList<Object>(Arrays.asList(students))));
        server.rows("liveCourses").add(lesson);
        return lesson;
    }

    /** The users that the live list is asked for from now on (the application's gateway, recording them). */
    private static List<Object> listRequests() throws Exception {
        List<Object> users = new ArrayList<>();
        Field gateway = TalretixApplication.class.getDeclaredField("apiService");
        gateway.setAccessible(true);
        gateway.set(TalretixApplication.getInstance(), new ApiService(Urls.BASE_URL) {
            @Override
            public Observable<JSONObject> call(String path, Map<String, Object> fields) {
                if (Urls.LIVING_LIST.equals(path)) users.add(fields.get("yongHuId"));
                return super.call(path, fields);
            }
        });
        return users;
    }

    static void signIn(String userId) {
        LoginResult.User user = new LoginResult.User();
        user.setYongHuId(userId);
        LoginUtil.saveLogin(RuntimeEnvironment.getApplication(), userId, user);
    }

    /** Moves the remote's focus to the view (its window focused first, as a key press does). */
    private static void focus(View view) {
        Activity activity = (Activity) view.getContext();
        if (!activity.hasWindowFocus()) {
            activity.getWindow().getDecorView().getViewRootImpl().windowFocusChanged(true);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(view.requestFocusFromTouch());
    }

    /** Waits until the list shows the lesson and has stopped loading (a choice is ignored while it loads). */
    private static void shown(LivingActivity living, String title) throws Exception {
        waitFor(() -> texts(living).toString().contains(title) && !living.livingFragment.isProgressVisible());
    }

    /** The list item that shows the lesson. */
    static View lesson(Activity activity, String title) {
        View found = find(activity.getWindow().getDecorView(), title);
        if (found == null) throw new AssertionError("no lesson " + title);
        return found;
    }

    private static View find(View view, String title) {
        if (view.getId() == R.id.item && ((TextView) view.findViewById(R.id.item_title)).getText().toString().contains(title)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }
}

/*
 * Walks from the personal page to the timetable, then to today's lessons and into one lesson's
 * detail. Each step selects a focusable text view found by its exact text and takes the next
 * started activity. The detail's fields, its tabbed pager and its join button are checked against
 * data served by server(), with user u1 saved as signed in. The join button must start
 * LiveRoomActivity2 carrying the lesson's bean and no visitor limit extra.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LoginResult;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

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
 * A day's lesson opens its detail (the lesson, its teacher and its resources from the server,
 * in tabbed pages); join opens its live room, with no visitor limit for a user who has the right.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {

    @Test
    public void lessonOpensDetailAndJoinsItsRoom() throws Exception {
        server();
        LoginResult.User demo = new LoginResult.User();
        demo.setYongHuId("u1");
        // saveLogin stores u1 as the signed-in user before any activity starts, so every screen
        // below opens with a signed-in user.
        LoginUtil.saveLogin(RuntimeEnvironment.getApplication(), "demo", demo);
        PersonalPageActivity personal = Robolectric.buildActivity(PersonalPageActivity.class).setup().get();
        select(personal.findViewById(R.id.my_timetable));
        TimetableActivity timetable = (TimetableActivity) next(personal);
        // Today's date cell reads the day of the month followed by a lesson count; on the 7th, for
        // example, the text sought is "7 (1节)".
        String day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + " (1节)";
        waitFor(() -> texts(timetable).contains(day));
        select(button(timetable, day));
        Activity courses = next(timetable);
        String lesson = "10:00-11:00 亲子阅读 公开课 李红";
        waitFor(() -> texts(courses).contains(lesson));
        select(button(courses, lesson));

        // the free open lesson the demo user attends (stand-in's seed), its pages, its resources from the server
        CourseDetailActivity detail = (CourseDetailActivity) next(courses);
        // The resource list arrives last from the server, so the test waits for one of its titles
        // before reading every text shown.
        waitFor(() -> texts(detail).contains("牛顿第一定律学习单"));
        List<String> shown = texts(detail);
        assertTrue(shown.containsAll(java.util.Arrays.asList("公开课-亲子阅读", "小组课", "小学", "一年级", "语文",
                "课程信息", "授课老师", "课次资源", "时间：10:00-11:00", "教室：线上", "老师：李红", "一元一次方程练习")));
        // a tab with the remote's focus shows its page
        ViewPager pager = (ViewPager) detail.findViewById(R.id.viewpager);
        // requestFocus returns true only if the tab could take focus; the pager is expected on
        // page 1 right after, so focus alone, without a click, switches pages.
        assertTrue(button(detail, "授课老师").requestFocus());
        assertEquals(1, pager.getCurrentItem());

        select(detail.findViewById(R.id.ok_btn));
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent room = shadowOf(detail).getNextStartedActivity();
        assertEquals(LiveRoomActivity2.class.getName(), room.getComponent().getClassName());
        // The bean's lesson id must be kc3; the null check makes a missing extra fail as a plain
        // mismatch rather than with a NullPointerException.
        assertEquals("kc3", room.getExtras().getSerializable("EXTRA_CHANNEL_LIVE_INFO") == null ? null
                : ((com.lanvovex.jiaxiaotong.tv.parent.data.model.LivingResult.JiaZhangKeBiaoListBean)
                room.getExtras().getSerializable("EXTRA_CHANNEL_LIVE_INFO")).getErpDaKeBiaoKeCiUuid());
        assertEquals(2002, ((com.lanvovex.jiaxiaotong.tv.parent.data.model.LivingResult.JiaZhangKeBiaoListBean)
                room.getExtras().getSerializable("EXTRA_CHANNEL_LIVE_INFO")).getLaoShiLanvoVexId());
        // No EXTRA_VISITOR_LIMIT_TIME extra means the room opens without a visitor limit.
        assertFalse(room.getExtras().containsKey("EXTRA_VISITOR_LIMIT_TIME"));
    }

    /**
     * Searches the focusables under the decor view, in the order getFocusables returns them, for
     * the first TextView (buttons included) whose text equals the given text exactly, and fails
     * the test naming the text when none matches.
     */
    private static View button(Activity activity, String text) {
        for (View v : activity.getWindow().getDecorView().getFocusables(View.FOCUS_DOWN)) {
            if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
                return v;
            }
        }
        throw new AssertionError("no " + text);
    }
}

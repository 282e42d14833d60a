/*
 * Adds a second lesson for demo today at 西校区 by copying row 1 of the server's liveCourses with a
 * new id and the date and times of row 2, the open lesson, so the unfiltered timetable shows two
 * lessons today. The dialog is then opened with the "all" choices, 阳光教育 is picked from the
 * organisation list and 阳光教育东校区 from the teaching-point list, and after OK today must list one
 * lesson. The added row is removed in finally so it does not outlive this test even when an
 * assertion fails.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.JiaoShiJiGouLieBiaoResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.JiaoXueDianLieBiaoResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LoginResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.TimetableActivity;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.next;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.server;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.texts;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.waitFor;
import static com.lanvovex.jiaxiaotong.tv.parent.ui.activity.TimetableActivityTest.dayButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Over the timetable, the teaching-point dialog lists the user's organisations, then the chosen one's
 * teaching points, and OK hands the pick to the timetable, whose days then list that teaching point's lessons.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchJiaoxueDianFragmentDialogTest {

    @Test
    public void picksOrganisationThenTeachingPoint() throws Exception {
        StubServer server = server();
        // today demo attends the seed's open lesson at 东校区 (s1) and, for this test, one at 西校区 (s2)
        JSONObject west = JSON.parseObject(server.rows("liveCourses").getJSONObject(1).toJSONString());
        JSONObject open = server.rows("liveCourses").getJSONObject(2);
        west.put("erpDaKeBiaoKeCiUuid", "kc-west");
        // Taking date, startTime and endTime from row 2 puts the new lesson on the same day and
        // time as the open lesson.
        for (String time : new String[]{"date", "startTime", "endTime"}) west.put(time, open.get(time));
        // Only demo attends the added lesson.
        west.put("students", new JSONArray(Collections.singletonList("demo")));
        // The row is added before the timetable is built, so the first load already includes it.
        server.rows("liveCourses").add(west);
        try {
            LoginResult.User demo = new LoginResult.User();
            demo.setYongHuId("u1");
            LoginUtil.saveLogin(RuntimeEnvironment.getApplication(), "demo", demo);
            TimetableActivity timetable = Robolectric.buildActivity(TimetableActivity.class).setup().get();
            // what the timetable starts with: all organisations, all teaching points, so today lists both lessons
            assertTrue(today(timetable).contains("当日课次：2"));
            JiaoShiJiGouLieBiaoResult.JiGouListBean allOrgs = new JiaoShiJiGouLieBiaoResult.JiGouListBean();
            allOrgs.setCompanyName("全部机构");
            JiaoXueDianLieBiaoResult.JiaoXueDianListBean allSchools = new JiaoXueDianLieBiaoResult.JiaoXueDianListBean();
            allSchools.setSchoolName("全部教学点");
            // Starts from the same "all" choices the timetable uses, so only the picks below
            // change the filter.
            SwitchJiaoxueDianFragmentDialog.newInstance(allOrgs, allSchools).showDialog(timetable.getFragmentManager());
            // Runs the pending show transaction now; otherwise findFragmentByTag with the class
            // name would find nothing yet.
            timetable.getFragmentManager().executePendingTransactions();
            View dialog = ((SwitchJiaoxueDianFragmentDialog) timetable.getFragmentManager()
                    .findFragmentByTag(SwitchJiaoxueDianFragmentDialog.class.getName())).getDialog().getWindow().getDecorView();
            assertTrue(texts(dialog).containsAll(Arrays.asList("全部机构", "全部教学点", "确定", "取消")));

            AlertDialog orgs = pick(dialog, R.id.company_layout, "阳光教育");
            assertEquals(Arrays.asList("全部机构", "阳光教育"), texts(orgs.getListView()));
            // Position 1 is 阳光教育, position 0 being 全部机构.
            orgs.getListView().performItemClick(null, 1, 1);
            // The teaching points are those of the chosen organisation, so this list is opened
            // only after the pick.
            AlertDialog schools = pick(dialog, R.id.school_layout, "阳光教育西校区");
            assertEquals(Arrays.asList("全部教学点", "阳光教育东校区", "阳光教育西校区"), texts(schools.getListView()));
            // Position 1 is 阳光教育东校区; position 0 is 全部教学点.
            schools.getListView().performItemClick(null, 1, 1);
            // The dialog's rows now show both picks before OK is pressed.
            assertTrue(texts(dialog).containsAll(Arrays.asList("阳光教育", "阳光教育东校区")));
            dialog.findViewById(R.id.confirm_btn).performClick();

            // the day lists 东校区's lesson alone
            List<String> day = today(timetable);
            assertTrue(day.contains("当日课次：1"));
            assertTrue(day.contains("10:00-11:00 亲子阅读 公开课 李红"));
        } finally {
            // Removes the added object itself, leaving the seeded rows as they were.
            server.rows("liveCourses").remove(west);
        }
    }

    /** Opens today from the timetable and returns the texts of its lessons once they are listed. */
    private static List<String> today(TimetableActivity timetable) throws Exception {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // The day button's count appears only after the month's lessons load, so it is polled.
        waitFor(() -> texts(timetable).contains(today + " (2节)"));
        dayButton(timetable, today + " (2节)").performClick();
        Activity courses = next(timetable);
        // A hidden progress bar means the lesson list has finished loading.
        waitFor(() -> courses.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        List<String> lessons = texts(courses);
        // The texts are read first; closing the list lets the timetable be used again for the
        // second call.
        courses.finish();
        return lessons;
    }

    /** Presses the dialog's row and waits for its list of choices to hold the text. */
    private static AlertDialog pick(View dialog, int row, String text) throws Exception {
        dialog.findViewById(row).performClick();
        // The latest dialog after the press is the list of choices that row opened.
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choices load after the list opens, so its texts are polled for the expected one.
        waitFor(() -> texts(list.getListView()).contains(text));
        return list;
    }
}

package com.talretix.tv.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.ui.main.activity.MainActivity;
import com.talretix.tv.ui.mine.activity.DayCourseActivity;
import com.talretix.tv.ui.mine.activity.DayCourseDetailActivity;
import com.talretix.tv.ui.mine.activity.MonthCourseActivity;
import com.talretix.tv.ui.common.ijplayer.NiceVideoPlayerActivity;
import com.talretix.tv.widget.player.NiceVideoPlayer;
import com.talretix.tv.ui.mine.fragment.CourseReplayFragment;
import com.talretix.tv.ui.mine.fragment.CourseReplayPagerFragment;
import com.talretix.tv.ui.mine.fragment.CourseResFragment;
import com.talretix.tv.ui.mine.fragment.CourseResPagerFragment;
import com.talretix.tv.ui.mine.fragment.PersonalFragment;
import com.talretix.tv.ui.mine.fragment.SwitchOrgFragment;
import com.talretix.tv.ui.myres.activity.MyResDetailActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;

import static com.talretix.tv.TxTests.assertShown;
import static com.talretix.tv.TxTests.home;
import static com.talretix.tv.TxTests.newProcess;
import static com.talretix.tv.TxTests.runStartedServices;
import static com.talretix.tv.TxTests.server;
import static com.talretix.tv.TxTests.texts;
import static com.talretix.tv.TxTests.tvBox;
import static com.talretix.tv.TxTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The class timetable from month to class, the class's pushed resources and its replays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class TimetableTest {

    @BeforeClass
    public static void backend() throws Exception {
        server();
    }

    @Before
    public void newStart() throws Exception {
        newProcess();
        tvBox();
    }

    /** "my class" on the personal tab opens the month; today's cell opens the day; its class opens the class detail. */
    @Test
    public void monthDayClass() throws Exception {
        Activity detail = todaysClass();
        assertTrue(texts(detail.getWindow().getDecorView()).contains("公开课-亲子阅读"));
    }

    /** The class's replay tab lists its recordings; one plays in the video player. */
    @Test
    public void replayPlays() throws Exception {
        final DayCourseDetailActivity detail = (DayCourseDetailActivity) todaysClass();
        final CourseReplayFragment replays = (CourseReplayFragment) fragment(detail.getSupportFragmentManager(), CourseReplayFragment.class);
        tab(detail, "课次回放");
        waitFor(() -> fragment(replays.getChildFragmentManager(), CourseReplayPagerFragment.class) != null);
        fragment(replays.getChildFragmentManager(), CourseReplayPagerFragment.class).getView().findViewById(R.id.one).performClick();
        Intent play = next(detail, NiceVideoPlayerActivity.class);
        String url = server().getBaseUrl() + "/files/video/kc3-1.mp4";
        assertTrue(String.valueOf(play.getExtras().keySet()), String.valueOf(play.getExtras()).contains(url));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60 * 1000, 0));
        final NiceVideoPlayer video = Robolectric.buildActivity(NiceVideoPlayerActivity.class, play).setup().get().findViewById(R.id.video_view);
        waitFor(video::isPlaying);
    }

    /** The class's resources tab shows what the teacher gave the class; one not yet pushed is pushed to the user and opens. */
    @Test
    public void classResourceOpens() throws Exception {
        final DayCourseDetailActivity detail = (DayCourseDetailActivity) todaysClass();
        final CourseResFragment res = (CourseResFragment) fragment(detail.getSupportFragmentManager(), CourseResFragment.class);
        tab(detail, "课次资源");
        waitFor(() -> fragment(res.getChildFragmentManager(), CourseResPagerFragment.class) != null);
        final View page = fragment(res.getChildFragmentManager(), CourseResPagerFragment.class).getView();
        waitFor(() -> texts(page).containsAll(Arrays.asList("一元一次方程练习", "牛顿第一定律学习单")));
        page.findViewById(R.id.one).performClick();
        try {
            final Intent[] open = new Intent[1];
            waitFor(() -> (open[0] = shadowOf(detail).getNextStartedActivity()) != null
                    && String.valueOf(open[0].getData()).startsWith("kocalcontent://myRes/detail"));
            JSONObject push = pushOfW12();
            assertTrue(push != null);
            assertTrue(open[0].getData().toString().endsWith("resId=" + push.getString("xueShengWoDeZiYuanId")));
            assertEquals(MyResDetailActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(open[0], 0).activityInfo.name);
            final Activity shown = Robolectric.buildActivity(MyResDetailActivity.class, open[0]).setup().get();
            waitFor(() -> texts(shown.getWindow().getDecorView()).contains("解方程：2x + 3 = 11"));
        } finally { // the user's copy goes, so that the class's resource is not pushed yet to a later test
            final JSONObject push = pushOfW12();
            if (push != null) {
                server().rows("pushes").remove(push);
                server().rows("myResources").removeIf(row -> push.get("xueShengWoDeZiYuanId").equals(((JSONObject) row).get("woDeZiYuanId")));
            }
        }
    }

    /** The push of the class's resource w12 to the demo user, once made. */
    private static JSONObject pushOfW12() throws Exception {
        for (Object row : server().rows("pushes")) {
            if ("w12".equals(((JSONObject) row).getString("woDeZiYuanId")) && "u1".equals(((JSONObject) row).getString("jieShouYongHuId"))) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    /** Moves the focus onto the detail's tab with the title, as the D-pad does; the tab shows its page. */
    private static void tab(Activity detail, String title) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        detail.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).requestFocus();
    }

    private static Fragment fragment(android.support.v4.app.FragmentManager manager, Class<?> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    /** 切换机构 on the month lists the user's organisations, then the chosen one's teaching points; the month keeps both. */
    @Test
    public void switchOrganisation() throws Exception {
        MonthCourseActivity month = month();
        month.findViewById(R.id.btn_switch).performClick();
        waitFor(() -> month.getSupportFragmentManager().findFragmentByTag(SwitchOrgFragment.class.getSimpleName()) != null);
        View dialog = ((SwitchOrgFragment) month.getSupportFragmentManager().findFragmentByTag(SwitchOrgFragment.class.getSimpleName())).getView();
        assertShown(dialog.findViewById(R.id.tv_jigou), dialog.findViewById(R.id.tv_jiaoxuedian), dialog.findViewById(R.id.ok), dialog.findViewById(R.id.cancel));
        pick(dialog.findViewById(R.id.ll_jigou), "阳光教育");
        assertEquals("阳光教育", ((TextView) dialog.findViewById(R.id.tv_jigou)).getText().toString());
        pick(dialog.findViewById(R.id.ll_jiaoxuedian), "阳光教育东校区");
        dialog.findViewById(R.id.ok).performClick();
        assertEquals("g1", month.getOrg().getCompanyId());
        assertEquals("s1", month.getTeachSchool().getSchoolIdWd());
    }

    /** Clicks the dialog's row until its popup lists the choice (the choices load meanwhile), and picks it. */
    private static void pick(View row, String choice) throws Exception {
        final View[] item = new View[1];
        waitFor(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup != null && popup.isShowing() && (item[0] = cell(popup.getContentView(), choice)) != null) {
                return true;
            }
            if (popup != null) {
                popup.dismiss();
            }
            row.performClick();
            return false;
        });
        assertShown(item[0]);
        item[0].performClick();
    }

    /** Signed in as the demo user, from home through the personal tab's "my class" to the month. */
    private static MonthCourseActivity month() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("my_sp", Context.MODE_PRIVATE).edit()
                .putString("remembred_account", "demo").putString("remembred_pwd", "123456").commit();
        home(); // the first start stores the base data; the next one signs in
        MainActivity main = home();
        waitFor(() -> {
            runStartedServices();
            return App.getCachedUser() != null;
        });
        PersonalFragment personal = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalFragment) {
                personal = (PersonalFragment) f;
            }
        }
        personal.getView().findViewById(R.id.card2).performClick();
        return Robolectric.buildActivity(MonthCourseActivity.class, next(main, MonthCourseActivity.class)).setup().get();
    }

    /** Signed in as the demo user, from home through the timetable to today's class (the free open class cl3). */
    static Activity todaysClass() throws Exception {
        final Activity month = month();
        final View[] today = new View[1];
        waitFor(() -> {
            today[0] = cell(month.getWindow().getDecorView(), "今天");
            return today[0] != null && String.valueOf(texts(today[0])).contains("节课");
        });
        today[0].performClick();

        final Activity day = Robolectric.buildActivity(DayCourseActivity.class, next(month, DayCourseActivity.class)).setup().get();
        final RecyclerView classes = day.findViewById(R.id.recyclerview1);
        waitFor(() -> classes.getChildCount() > 0);
        assertShown(classes.getChildAt(0).findViewById(R.id.title), classes.getChildAt(0).findViewById(R.id.subject));
        classes.getChildAt(0).performClick();
        final Activity detail = Robolectric.buildActivity(DayCourseDetailActivity.class, next(day, DayCourseDetailActivity.class)).setup().get();
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("课次回放"));
        return detail;
    }

    /** The view of a recycler list item that shows the text. */
    private static View cell(View view, String text) {
        if (view.getParent() instanceof RecyclerView && texts(view).contains(text)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = cell(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next screen the activity started that is of the type (the program starts others around it). */
    static Intent next(Activity from, Class<?> type) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
                && type.getName().equals(started[0].getComponent().getClassName()));
        return started[0];
    }

}

package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.CalendarDate;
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

import java.util.Arrays;

import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.server;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.texts;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 10: over the timetable, the teaching-point dialog lists the user's organisations, then the chosen one's
 * teaching points, and OK hands the pick to the timetable, whose days then open for that teaching point.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchJiaoxueDianFragmentDialogTest {

    @Test
    public void picksOrganisationThenTeachingPoint() throws Exception {
        server();
        LoginResult.User demo = new LoginResult.User();
        demo.setYongHuId("u1");
        LoginUtil.saveLogin(RuntimeEnvironment.getApplication(), "demo", demo);
        TimetableActivity timetable = Robolectric.buildActivity(TimetableActivity.class).setup().get();
        // what the timetable starts with: all organisations, all teaching points
        JiaoShiJiGouLieBiaoResult.JiGouListBean allOrgs = new JiaoShiJiGouLieBiaoResult.JiGouListBean();
        allOrgs.setCompanyName("全部机构");
        JiaoXueDianLieBiaoResult.JiaoXueDianListBean allSchools = new JiaoXueDianLieBiaoResult.JiaoXueDianListBean();
        allSchools.setSchoolName("全部教学点");
        SwitchJiaoxueDianFragmentDialog.newInstance(allOrgs, allSchools).showDialog(timetable.getFragmentManager());
        timetable.getFragmentManager().executePendingTransactions();
        View dialog = ((SwitchJiaoxueDianFragmentDialog) timetable.getFragmentManager()
                .findFragmentByTag(SwitchJiaoxueDianFragmentDialog.class.getName())).getDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).containsAll(Arrays.asList("全部机构", "全部教学点", "确定", "取消")));

        AlertDialog orgs = pick(dialog, R.id.company_layout, "阳光教育");
        assertEquals(Arrays.asList("全部机构", "阳光教育"), texts(orgs.getListView()));
        orgs.getListView().performItemClick(null, 1, 1);
        AlertDialog schools = pick(dialog, R.id.school_layout, "阳光教育西校区");
        assertEquals(Arrays.asList("全部教学点", "阳光教育东校区", "阳光教育西校区"), texts(schools.getListView()));
        schools.getListView().performItemClick(null, 1, 1);
        assertTrue(texts(dialog).containsAll(Arrays.asList("阳光教育", "阳光教育东校区")));
        dialog.findViewById(R.id.confirm_btn).performClick();

        for (View day : timetable.getWindow().getDecorView().getFocusables(View.FOCUS_DOWN)) {
            if (day.getTag() instanceof CalendarDate) {
                day.performClick();
                break;
            }
        }
        Intent courses = shadowOf(timetable).getNextStartedActivity();
        assertEquals("g1", courses.getStringExtra("AGR_JIGOU_ID"));
        assertEquals("s1", courses.getStringExtra("AGR_JIAOXUEDIAN_ID"));
    }

    /** Presses the dialog's row and waits for its list of choices to hold the text. */
    private static AlertDialog pick(View dialog, int row, String text) throws Exception {
        dialog.findViewById(row).performClick();
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> texts(list.getListView()).contains(text));
        return list;
    }
}

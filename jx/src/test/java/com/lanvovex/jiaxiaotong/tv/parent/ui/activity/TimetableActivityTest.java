/*
 * Drives the timetable from the personal page under Robolectric: a login saved for user u1, the
 * timetable entry selected, then the month title stepped with the next, previous and today
 * buttons. Each title is checked against one built from a Calendar moved by the same number of
 * months. The test then waits for today's day button to show its lesson count, selects it and
 * reads the lesson list that opens. dayButton is public static so other tests can find day buttons
 * the same way.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LoginResult;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.next;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.select;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.server;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.texts;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The personal page's timetable shows this month; next, previous and today walk the months; a
 * day with lessons is marked and opens its lessons.
 */
@RunWith(RobolectricTestRunner.class)
public class TimetableActivityTest {

    @Test
    public void walksTheMonths() throws Exception {
        // Called for its effect ahead of building any activity; the returned server is not used in
        // this test.
        server();
        LoginResult.User demo = new LoginResult.User();
        demo.setYongHuId("u1");
        // The login is saved before the personal page is built, so the page is created with u1
        // already stored.
        LoginUtil.saveLogin(RuntimeEnvironment.getApplication(), "demo", demo);
        PersonalPageActivity personal = Robolectric.buildActivity(PersonalPageActivity.class).setup().get();
        select(personal.findViewById(R.id.my_timetable));
        // next returns the activity that the selection started; the cast fails the test if that is
        // not the timetable.
        TimetableActivity timetable = (TimetableActivity) next(personal);
        TextView title = (TextView) timetable.findViewById(R.id.title);

        Calendar month = Calendar.getInstance();
        // A fresh Calendar is the current month, so the timetable must open on it.
        assertEquals(title(month), title.getText().toString());
        select(timetable.findViewById(R.id.btn_next));
        select(timetable.findViewById(R.id.btn_next));
        // Calendar.add rolls the year, so two steps from a MONTH of 10 (November) expect January
        // of the next year, and the timetable's own title must roll the same way.
        month.add(Calendar.MONTH, 2);
        assertEquals(title(month), title.getText().toString());
        select(timetable.findViewById(R.id.btn_previous));
        month.add(Calendar.MONTH, -1);
        assertEquals(title(month), title.getText().toString());
        select(timetable.findViewById(R.id.btn_today));
        // Compared with a new Calendar rather than month, since today must return to the current
        // month however far the walk went.
        assertEquals(title(Calendar.getInstance()), title.getText().toString());

        // today the demo user attends the open lesson at 10:00 (stand-in's seed): its day is marked; OK opens it
        Calendar today = Calendar.getInstance();
        // DAY_OF_MONTH is not zero-padded, so the seventh gives "7" and the button text "7 (1节)".
        final String day = String.valueOf(today.get(Calendar.DAY_OF_MONTH));
        // Polled, because the day button only gains its lesson count once the month's lessons have
        // loaded.
        waitFor(() -> texts(timetable).contains(day + " (1节)"));
        select(dayButton(timetable, day + " (1节)"));
        Activity courses = next(timetable);
        waitFor(() -> texts(courses).contains("当日课次：1"));
        assertTrue(texts(courses).contains("10:00-11:00 亲子阅读 公开课 李红"));
    }

    /** The timetable's day button that shows the text (its day and its lesson count). */
    public static View dayButton(Activity activity, String text) {
        // Searches every focusable view under the window's decor view and compares the exact
        // button text.
        for (View v : activity.getWindow().getDecorView().getFocusables(View.FOCUS_DOWN)) {
            if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
                return v;
            }
        }
        // Failing here, rather than returning null, reports which day text was missing.
        throw new AssertionError("no day " + text);
    }

    private static String title(Calendar month) {
        // Calendar.MONTH is zero-based, hence the +1; %02d pads it, so MONTH 0 formats as "01月".
        return String.format("%d年%02d月", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1);
    }
}

package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LivingResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.tvpresenter.LivingHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;

import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.next;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.select;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.server;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.texts;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the live list's search tab (a declared screen), the key pad's letters (the lessons'
 * pinyin initials) find the live lesson, and one more letter finds nothing; a lesson chosen from the
 * results is in the search history the next time, and opens from there (a paid one still for the
 * visitor time).
 */
@RunWith(RobolectricTestRunner.class)
public class LivingSearchActivltyTest {

    @Test
    public void keyPadLettersFindTheLessonLiveNowOrNothing() throws Exception {
        server();
        LivingActivityTest.signIn("u1");
        LivingActivity living = Robolectric.buildActivity(LivingActivity.class).setup().get();
        // the list settles first (its first lesson takes the focus as it comes)
        waitFor(() -> texts(living).toString().contains("分数应用题"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        select(living.findViewById(R.id.ll_search));
        // the system opens only a screen the manifest declares
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(shadowOf(living).peekNextStartedActivity(), 0));
        Activity search = next(living);

        pick(search, R.id.key_board_3, "F");
        assertEquals("F", ((TextView) search.findViewById(R.id.edit_query)).getText().toString());
        waitFor(() -> texts(search).toString().contains("分数应用题"));
        assertFalse(texts(search).toString().contains("英语阅读"));

        pick(search, R.id.key_board_9, "Z");
        waitFor(() -> texts(search).contains("暂无直播课程"));
        assertFalse(texts(search).toString().contains("分数应用题"));
    }

    @Test
    public void aLessonChosenFromTheResultsIsInTheHistoryNextTime() throws Exception {
        server();
        LivingActivityTest.signIn("u3");
        Activity search = Robolectric.buildActivity(LivingSearchActivlty.class).setup().get();
        pick(search, R.id.key_board_3, "F");
        // the results have stopped loading (a choice is ignored while they load)
        waitFor(() -> texts(search).toString().contains("分数应用题") && search.findViewById(R.id.progress).getVisibility() != View.VISIBLE);
        select(LivingActivityTest.lesson(search, "分数应用题"));
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        assertEquals(LiveRoomActivity2.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        Activity again = Robolectric.buildActivity(LivingSearchActivlty.class).setup().get();
        waitFor(() -> texts(again).toString().contains("分数应用题"));
        select(((ViewGroup) again.findViewById(R.id.id_recycleview_history)).getChildAt(0));
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        Intent opened = shadowOf(again).getNextStartedActivity();
        assertEquals(LiveRoomActivity2.class.getName(), opened.getComponent().getClassName());
        assertEquals(300000, opened.getIntExtra("EXTRA_VISITOR_LIMIT_TIME", 0));
    }

    @Test
    public void aLessonWhoseTeacherHasNoPinyinIsFoundWithItsTeacher() throws Exception {
        StubServer server = server();
        JSONObject own = LivingActivityTest.ownLesson(server, "kcNoPy", "分数练习", "u1");
        own.put("laoShiXingMing", "王明");
        own.remove("zhenShiXingMingPy");
        try {
            LivingActivityTest.signIn("u1");
            Activity search = Robolectric.buildActivity(LivingSearchActivlty.class).setup().get();
            pick(search, R.id.key_board_3, "F");
            waitFor(() -> texts(search).contains("五年级数学提高班-分数练习"));
            assertTrue(texts(search).contains("王明"));
        } finally {
            server.rows("liveCourses").remove(own);
        }
    }

    /** A result whose title has a space keeps the keyword's colour on the same letters when bound again. */
    @Test
    public void aTitleWithASpaceKeepsItsHighlightWhenBoundAgain() {
        LivingResult.JiaZhangKeBiaoListBean bean = new LivingResult.JiaZhangKeBiaoListBean();
        bean.setBanJiMingCheng("五年级数学提高班");
        bean.setBanJiMingChengPy("WNJSXTGB");
        bean.setKeChengMingCheng("分数 练习");
        bean.setKeChengMingChengPy("FSLX");
        View view = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.item_tv_living, new FrameLayout(RuntimeEnvironment.getApplication()), false);
        LivingHolder row = new LivingHolder(view);
        for (int bind = 0; bind < 2; bind++) {
            row.bindDataWithKeyword(bean, 1, "LX");
            Spanned title = (Spanned) ((TextView) view.findViewById(R.id.item_title)).getText();
            ForegroundColorSpan[] spans = title.getSpans(0, title.length(), ForegroundColorSpan.class);
            assertEquals("练习", title.subSequence(title.getSpanStart(spans[1]), title.getSpanEnd(spans[1])).toString());
        }
    }

    /** Presses the key pad's key and picks the character in its popup. */
    private static void pick(Activity search, int key, String c) {
        // the screen settles first (the results' grid takes the focus as they come)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        select(search.findViewById(key));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup keys = (ViewGroup) popup.getContentView();
        for (int i = 0; i < keys.getChildCount(); i++) {
            if (c.equals(((TextView) keys.getChildAt(i)).getText().toString())) keys.getChildAt(i).performClick();
        }
        ShadowLooper.idleMainLooper();
    }
}

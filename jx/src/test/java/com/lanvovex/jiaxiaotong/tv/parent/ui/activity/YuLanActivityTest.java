/*
 * Reaches YuLanActivity through the real screens: the home's 资源市场 tile, the market tab of a type,
 * the resource's row, its detail page and the detail's 预览 button, a path both tests share through
 * preview(). The exam-paper test reads the page counter in R.id.talretix and turns a page with a
 * DPAD_RIGHT press on the focused pager. The courseware test presses open and reads the file that
 * the ACTION_VIEW intent points at.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.next;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.press;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.select;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.server;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.texts;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The market detail's preview: a paid market resource, not yet gotten, previewed from its detail by its type. */
@RunWith(RobolectricTestRunner.class)
public class YuLanActivityTest {

    /** From the market's tab of the type: the resource's detail, then 预览. */
    private static Activity preview(String tab, String title, String price) throws Exception {
        server();
        // Signs in as u1 before the home is built.
        ResourcesMarketActivityTest.signedIn("u1");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        select(ViewHistoryLeanbackActivityTest.tile(home, "资源市场"));
        Activity market = next(home);
        // 三角形的面积 shows the market's first listing has loaded before a tab is chosen.
        waitFor(() -> texts(market).contains("三角形的面积"));
        // The tab is searched only inside R.id.indicator, so the same text elsewhere on screen
        // cannot match.
        select(find(market.findViewById(R.id.indicator), tab));
        waitFor(() -> texts(market).contains(title));
        select(ResourcesMarketActivityTest.find(market.getWindow().getDecorView(), title));
        Activity detail = next(market);
        // The price text, for example "￥ 10.0", shows the detail has loaded before 预览 is pressed.
        waitFor(() -> texts(detail).contains(price));
        select(detail.findViewById(R.id.yulan));
        Activity preview = next(detail);
        assertTrue(preview instanceof YuLanActivity);
        return preview;
    }

    private static View find(View view, String text) {
        // Depth-first: the first TextView, buttons included, whose text equals the target exactly
        // is returned.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // null when nothing under the view matches.
        return null;
    }

    private static String page(Activity preview) {
        // The counter reads "page/total", as in "1/3".
        return ((TextView) preview.findViewById(R.id.talretix)).getText().toString();
    }

    /** An exam paper pages through the questions of its preview: three of its four. */
    @Test
    public void examPaperShowsItsFirstQuestions() throws Exception {
        Activity preview = preview("试卷", "七年级英语期中试卷", "￥ 10.0");
        // The counter starts at the first page once the questions have loaded.
        waitFor(() -> "1/3".equals(page(preview)));
        assertTrue(texts(preview).contains("七年级英语期中试卷"));
        assertTrue(texts(preview).toString(), texts(preview).contains("单选题(5.0分)"));
        assertTrue(texts(preview).contains("— How are you? — ____. A. I'm fine B. I'm Tom"));

        // Focus goes to the pager so the DPAD press reaches it rather than whatever view held
        // focus.
        preview.findViewById(R.id.viewpager).requestFocus();
        press(preview, KeyEvent.KEYCODE_DPAD_RIGHT);
        waitFor(() -> "2/3".equals(page(preview)));
        assertTrue(texts(preview).toString(), texts(preview).contains("This is ____ apple. A. a B. an"));
    }

    /** A courseware opens its document as "my resources" does. */
    @Test
    public void coursewareOpensItsDocument() throws Exception {
        Activity preview = preview("课件", "光的折射课件", "￥ 20.0");
        // The open button only exists once the document has loaded, so findViewById is polled.
        waitFor(() -> preview.findViewById(R.id.open) != null);
        select(preview.findViewById(R.id.open));
        // peekNextStartedActivity waits without removing the intent; getNextStartedActivity then
        // takes it.
        waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
        Intent view = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The intent's data is a file URI; the file read as UTF-8 must contain the courseware's
        // title text.
        String page = new String(Files.readAllBytes(new File(view.getData().getPath()).toPath()), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("光的折射"));
    }
}

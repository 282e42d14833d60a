/*
 * Tests the market list reached from the home tile and holds helpers the other activity tests
 * share. signedIn fakes a finished login, and find and click locate views by the text they show.
 * The test checks the order under the default sort and under a sort picked in a dialog, then a
 * filter, then the intent opened from a card. find walks the view tree depth first, so the
 * innermost matching view wins. assertOrder compares positions in the list that texts returns.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LoginResult;
import com.lanvovex.jiaxiaotong.tv.parent.service.LoadBaseDataService;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.next;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.select;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.server;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.texts;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The home's market tile lists a type's resources; sorting and filtering change the list; OK opens one. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesMarketActivityTest {

    @Test
    public void marketSortedFilteredAndOpened() throws Exception {
        server();
        signedIn("u1");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        select(ViewHistoryLeanbackActivityTest.tile(home, "资源市场"));
        Activity market = next(home);
        // the first type tab (lesson plans), newest first
        waitFor(() -> texts(market).contains("三角形的面积"));
        assertOrder(texts(market), "作文开头技巧", "英语字母歌教案", "三角形的面积");

        select(market.findViewById(R.id.btn_paixu));
        click(ShadowDialog.getLatestDialog(), "获取最多");
        // The wait ends once the new sort has reached the list: by default 作文开头技巧 stands before
        // 三角形的面积, and under this sort it stands after it.
        waitFor(() -> texts(market).indexOf("三角形的面积") < texts(market).indexOf("作文开头技巧"));
        assertOrder(texts(market), "三角形的面积", "作文开头技巧", "英语字母歌教案");

        select(market.findViewById(R.id.btn_shaixuan));
        click(ShadowDialog.getLatestDialog(), "英语");
        // 作文开头技巧 is then checked without a wait, on the list the first wait already saw change.
        waitFor(() -> !texts(market).contains("三角形的面积"));
        assertFalse(texts(market).contains("作文开头技巧"));

        select(find(market.getWindow().getDecorView(), "英语字母歌教案"));
        Intent opened = shadowOf(market).getNextStartedActivity();
        assertEquals(market.getPackageName() + ".ui.activity.ResourcesMarketDetailActivity", opened.getComponent().getClassName());
        // The market hands the detail only the market resource id under this key, sc8 for this
        // title.
        assertEquals("sc8", opened.getStringExtra("args_resource_shichang_ziyuan_id"));
    }

    /** A signed-in user whose base data (types, subjects) is loaded, as after the login. */
    static void signedIn(String userId) {
        LoginResult.User demo = new LoginResult.User();
        demo.setYongHuId(userId);
        LoginUtil.saveLogin(RuntimeEnvironment.getApplication(), "demo", demo);
        // handleIntent runs the service's work on the calling thread, so the base data is loaded
        // before signedIn returns and before any screen is built.
        Robolectric.buildIntentService(LoadBaseDataService.class, new Intent()).create().handleIntent();
    }

    /**
     * If no view in the dialog shows the text, find returns null and this throws a
     * NullPointerException.
     */
    static void click(Dialog dialog, String text) {
        find(dialog.getWindow().getDecorView(), text).performClick();
    }

    /** The card (the innermost focusable view around the text) or button that shows the text. */
    static View find(View view, String text) {
        // A Button matches on its own label. A ViewGroup is tested only after its children, so a
        // focusable card inside a focusable row is returned instead of the row. A plain TextView
        // never matches itself, and null means nothing matched.
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
            // A focusable group matches when any TextView below it shows exactly the text.
            if (view.isFocusable() && textsIn(view).contains(text)) return view;
        }
        return null;
    }

    private static List<String> textsIn(View view) {
        List<String> texts = new java.util.ArrayList<>();
        // Collects the exact text of every TextView in the subtree, the view itself included; a
        // Button is a TextView, so button labels count too.
        if (view instanceof android.widget.TextView) texts.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(textsIn(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static void assertOrder(List<String> shown, String... titles) {
        for (int i = 1; i < titles.length; i++) {
            // A missing earlier title fails at once. A missing later title gives index -1, which
            // any found index exceeds, so it fails too. With indexes 2 and 0, 2 > 0 fails. A
            // single title checks nothing.
            if (shown.indexOf(titles[i - 1]) < 0 || shown.indexOf(titles[i - 1]) > shown.indexOf(titles[i])) {
                throw new AssertionError("not in order " + java.util.Arrays.toString(titles) + ": " + shown);
            }
        }
    }
}

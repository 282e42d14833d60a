package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseTvFragment;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyResourceResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.ResourceResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.SearchLeanbackFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.CollectionPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.keyPad;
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
 * The market's search finds resources by their titles' first letters, typed on the key pad;
 * the one opened joins the search history (and the viewing history); an empty query searches
 * nothing and shows the history; a query that finds nothing says so.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchLeanbackActivityTest {

    @Test
    public void searchesOpensAndKeepsHistory() throws Exception {
        server();
        ResourcesMarketActivityTest.signedIn("u1");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        select(ViewHistoryLeanbackActivityTest.tile(home, "资源市场"));
        Activity market = next(home);
        select(market.findViewById(R.id.search));
        Intent opened = shadowOf(market).getNextStartedActivity();
        ActivityController<SearchLeanbackActivity> controller = Robolectric.buildActivity(SearchLeanbackActivity.class, opened).setup();
        final SearchLeanbackActivity search = controller.get();
        assertTrue(texts(search).contains("暂无搜索记录"));

        // 三角形的面积: S J X
        letter(search, R.id.key_board_7, "S");
        letter(search, R.id.key_board_5, "J");
        letter(search, R.id.key_board_9, "X");
        assertTrue(texts(search).contains("三角形的面积"));
        assertFalse(texts(search).contains("七年级英语期中试卷"));

        select(ResourcesMarketActivityTest.find(search.getWindow().getDecorView(), "三角形的面积"));
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(ResourcesMarketDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("sc1", ((ResourceResult.ResourceEntity) detail.getSerializableExtra("args_resource_detail")).getShiChangZiYuanId());
        assertEquals("sc1", new CollectionPresenter(null).loadRecords("u1").get(0).getSourceid());

        // back from the detail, the query cleared: no search, the history with the resource opened
        controller.pause().resume();
        select(search.findViewById(R.id.key_board_clear));
        assertEquals("", search.edit_query.getText().toString());
        assertTrue(texts(search).contains("三角形的面积"));
        assertFalse(texts(search).contains("暂无搜索记录"));

        // a query that finds nothing
        select(search.findViewById(R.id.key_board_1));
        waitFor(() -> texts(search).contains("没有找到相关资源"));
        assertFalse(texts(search).contains("三角形的面积"));
    }

    /** From my resources, the search looks through the user's own resources only and opens one as such. */
    @Test
    public void searchesOwnResources() throws Exception {
        server();
        ResourcesMarketActivityTest.signedIn("u1");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        select(ViewHistoryLeanbackActivityTest.tile(home, "我的资源"));
        final Activity mine = next(home);
        ((MyResourcesActivity) mine).indicator.check(1);
        // the list loaded (it takes the focus once)
        waitFor(() -> texts(mine).contains("三角形的面积"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        select(mine.findViewById(R.id.search));
        final Activity search = next(mine);

        letter(search, R.id.key_board_7, "S");
        letter(search, R.id.key_board_5, "J");
        assertTrue(texts(search).contains("三角形的面积"));
        assertFalse(texts(search).contains("三年级古诗小测"));
        // a market resource of another user's
        assertFalse(texts(search).contains("七年级英语期中试卷"));

        select(ResourcesMarketActivityTest.find(search.getWindow().getDecorView(), "三角形的面积"));
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(MyResourceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("w1", ((MyResourceResult.MyResourceEntity) detail.getSerializableExtra("args_resource_detail")).getWoDeZiYuanId());
    }

    /** Types the letter on the key pad and waits for its search's answer (its first results take the focus). */
    private static void letter(Activity search, int key, String letter) throws Exception {
        keyPad(search, key, letter);
        final BaseTvFragment results = (BaseTvFragment) ((FragmentActivity) search).getSupportFragmentManager()
                .findFragmentByTag(SearchLeanbackFragment.class.getName());
        waitFor(() -> !results.isProgressVisible());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}

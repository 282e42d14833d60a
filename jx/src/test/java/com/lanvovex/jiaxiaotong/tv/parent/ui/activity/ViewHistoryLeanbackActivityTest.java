/*
 * Writes two market-resource history records for u1 through CollectionPresenter, opens the home's
 * 观看记录 tile and checks that both titles are listed. Selecting one must start
 * ResourcesMarketDetailActivity carrying that record. Accepting the clear button's confirmation
 * must leave the empty-list text, turn the button into 返回 and leave loadRecords("u1") empty.
 * tile() is package-visible so YuLanActivityTest can open other home tiles with it.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.db.bean.SearchHistoryEntity;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LoginResult;
import com.lanvovex.jiaxiaotong.tv.parent.enum_.SearchType;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.CollectionPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.next;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.select;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.server;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home's history tile shows the resources the user opened; clearing empties it. */
@RunWith(RobolectricTestRunner.class)
public class ViewHistoryLeanbackActivityTest {

    @Test
    public void historyShowsOpenedResourcesAndClears() throws Exception {
        server();
        LoginResult.User demo = new LoginResult.User();
        demo.setYongHuId("u1");
        LoginUtil.saveLogin(RuntimeEnvironment.getApplication(), "demo", demo);
        // what opening two market resources from a search records
        CollectionPresenter recorder = new CollectionPresenter(null);
        // Records are written before the home is built, so they are already stored when the
        // history screen loads.
        recorder.addRecord(record("r1", "初一数学教案"));
        recorder.addRecord(record("r2", "英语听力练习"));

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        select(tile(home, "观看记录"));
        Activity history = next(home);
        // Runs the main looper's queued work so the list is filled before its texts are read.
        ShadowLooper.idleMainLooper();
        assertTrue(texts(history).containsAll(java.util.Arrays.asList("初一数学教案", "英语听力练习")));
        select(ResourcesMarketActivityTest.find(history.getWindow().getDecorView(), "英语听力练习"));
        // getNextStartedActivity takes the intent started by the selection off the shadow's queue.
        android.content.Intent detail = org.robolectric.Shadows.shadowOf(history).getNextStartedActivity();
        assertEquals(ResourcesMarketDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The ShiChangZiYuanId set in record() identifies the row; "r2" shows the second title
        // opened the second record.
        assertEquals("r2", ((SearchHistoryEntity) detail.getSerializableExtra("args_resource_detail")).getShiChangZiYuanId());

        select(history.findViewById(R.id.clear));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button is the confirmation; the looper is idled next so the cleared list
        // redraws before the checks.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(texts(history).contains("初一数学教案"));
        assertTrue(texts(history).contains("还没有观看记录哦~"));
        assertEquals("返回", ((Button) history.findViewById(R.id.clear)).getText().toString());
        // Reading the store itself shows the records were removed, not only the rows on screen.
        assertTrue(recorder.loadRecords("u1").isEmpty());
    }

    private static SearchHistoryEntity record(String id, String title) {
        SearchHistoryEntity record = new SearchHistoryEntity(id, title);
        // The id serves both as the constructor's id and as ShiChangZiYuanId, the value the detail
        // intent is checked against.
        record.setShiChangZiYuanId(id);
        // u1 matches the saved login and the loadRecords("u1") check.
        record.setUserId("u1");
        record.setSearchType(SearchType.RESOURCE_MARKET.getValue());
        return record;
    }

    static View tile(Activity home, String text) {
        ViewGroup tiles = (ViewGroup) home.findViewById(R.id.main_tiles);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            // Every child of main_tiles is cast to Button, and the text must match exactly.
            if (text.equals(((Button) tiles.getChildAt(i)).getText().toString())) {
                return tiles.getChildAt(i);
            }
        }
        throw new AssertionError("no tile " + text);
    }
}

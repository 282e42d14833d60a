package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.ResourceResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.BuyHuiYuanDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.keyPad;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.next;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.press;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.select;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.server;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.shownTexts;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.texts;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A member-charged channel opened from the channel list shows its resources and the
 * server's membership prices; without balance the purchase fails and the user stays a non-member,
 * with it the chosen period is bought. The search in the channel finds its resources by their
 * titles' first letters.
 */
// a TV screen: the search's key pad leaves its results no room on a phone-sized one
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@RunWith(RobolectricTestRunner.class)
public class PinDaoActivity1_8Test {

    @Test
    public void membershipOnlyWithBalance() throws Exception {
        StubServer server = server();
        ResourcesMarketActivityTest.signedIn("u4");
        Activity page = openChannel();
        waitFor(() -> texts(page).contains("光的折射课件"));
        assertTrue(texts(page).contains("￥30.0/月"));
        Button buy = (Button) page.findViewById(R.id.btn_buy);
        assertEquals("购买", buy.getText().toString());

        // no balance: three months asked for, refused; still no member
        BuyHuiYuanDialog dialog = openDialog(page);
        assertTrue(shownTexts().containsAll(java.util.Arrays.asList("￥30.0", "￥80.0", "￥150.0", "￥280.0")));
        dialog.getDialog().findViewById(R.id.rl_three_month).performClick();
        dialog.getDialog().findViewById(R.id.tv_buy).performClick();
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("购买", buy.getText().toString());
        assertNull(membership(server));

        // 100 in the wallet (set here): the same purchase goes through
        synchronized (server) {
            user(server).put("keYongJinE", 100);
        }
        dialog = openDialog(page);
        dialog.getDialog().findViewById(R.id.rl_three_month).performClick();
        dialog.getDialog().findViewById(R.id.tv_buy).performClick();
        waitFor(() -> "续费".equals(buy.getText().toString()));
        assertEquals(20, user(server).getDoubleValue("keYongJinE"), 0.001);
        assertTrue(membership(server) != null);
    }

    @Test
    public void searchInTheChannel() throws Exception {
        server();
        ResourcesMarketActivityTest.signedIn("u1");
        Activity page = openChannel();
        waitFor(() -> texts(page).contains("光的折射课件"));
        select(page.findViewById(R.id.search));
        Activity search = next(page);

        // 英语字母歌教案 and 英语口语对话: Y Y
        keyPad(search, R.id.key_board_9, "Y");
        waitFor(() -> texts(search).contains("英语口语对话"));
        keyPad(search, R.id.key_board_9, "Y");
        waitFor(() -> texts(search).contains("英语口语对话"));
        // the second letter's answer comes too (a choice made while the results load is lost)
        long until = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > until && texts(search).contains("英语口语对话"));
        assertTrue(texts(search).contains("英语字母歌教案"));
        assertFalse(texts(search).contains("光的折射课件"));

        select(ResourcesMarketActivityTest.find(search.getWindow().getDecorView(), "英语口语对话"));
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals("sc11", ((ResourceResult.ResourceEntity) detail.getSerializableExtra("args_resource_detail")).getShiChangZiYuanId());

        // the query cleared: the one opened heads the list of those last opened
        select(search.findViewById(R.id.clear));
        waitFor(() -> texts(search).contains("英语口语对话") && !texts(search).contains("英语字母歌教案"));
    }

    /** The home's channel tile, then the second channel (名师精品) of the list. */
    private static Activity openChannel() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        select(ViewHistoryLeanbackActivityTest.tile(home, "频道"));
        Activity channels = next(home);
        waitFor(() -> texts(channels).contains("名师精品"));
        press(channels, KeyEvent.KEYCODE_DPAD_DOWN);
        waitFor(() -> channels.getWindow().getDecorView().findFocus() != null
                && channels.getWindow().getDecorView().findFocus().getId() == R.id.item_view);
        press(channels, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(channels, KeyEvent.KEYCODE_DPAD_CENTER);
        return next(channels);
    }

    private static BuyHuiYuanDialog openDialog(Activity page) throws Exception {
        select(page.findViewById(R.id.btn_buy));
        ShadowLooper.idleMainLooper();
        BuyHuiYuanDialog dialog = (BuyHuiYuanDialog) page.getFragmentManager().findFragmentByTag(BuyHuiYuanDialog.class.getName());
        waitFor(() -> dialog.getDialog() != null && dialog.getDialog().isShowing());
        return dialog;
    }

    private static JSONObject user(StubServer server) {
        for (Object row : server.rows("users")) {
            if ("u4".equals(((JSONObject) row).getString("yongHuId"))) return (JSONObject) row;
        }
        throw new AssertionError("no u4");
    }

    private static JSONObject membership(StubServer server) {
        for (Object row : server.rows("memberships")) {
            JSONObject m = (JSONObject) row;
            if ("u4".equals(m.getString("yongHuId")) && "c2".equals(m.getString("pinDaoId"))) return m;
        }
        return null;
    }
}

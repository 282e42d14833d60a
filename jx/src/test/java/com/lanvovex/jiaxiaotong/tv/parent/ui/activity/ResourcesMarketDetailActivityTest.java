package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.next;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.select;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.server;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.texts;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 18: a market resource opened from the market is gotten for free; a paid one is taken from the
 * balance when it suffices, else paid by a QR code that stays unpaid until the payment (set here) arrives.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesMarketDetailActivityTest {

    @Test
    public void freeGet() throws Exception {
        StubServer server = server();
        ResourcesMarketActivityTest.signedIn("u3");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        select(ViewHistoryLeanbackActivityTest.tile(home, "资源市场"));
        Activity market = next(home);
        waitFor(() -> texts(market).contains("三角形的面积"));
        select(ResourcesMarketActivityTest.find(market.getWindow().getDecorView(), "三角形的面积"));
        Activity free = next(market);
        waitFor(() -> texts(free).contains("免费"));
        assertTrue(texts(free).contains("用割补法推导三角形面积公式"));
        select(huoqu(free));
        waitFor(() -> "获取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("查看", huoqu(free).getText().toString());
        assertNotNull(owned(server, "sc1"));
    }

    private static Activity open(String id) {
        return Robolectric.buildActivity(ResourcesMarketDetailActivity.class, new Intent()
                .setClassName("com.lanvovex.jiaxiaotong.tv.parent", ResourcesMarketDetailActivity.class.getName())
                .putExtra("args_resource_shichang_ziyuan_id", id)).setup().get();
    }

    private static Button huoqu(Activity detail) {
        return (Button) detail.findViewById(R.id.huoqu);
    }

    private static JSONObject user(StubServer server) {
        return row(server, "users", "yongHuId", "u3", null);
    }

    private static JSONObject owned(StubServer server, String id) {
        return row(server, "myResources", "yongHuId", "u3", id);
    }

    private static JSONObject order(StubServer server, String id) {
        return row(server, "qrPayments", "yongHuId", "u3", id);
    }

    private static JSONObject row(StubServer server, String table, String key, String value, String id) {
        for (Object o : server.rows(table)) {
            JSONObject row = (JSONObject) o;
            if (value.equals(row.getString(key)) && (id == null || id.equals(row.getString("shiChangZiYuanId"))
                    || id.equals(row.getString("caoZuoId")))) {
                return row;
            }
        }
        return null;
    }
}

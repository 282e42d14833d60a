/*
 * Covers the detail screen's three ways to get a market resource as user u3: free, deducted from
 * the balance after a confirmation, and paid by QR code for WeChat or Alipay. Each test edits the
 * stub server's tables where the program itself cannot, such as the balance or an order's paid
 * state. It then reads the tables back through row to see the outcome. The QR path first checks
 * that nothing is granted while the order stays unpaid, then marks it paid and waits for the
 * button to read 查看 and the dialog to close.
 */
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
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.shownTexts;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.texts;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A market resource opened from the market is gotten for free; a paid one is taken from the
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
        // This test reaches the detail through the market as a user would; the others build it
        // directly with open.
        select(ResourcesMarketActivityTest.find(market.getWindow().getDecorView(), "三角形的面积"));
        Activity free = next(market);
        waitFor(() -> texts(free).contains("免费"));
        assertTrue(texts(free).contains("用割补法推导三角形面积公式"));
        select(huoqu(free));
        waitFor(() -> "获取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("查看", huoqu(free).getText().toString());
        // owned looks for a myResources row of u3 whose market or operation id is sc1.
        assertNotNull(owned(server, "sc1"));
    }

    @Test
    public void balanceDeduction() throws Exception {
        StubServer server = server();
        ResourcesMarketActivityTest.signedIn("u3");
        // 10 from a balance of 25: the user agrees to the deduction
        user(server).put("keYongJinE", 25);
        Activity paid = open("sc4");
        // the price shows once the details are in (the loading dialog holds the keys until then)
        waitFor(() -> texts(paid).contains("￥ 10.0"));
        select(huoqu(paid));
        // The latest dialog must be an AlertDialog and showing; until then the latest one can
        // still be the loading dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog deduct = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shownTexts().contains("将从你的余额中扣取￥10.0"));
        deduct.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "查看".equals(huoqu(paid).getText().toString()));
        // 25 - 10 = 15 is left on the user's row.
        assertEquals(15, user(server).getDoubleValue("keYongJinE"), 0.001);
        assertNotNull(owned(server, "sc4"));
    }

    @Test
    public void wechatQrPayment() throws Exception {
        // sc6 costs 20.0, more than the untouched balance, and its order must record wx as the
        // payment kind.
        payByQr("sc6", "￥ 20.0", "微信支付", "wx");
    }

    @Test
    public void alipayQrPayment() throws Exception {
        payByQr("sc7", "￥ 30.0", "支付宝支付", "alipay");
    }

    /** More than the balance: the chosen QR code; the order is watched until it is paid (set here). */
    private static void payByQr(String id, String price, String button, String kind) throws Exception {
        StubServer server = server();
        ResourcesMarketActivityTest.signedIn("u3");
        Activity qr = open(id);
        waitFor(() -> texts(qr).contains(price));
        select(huoqu(qr));
        // The wait needs a showing dialog that holds the chosen payment button before the dialog
        // is kept.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && ResourcesMarketActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button) != null);
        Dialog pay = ShadowDialog.getLatestDialog();
        ResourcesMarketActivityTest.click(pay, button);
        // Both the order row and the QR image must exist before the order's payment kind is read.
        waitFor(() -> order(server, id) != null && ((ImageView) pay.findViewById(R.id.iv_pay_qrcode)).getDrawable() != null);
        assertEquals(kind, order(server, id).getString("zhiFuFangShi"));
        // For 1.5 s the order stays unpaid; the button must still read 获取 and no owned row may
        // exist, so an unpaid order grants nothing.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals("获取", huoqu(qr).getText().toString());
        assertNull(owned(server, id));
        // The paid state 1 is written while holding the server's lock; after it the screen should
        // turn to 查看 and the pay dialog close.
        synchronized (server) {
            order(server, id).put("zhuangTai", 1);
        }
        waitFor(() -> "查看".equals(huoqu(qr).getText().toString()));
        assertNotNull(owned(server, id));
        waitFor(() -> !pay.isShowing());
    }

    /**
     * The only extra is the market resource id; the class name is set with the app's package.
     */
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

    /**
     * Returns the first row whose key field equals value and, when id is given, whose
     * shiChangZiYuanId or caoZuoId equals id. A null id matches any row of the user, and null is
     * returned when no row matches.
     */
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

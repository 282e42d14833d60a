/*
 * Runs the purchase flow for a lesson against the StubServer's tables, reading and editing rows of
 * users and orders directly through the row helper. The notice activity is built from a lesson
 * bean, and its confirm button starts LiveBuyActivity. That screen's confirm either shows a QR
 * code, leaving an unpaid order, or pays from the balance and finishes both screens. The second
 * test leaves the QR order unpaid for a while, then marks it paid in the server table and expects
 * both screens to close with a success toast.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LivingResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LoginResult;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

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
 * From the live room's buy button (its intent), the notice offers the single lesson and the
 * package; with no balance the purchase leaves an unpaid order and shows its QR code; with enough
 * balance it is paid and both screens close, as they do when the phone pays the QR order.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBuyNoticeActitivyTest {

    @Test
    public void buyingWithoutBalanceLeavesAnUnpaidOrderThenTheBalancePays() throws Exception {
        StubServer server = server();
        JSONObject demoRow = row(server, "users", "yongHuId", "u1");
        // The balance field keYongJinE is set to 0 before the buy screen loads, so the screen
        // shows a zero balance and the purchase falls back to the QR order.
        demoRow.put("keYongJinE", 0);
        LoginResult.User demo = new LoginResult.User();
        demo.setYongHuId("u1");
        LoginUtil.saveLogin(RuntimeEnvironment.getApplication(), "demo", demo);
        LivingResult.JiaZhangKeBiaoListBean lesson = new LivingResult.JiaZhangKeBiaoListBean();
        lesson.setErpDaKeBiaoKeCiUuid("kc1");
        lesson.setBanJiMingCheng("五年级数学提高班");
        lesson.setKeChengMingCheng("分数应用题");
        lesson.setLaoShiXingMing("李红");
        lesson.setKeChengShouJia(50f);
        lesson.setTaoPiaoJiaGe(180L);
        lesson.setTaoPiaoKeCiShu(4);

        LiveBuyNoticeActitivy notice = Robolectric.buildActivity(LiveBuyNoticeActitivy.class,
                new Intent().putExtra("agrs_live_order", lesson)).setup().get();
        // Prices render as ￥ plus the float value, so 50f shows as ￥50.0, and the package shows
        // its price with the lesson count, 180 and 4 here.
        assertTrue(texts(notice).containsAll(java.util.Arrays.asList("五年级数学提高班-分数应用题", "老师：李红", "￥50.0", "￥180【4次课程】")));
        select(notice.findViewById(R.id.btn_positive));
        // The controller is kept so the screen can be destroyed at the end of the test.
        ActivityController<LiveBuyActivity> buyScreen = Robolectric.buildActivity(LiveBuyActivity.class, shadowOf(notice).getNextStartedActivity()).setup();
        LiveBuyActivity buy = buyScreen.get();
        waitFor(() -> texts(buy).contains("可用余额：￥0.00"));

        select(buy.findViewById(R.id.btn_confirm));
        waitFor(() -> buy.findViewById(R.id.iv_qrcode).getVisibility() == View.VISIBLE);
        // The unpaid order has state 0 and the single lesson's price, 50, as totalMoney.
        JSONObject order = row(server, "orders", "parentUserName", "demo");
        assertEquals(0, order.getIntValue("state"));
        assertEquals(50.0, order.getDoubleValue("totalMoney"), 0.001);

        // the wallet is topped up (test code: no call of the program gives money); buying again pays from it
        demoRow.put("keYongJinE", 60);
        // Buying again with 60 in the balance pays for the 50 lesson, leaving the 10 asserted
        // below.
        select(buy.findViewById(R.id.btn_confirm));
        waitFor(buy::isFinishing);
        assertTrue(notice.isFinishing());
        assertEquals(10.0, demoRow.getDoubleValue("keYongJinE"), 0.001);
        // The earlier QR order keeps state 0; paying from the balance does not mark it paid.
        assertEquals(0, order.getIntValue("state"));
        buyScreen.destroy(); // as the system does after finish(): the unpaid order's requests stop
    }

    @Test
    public void aQrOrderWaitsUntilThePhonePaysItThenEndsAsTheBalancePays() throws Exception {
        StubServer server = server();
        // ownLesson adds a liveCourses row for kcQr; the finally block removes it again so the
        // table is left as it was.
        JSONObject own = LivingActivityTest.ownLesson(server, "kcQr", "扫码课");
        try {
            // User u3 starts with a zero balance, so confirming produces a QR order instead of
            // paying.
            row(server, "users", "yongHuId", "u3").put("keYongJinE", 0);
            LivingActivityTest.signIn("u3");
            LivingResult.JiaZhangKeBiaoListBean lesson = new LivingResult.JiaZhangKeBiaoListBean();
            lesson.setErpDaKeBiaoKeCiUuid("kcQr");
            lesson.setKeChengShouJia(50f);
            LiveBuyNoticeActitivy notice = Robolectric.buildActivity(LiveBuyNoticeActitivy.class,
                    new Intent().putExtra("agrs_live_order", lesson)).setup().get();
            select(notice.findViewById(R.id.btn_positive));
            LiveBuyActivity buy = (LiveBuyActivity) next(notice);
            waitFor(() -> texts(buy).contains("可用余额：￥0.00"));
            select(buy.findViewById(R.id.btn_confirm));
            waitFor(() -> buy.findViewById(R.id.iv_qrcode).getVisibility() == View.VISIBLE);

            // unpaid, the code stays and nothing is bought
            long later = System.currentTimeMillis() + 1500;
            waitFor(() -> System.currentTimeMillis() > later);
            assertFalse(buy.isFinishing());
            // the payment provider marks the order paid (test code: no call of the program pays it)
            row(server, "orders", "classIds", "[\"kcQr\"]").put("state", 1);
            waitFor(buy::isFinishing);
            assertTrue(notice.isFinishing());
            assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        } finally {
            server.rows("liveCourses").remove(own);
        }
    }

    /**
     * Returns the first row of the table whose field key reads as the given string; a missing row
     * fails the test at once.
     */
    private static JSONObject row(StubServer server, String table, String key, String value) {
        for (Object row : server.rows(table)) {
            if (value.equals(((JSONObject) row).getString(key))) {
                return (JSONObject) row;
            }
        }
        throw new AssertionError("no row " + value);
    }
}

/*
 * Drives the home screen into the personal page as a signed-in user and checks the balance it
 * shows and the logout. The balance is written straight into the server's users row before the
 * login is saved, so whatever the page loads for that user already holds it. Logout is then
 * expected to finish the page and leave no saved login.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LoginResult;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.next;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.select;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.server;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.waitFor;
import static com.lanvovex.jiaxiaotong.tv.parent.ui.activity.ViewHistoryLeanbackActivityTest.tile;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home's personal tile shows the user's balance from the server; logout signs out. */
@RunWith(RobolectricTestRunner.class)
public class PersonalPageActivityTest {

    @Test
    public void showsBalanceAndLogsOut() throws Exception {
        // the demo user's wallet holds 88.5 (set here: no call of the program gives money)
        for (Object row : server().rows("users")) {
            // Only the row whose yongHuId is u1 gets the balance; the login saved below uses the
            // same id, which ties the page's user to this row.
            if ("u1".equals(((JSONObject) row).getString("yongHuId"))) {
                ((JSONObject) row).put("keYongJinE", 88.5);
            }
        }
        LoginResult.User demo = new LoginResult.User();
        demo.setYongHuId("u1");
        LoginUtil.saveLogin(RuntimeEnvironment.getApplication(), "demo", demo);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        select(tile(home, "个人中心"));
        final Activity personal = next(home);
        // The page shows the value with the ￥ sign and two decimals, so 88.5 appears as ￥88.50;
        // the wait ends only once the server's value has reached the view.
        waitFor(() -> "￥88.50".equals(((TextView) personal.findViewById(R.id.balance)).getText().toString()));

        select(personal.findViewById(R.id.logout));
        assertTrue(personal.isFinishing());
        assertFalse(LoginUtil.isLoggedIn(personal));
    }
}

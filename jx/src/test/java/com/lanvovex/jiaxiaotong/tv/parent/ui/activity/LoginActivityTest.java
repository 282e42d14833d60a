/*
 * Drives LoginActivity under Robolectric against the server that JxTests.server() starts, and each
 * test starts that server before building the screen. The QR test has the server act as the phone,
 * scanning and then confirming the code this screen requested. The account tests go through
 * JxTests.signIn with a right and a wrong password. The successful paths wait for the login to
 * finish, then check that MainActivity was started and that user u1 was stored, and for the
 * account path also the remembered password and the AccountManager entry. The refused path checks
 * the server's toast and that nothing was stored.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.util.CryptoUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.StubServer;

import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.signIn;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.server;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login's QR page and its account page (with a wrong password once). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Account type that the stored login is looked up under in AccountManager, so it has to match
     * the type the login code adds its account with, or both account assertions see an empty
     * array.
     */
    private static final String TYPE = "com.lanvovex.marketresource.tv.parent";

    /** The phone scans the code on the first page and agrees; the TV signs in and opens the home. */
    @Test
    public void qrCodeSignsInWhenThePhoneAgrees() throws Exception {
        StubServer server = server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The QR image only appears once the code request has been answered, so the qrLogins row
        // read below exists by then.
        waitFor(() -> ((ImageView) login.findViewById(R.id.iv_qrcode)).getDrawable() != null);

        // The last row is taken as the code this screen just asked for, and its TV id is what the
        // phone steps below refer to.
        List<JSONObject> codes = server.rows("qrLogins").toJavaList(JSONObject.class);
        String tvId = codes.get(codes.size() - 1).getString("dianShiId");
        // The scan comes before the confirmation, as on a phone, and the confirmation carries the
        // same demo/123456 credentials that the account test expects to resolve to user u1.
        server.phoneScan(tvId);
        server.phoneConfirm(tvId, "demo", "123456");

        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("u1", LoginUtil.getUserId(login));
    }

    /** The account page, reached with the switch button, signs in and remembers the password. */
    @Test
    public void accountSignsInAndRemembersThePassword() throws Exception {
        server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(login, "demo", "123456");

        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("u1", LoginUtil.getUserId(login));
        assertTrue(LoginUtil.isRememberPassword(login));
        assertEquals("123456", LoginUtil.getPassword(login, true));
        // The password is kept in AccountManager in encrypted form, so it is compared only after
        // CryptoUtil.decrypt with the same context.
        AccountManager accounts = AccountManager.get(login);
        Account account = accounts.getAccountsByType(TYPE)[0];
        assertEquals("demo", account.name);
        assertEquals("123456", CryptoUtil.decrypt(login, accounts.getPassword(account)));
    }

    /** A wrong password: the server's message, no user stored, the login stays. */
    @Test
    public void wrongPasswordIsRefused() throws Exception {
        server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(login, "demo", "654321");

        // The refusal arrives asynchronously, so the test polls for any toast before reading its
        // text.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A refused login must leave no user id and no account behind, which the two checks below
        // cover.
        assertNull(LoginUtil.getUserId(login));
        assertEquals(0, AccountManager.get(login).getAccountsByType(TYPE).length);
    }
}

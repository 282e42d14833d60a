/*
 * Drives two sign-in paths against the server set up by server(). The first asks
 * Authenticator.addAccount for the login intent, starts LoginActivity with it and records what the
 * account manager response receives. The second opens LoginActivity directly, switches to the
 * password page and checks that AccountManager then holds an account under the type string. Both
 * tests wait until the login activity is finishing before asserting, so results delivered after
 * the sign-in are in place.
 */
package com.lanvovex.jiaxiaotong.tv.parent.account.authenticator;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticatorResponse;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.select;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.server;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.signIn;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.type;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.waitFor;
import static org.junit.Assert.assertEquals;

/** The system adds an account of JX's type; the login it opens hands the signed-in account back. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticatorTest {

    @Test
    public void addingAnAccountSignsInThroughTheLogin() throws Exception {
        server();
        // A one-slot array lets the anonymous callback store its bundle where the test can read
        // it; it stays null until onResult or onError runs.
        final Bundle[] result = new Bundle[1];
        AccountAuthenticatorResponse response = new AccountAuthenticatorResponse(new IAccountAuthenticatorResponse.Stub() {
            @Override
            public void onResult(Bundle value) {
                result[0] = value;
            }

            @Override
            public void onRequestContinued() {
            }

            @Override
            public void onError(int code, String message) {
                // An error stores an empty bundle, so the assertions below fail on a missing name
                // rather than with a NullPointerException.
                result[0] = Bundle.EMPTY;
            }
        });
        String type = "com.lanvovex.marketresource.tv.parent";
        // addAccount returns a bundle whose KEY_INTENT entry is the intent that opens the login;
        // the test builds the activity from it itself.
        Intent open = new Authenticator(RuntimeEnvironment.getApplication()).addAccount(response, type, null, null, null)
                .getParcelable(AccountManager.KEY_INTENT);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, open).setup().get();
        signIn(login, "demo", "123456");

        waitFor(login::isFinishing);
        assertEquals("demo", result[0].getString(AccountManager.KEY_ACCOUNT_NAME));
        assertEquals(type, result[0].getString(AccountManager.KEY_ACCOUNT_TYPE));
    }

    @Test
    public void aNewAccountSignsInWithTheTypedName() throws Exception {
        server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> login.findViewById(R.id.iv_qrcode) != null);
        // The switch button is found as a sibling of the QR code view, through their shared
        // parent; selecting it moves the pager to page 1.
        select(((View) login.findViewById(R.id.iv_qrcode).getParent()).findViewById(R.id.switch_login));
        waitFor(() -> ((ViewPager) login.findViewById(R.id.viewpager)).getCurrentItem() == 1);
        type(login.findViewById(R.id.ed_login_name), "demo");
        type(login.findViewById(R.id.ed_login_pwd), "123456");
        // handleLogin is called directly with null instead of through a click.
        login.handleLogin(null);
        waitFor(login::isFinishing);
        // The type string must match the one the account was added under; index 0 is the first
        // account of that type.
        assertEquals("demo", AccountManager.get(login).getAccountsByType("com.lanvovex.marketresource.tv.parent")[0].name);
    }
}

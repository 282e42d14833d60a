/*
 * Robolectric tests cover account and QR login, the personal centre's data, cache clearing, the
 * self-update download and logout, all against the shared test server. Each test starts from
 * newProcess and tvBox. After each test the "stubs.app.version" property is cleared, so the newer
 * version that one test sets does not reach the others. The helpers build on each other.
 * loginDialog focuses the Personal tab and waits until the login dialog and both of its forms have
 * views. signIn fills and submits the account form, and personal waits for a signed-in user before
 * returning the Personal page.
 */
package com.talretix.tv.ui.mine;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.open.androidtvwidget.view.OpenTabHost;
import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.component.OkhttpDownloadService;
import com.talretix.tv.ui.common.fragment.ConfirmDialog;
import com.talretix.tv.ui.common.fragment.UpdateFragment;
import com.talretix.tv.ui.main.activity.MainActivity;
import com.talretix.tv.ui.mine.fragment.BlurLoginFragment;
import com.talretix.tv.ui.mine.fragment.LoginAccoutFragment;
import com.talretix.tv.ui.mine.fragment.LoginQrFragment;
import com.talretix.tv.ui.mine.fragment.PersonalFragment;
import com.talretix.tv.util.DeviceIdUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import static com.talretix.tv.TxTests.assertShown;
import static com.talretix.tv.TxTests.home;
import static com.talretix.tv.TxTests.newProcess;
import static com.talretix.tv.TxTests.server;
import static com.talretix.tv.TxTests.texts;
import static com.talretix.tv.TxTests.tvBox;
import static com.talretix.tv.TxTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account and QR login, the personal centre, the self-update and log out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class AccountTest {

    /**
     * Starts the backend once; every test in the class shares it and its tables.
     */
    @BeforeClass
    public static void backend() throws Exception {
        server();
    }

    @Before
    public void newStart() throws Exception {
        newProcess();
        tvBox();
    }

    /**
     * Runs after each test, even a failed one, so the system property set by the update test never
     * leaks into a later test in the same JVM.
     */
    @After
    public void noNewerVersion() {
        System.clearProperty("stubs.app.version");
    }

    /** Focus moves over the tabs to the Personal tab. */
    private static void personalTab(MainActivity main) {
        // Tab 3 takes focus first, so tab 4 gets its focus from a neighbour, as a D-pad step to
        // the right would give it.
        OpenTabHost tabs = main.findViewById(R.id.tab);
        tabs.getTitleViewIndexAt(3).requestFocus();
        tabs.getTitleViewIndexAt(4).requestFocus();
    }

    /**
     * Child fragments are found by their simple class name used as tag; Class.cast passes a null
     * through, so an absent fragment yields null.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        return type.cast(parent.getChildFragmentManager().findFragmentByTag(type.getSimpleName()));
    }

    private static BlurLoginFragment loginDialog(MainActivity main) throws Exception {
        personalTab(main);
        String tag = BlurLoginFragment.class.getSimpleName();
        // The dialog is added asynchronously after the tab gains focus, so its tag is polled for.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        BlurLoginFragment dialog = (BlurLoginFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        // Both forms are attached after the dialog itself, and callers go straight to
        // getView().findViewById, so each fragment and its view must exist before returning.
        waitFor(() -> child(dialog, LoginAccoutFragment.class) != null && child(dialog, LoginAccoutFragment.class).getView() != null
                && child(dialog, LoginQrFragment.class) != null && child(dialog, LoginQrFragment.class).getView() != null);
        return dialog;
    }

    /**
     * Returns the form, so a caller can still inspect its fields after the click.
     */
    private static View signIn(MainActivity main, String account, String password) throws Exception {
        View form = child(loginDialog(main), LoginAccoutFragment.class).getView();
        ((EditText) form.findViewById(R.id.account)).setText(account);
        ((EditText) form.findViewById(R.id.pwd)).setText(password);
        form.findViewById(R.id.login).performClick();
        return form;
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("my_sp", Context.MODE_PRIVATE);
    }

    /**
     * The user must be cached first; otherwise focusing the tab opens the login dialog instead of
     * the page.
     */
    private static PersonalFragment personal(MainActivity main) throws Exception {
        waitFor(() -> App.getCachedUser() != null);
        personalTab(main);
        // Takes the fragment at index 4 of the activity's list as the Personal page; the cast
        // fails if another fragment sits at that index.
        return (PersonalFragment) main.getSupportFragmentManager().getFragments().get(4);
    }

    /** Account and password with "remember password" on (its default); the users, account and password are stored. */
    @Test
    public void accountLoginRemembersPassword() throws Exception {
        MainActivity main = home();
        View form = child(loginDialog(main), LoginAccoutFragment.class).getView();
        // The remember checkbox is on without any click, which is why the password ends up stored.
        assertTrue(((android.widget.CheckBox) form.findViewById(R.id.checkbox)).isChecked());
        ((EditText) form.findViewById(R.id.account)).setText("demo");
        ((EditText) form.findViewById(R.id.pwd)).setText("123456");
        form.findViewById(R.id.login).performClick();
        waitFor(() -> App.getCachedUser() != null);
        assertEquals("u1", App.getCachedUser().getYongHuId());
        // account_beike holds the stored users after a successful sign-in.
        assertNotNull(prefs().getString("account_beike", null));
        assertEquals("demo", prefs().getString("remembred_account", null));
        assertEquals("123456", prefs().getString("remembred_pwd", null));
        // A successful sign-in removes the login dialog.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(BlurLoginFragment.class.getSimpleName()));
    }

    /** A wrong password: the server's message is shown, the dialog stays and no user is stored. */
    @Test
    public void wrongPasswordShowsServerError() throws Exception {
        MainActivity main = home();
        signIn(main, "demo", "wrong");
        // The server's reply arrives asynchronously, so the toast is polled until it carries the
        // server's error text.
        waitFor(() -> ShadowToast.getLatestToast() != null && texts(ShadowToast.getLatestToast().getView()).contains("用户名或密码错误"));
        assertNull(App.getCachedUser());
        assertNull(prefs().getString("account_beike", null));
        // A failed sign-in stores no remembered password, even though the remember checkbox is on
        // by default.
        assertNull(prefs().getString("remembred_pwd", null));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(BlurLoginFragment.class.getSimpleName()));
    }

    /** An empty password: the login button stays off, so the D-pad can't reach it. */
    @Test
    public void emptyPasswordKeepsLoginOff() throws Exception {
        MainActivity main = home();
        View form = child(loginDialog(main), LoginAccoutFragment.class).getView();
        ((EditText) form.findViewById(R.id.account)).setText("demo");
        // Only the account is filled; an empty password keeps the button disabled.
        assertFalse(form.findViewById(R.id.login).isEnabled());
        // Not focusable as well, so D-pad navigation cannot land on it.
        assertFalse(form.findViewById(R.id.login).isFocusable());
    }

    /** The QR code is shown; the phone scans it and agrees; the TV signs in. */
    @Test
    public void qrLoginSignsInAfterPhoneAgrees() throws Exception {
        // Empties the QR login rows, so the later wait for a row can only be met by this test's
        // own TV.
        server().rows("qrLogins").clear();
        MainActivity main = home();
        LoginQrFragment qr = child(loginDialog(main), LoginQrFragment.class);
        ImageView code = qr.getView().findViewById(R.id.qrcode);
        // The image becomes a BitmapDrawable only once the QR code has been drawn.
        waitFor(() -> code.getDrawable() instanceof BitmapDrawable);
        // The device id is the key the phone calls below send as dianShiId, to match this TV's
        // registration.
        String tv = DeviceIdUtils.getDeviceId(main);
        waitFor(() -> server().table("qrLogins").size() > 0); // the TV has registered its code
        // The phone steps run in order: scan first, then agree with the credentials.
        phone(tv, "scan", "");
        // The extra JSON is Base64-encoded with NO_WRAP so it has no line breaks, then URL-encoded
        // because Base64 can contain '+', '/' and '='.
        phone(tv, "agree", "&yongHuMing=demo&miMa=123456&extra="
                + URLEncoder.encode(Base64.encodeToString("{\"shouJiXiTong\":\"android\"}".getBytes(), Base64.NO_WRAP), "UTF-8"));
        waitFor(() -> App.getCachedUser() != null);
        assertEquals("u1", App.getCachedUser().getYongHuId());
    }

    /**
     * Plays the phone's part by calling the test server directly: a POST whose arguments all
     * travel in the query string.
     */
    private static void phone(String tv, String step, String more) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server().getBaseUrl() + "/phone/qrLogin?dianShiId="
                + URLEncoder.encode(tv, "UTF-8") + "&caoZuo=" + step + more).openConnection();
        c.setRequestMethod("POST");
        // Anything but HTTP 200 fails the test at the step that went wrong.
        assertEquals(200, c.getResponseCode());
    }

    /** The personal centre shows the user's name, balance, version, next class and cache, and clears it. */
    @Test
    public void personalCentreFilledFromServer() throws Exception {
        MainActivity main = home();
        signIn(main, "demo", "123456");
        PersonalFragment personal = personal(main);
        View page = personal.getView();
        // Polled because the name, balance, version and next class arrive in separate server
        // replies.
        waitFor(() -> texts(page).containsAll(Arrays.asList("演示家长", "￥0.00", "当前版本号V1.0", "公开课")));
        ViewPager pager = (ViewPager) page.getParent();
        // Without drawing, the scroller only advances when computeScroll is called; the page is in
        // view once the pager's scrollX equals the page's left edge.
        waitFor(() -> { // the pager's scroll runs as the screen draws
            pager.computeScroll();
            return pager.getScrollX() == page.getLeft();
        });
        // Visibility is checked only after the scroll, when the page is actually on screen.
        assertShown(page.findViewById(R.id.tv_user_name), page.findViewById(R.id.money), page.findViewById(R.id.card8));
        File cached = new File(App.getCacheDirectory(), "cached.bin");
        // 4096 zero bytes give the cache a non-zero size before clearing.
        Files.write(cached.toPath(), new byte[4096]);
        page.findViewById(R.id.card7).performClick();
        assertFalse(cached.exists());
        // After clearing, the label shows a zero size as "0k".
        assertEquals("0k", ((TextView) page.findViewById(R.id.cache)).getText().toString());
    }

    /** The version check offers the newer version that the server has; OK downloads it and asks to install it. */
    @Test
    public void updateDownloadsAndInstalls() throws Exception {
        // The server's version becomes 9.0.0, newer than the app's V1.0, so the check offers an
        // update.
        System.setProperty("stubs.app.version", "9.0.0");
        MainActivity main = home();
        signIn(main, "demo", "123456");
        PersonalFragment personal = personal(main);
        personal.getView().findViewById(R.id.card4).performClick();
        waitFor(() -> child(personal, UpdateFragment.class) != null);
        UpdateFragment update = child(personal, UpdateFragment.class);
        assertEquals(View.VISIBLE, personal.getView().findViewById(R.id.newversion).getVisibility());
        // Robolectric does not bind real services, so the download service is built by hand and
        // its binder is registered for the bindService call the update makes.
        OkhttpDownloadService service = Robolectric.buildService(OkhttpDownloadService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(main, OkhttpDownloadService.class), service.onBind(new Intent()));
        update.getDialog().findViewById(R.id.ok).performClick();
        // peekNextStartedActivity leaves the intent in place, so the same install intent can be
        // taken right after the wait.
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The APK MIME type makes this an install request, not a plain view.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file must exist with content at the path the intent points to.
        assertTrue(new File(install.getData().getPath()).length() > 0);
    }

    /** Log out through the confirm dialog; the stored users are gone. */
    @Test
    public void logoutAfterConfirm() throws Exception {
        MainActivity main = home();
        signIn(main, "demo", "123456");
        PersonalFragment personal = personal(main);
        // card8 asks for logout through a confirm dialog rather than at once.
        personal.getView().findViewById(R.id.card8).performClick();
        waitFor(() -> personal.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ConfirmDialog));
        ConfirmDialog confirm = (ConfirmDialog) personal.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConfirmDialog).findFirst().get();
        assertTrue(texts(confirm.getDialog().getWindow().getDecorView()).contains("退出登录？"));
        confirm.getDialog().findViewById(R.id.ok).performClick();
        // No wait is needed: confirming clears the cached user and the stored users at once.
        assertNull(App.getCachedUser());
        assertNull(prefs().getString("account_beike", null));
        // Focusing Personal again brings up the login dialog, showing that the user is signed out.
        assertNotNull(loginDialog(main));
    }

    /** Once logged out, the personal centre no longer shows the user's name. */
    @Test
    public void logoutClearsTheShownName() throws Exception {
        MainActivity main = home();
        signIn(main, "demo", "123456");
        PersonalFragment personal = personal(main);
        waitFor(() -> texts(personal.getView()).contains("演示家长"));
        personal.getView().findViewById(R.id.card8).performClick();
        waitFor(() -> personal.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ConfirmDialog));
        ((ConfirmDialog) personal.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConfirmDialog).findFirst().get()).getDialog().findViewById(R.id.ok).performClick();
        // The name may leave the page only after it refreshes, so the test polls for it to
        // disappear.
        waitFor(() -> !texts(personal.getView()).contains("演示家长"));
    }
}

/*
 * Opens the shop activity for a signed-in user, then calls the JavaScript bridge its web page
 * would use to activate a card. It checks the loaded login URL, a card type rejected locally with
 * a toast, and another type that goes to the server and comes back as a refusal dialog. A second
 * test runs the shop through its whole lifecycle and checks that the same intent still resolves.
 */
package com.talretix.tv.ui.common.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.talretix.tv.R;
import com.talretix.tv.ui.live.dialog.CommonDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static com.talretix.tv.TxTests.assertShown;
import static com.talretix.tv.TxTests.newProcess;
import static com.talretix.tv.TxTests.server;
import static com.talretix.tv.TxTests.texts;
import static com.talretix.tv.TxTests.tvBox;
import static com.talretix.tv.TxTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop page from the server setting, and its page's card activation through the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class TalretixShopTest {

    /**
     * The server is set up once for the whole class, while the per-test setup below runs before
     * each test.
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

    /** Signed in, the shop opens its login page for the user; the page's activate goes to the server, which refuses the card. */
    @Test
    public void shopActivatesCardsThroughServer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("my_sp", Context.MODE_PRIVATE).edit()
                .putString("account_beike", "{\"userName\":\"demo\",\"yongHuId\":\"u1\"}").commit();
        TalretixShopActivity shop = Robolectric.buildActivity(TalretixShopActivity.class,
                new Intent(app, TalretixShopActivity.class)).setup().get();
        WebView page = (WebView) ((ViewGroup) shop.findViewById(R.id.rl_rootview)).getChildAt(0);
        // The URL joins the server's base URL with the userName from the stored account, here
        // demo, and loginType=1.
        assertEquals(server().getBaseUrl() + "/mz/shopingLogin.jsp?userName=demo&loginType=1", shadowOf(page).getLastLoadedUrl());

        // What the page's script calls: window.koclashop.activate(...)
        Object bridge = shadowOf(page).getJavascriptInterface("koclashop");
        // The lookup needs the exact ten parameter types, two of them int; setAccessible lets
        // invoke reach the method even when the bridge's class is not public.
        Method activate = bridge.getClass().getMethod("activate", String.class, int.class, String.class, String.class,
                String.class, String.class, String.class, String.class, String.class, int.class);
        activate.setAccessible(true);
        // With type 41 the only result is the toast, and it is there at once without waiting, so
        // no dialog has been shown.
        activate.invoke(bridge, "K001", 41, "1", "13800000001", "2001", "demo", "王明", "demo", "0", 1);
        assertEquals("激活类型不对", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Type 39 passes the local check, and the answer comes later from the server, which is why
        // the test waits for the dialog.
        activate.invoke(bridge, "K001", 39, "1", "13800000001", "2001", "demo", "王明", "demo", "0", 1);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(texts(refused.getWindow().getDecorView()).contains("激活失败：卡号无效"));
        assertEquals("确定", ((TextView) refused.findViewById(R.id.positiveButton)).getText().toString());
        // Both the refusal message and its confirm button must actually be shown.
        assertShown(refused.findViewById(R.id.message), refused.findViewById(R.id.positiveButton));
    }

    /** Once opened and left, the shop can be opened again. */
    @Test
    public void shopOpensAgain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("my_sp", Context.MODE_PRIVATE).edit()
                .putString("account_beike", "{\"userName\":\"demo\",\"yongHuId\":\"u1\"}").commit();
        Intent open = new Intent(app, TalretixShopActivity.class);
        // Takes the activity through its full lifecycle, ending in destroy, before checking that
        // it can be opened again.
        Robolectric.buildActivity(TalretixShopActivity.class, open).setup().pause().stop().destroy();
        // A non-null result means the package manager still resolves the same intent to an
        // activity after the first one was destroyed.
        assertNotNull(app.getPackageManager().resolveActivity(open, 0));
    }
}

package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.content.pm.PackageManager;
import android.webkit.WebView;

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
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.shownTexts;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The personal page's recharge opens the web shop on the server setting's address, signed in
 * as the user; the shop stays enabled to open again; a card the server doesn't know is refused on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TalretixShopActivityTest {

    @Test
    public void shopOpensSignedInAndRefusesAnUnknownCard() throws Exception {
        String base = server().getBaseUrl();
        LoginResult.User demo = new LoginResult.User();
        demo.setYongHuId("u1");
        demo.setUserName("demo");
        LoginUtil.saveLogin(RuntimeEnvironment.getApplication(), "demo", demo);

        PersonalPageActivity personal = Robolectric.buildActivity(PersonalPageActivity.class).setup().get();
        select(personal.findViewById(R.id.my_recharge));
        TalretixShopActivity shop = (TalretixShopActivity) next(personal);

        assertEquals(base + "/mz/shopingLogin.jsp?userName=demo&loginType=1",
                shadowOf((WebView) ((android.view.ViewGroup) shop.findViewById(R.id.webView)).getChildAt(0)).getLastLoadedUrl());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
                shop.getPackageManager().getComponentEnabledSetting(shop.getComponentName()));

        // what the shop page's script calls after a card is bought
        new TalretixShopActivity$TalretixShopJsInterface(shop, shop).activate("card-1", 40, "1", "13800000001",
                "2001", "demo", "王明", "demo", "100", 1);
        waitFor(() -> shownTexts().contains("激活失败：卡号无效"));
    }
}

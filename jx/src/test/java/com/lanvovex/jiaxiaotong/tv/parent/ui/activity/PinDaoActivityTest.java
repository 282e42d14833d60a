package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoLeiMuResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.press;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.select;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.server;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.texts;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A channel's page, opened with the channel handed over or from its URI, lists the
 * channel's categories; OK on one opens that category's resources.
 */
@RunWith(RobolectricTestRunner.class)
public class PinDaoActivityTest {

    @Test
    public void categoriesThenTheirResources() throws Exception {
        server();
        ResourcesMarketActivityTest.signedIn("u1");
        PinDaoResult.PinDaoEntity channel = new PinDaoResult.PinDaoEntity();
        channel.setId("c1");
        channel.setPinDaoId("c1");
        channel.setMing_cheng("同步课堂");
        // The cast selects the Parcelable overload of putExtra, so the entity travels under
        // pindao_info as a parcel.
        Activity page = Robolectric.buildActivity(PinDaoActivity.class, new Intent().putExtra("pindao_info", (Parcelable) channel)).setup().get();
        waitFor(() -> texts(page).contains("数学") && texts(page).contains("语文"));
        assertEquals("简介：免费的同步学习资源", ((TextView) page.findViewById(R.id.content)).getText().toString());

        select(ResourcesMarketActivityTest.find(page.getWindow().getDecorView(), "数学"));
        // Robolectric only records the started intent and does not launch it, so the resources
        // activity is built from it by hand below; its leimu_info extra must name category m1.
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals("m1", ((PinDaoLeiMuResult.LeiMuListBean) opened.getParcelableExtra("leimu_info")).getLeiMuId());
        Activity resources = Robolectric.buildActivity(PinDaoResourcesLeanbackActivity.class, opened).setup().get();
        waitFor(() -> texts(resources).contains("三角形的面积"));
        // the category's resources only: 作文开头技巧 is in 语文
        assertFalse(texts(resources).contains("作文开头技巧"));
        // Only the part after the full-width colon is checked; the label before it is not fixed by
        // this test.
        assertTrue(((TextView) resources.findViewById(R.id.content)).getText().toString().endsWith("：免费的同步学习资源"));
    }

    @Test
    public void fromItsUriAndBackHome() throws Exception {
        server();
        ResourcesMarketActivityTest.signedIn("u1");
        // The intent holds only pindaoid=c2, so the name asserted below must be what the page
        // loaded for that id.
        Activity page = Robolectric.buildActivity(PinDaoActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("jx://pindao?pindaoid=c2"))).setup().get();
        waitFor(() -> texts(page).contains("理科") && texts(page).contains("英语"));
        assertEquals("名师精品", ((TextView) page.findViewById(R.id.name)).getText().toString());
        press(page, KeyEvent.KEYCODE_BACK);
        // Back on a page opened from its URI starts the home activity; the shadow returns the
        // intent it recorded.
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}

package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.content.Intent;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyResourceResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.next;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.select;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.server;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.texts;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 19: the home's "my resources" shows the user's resources by type; the filter narrows them; one opens. */
@RunWith(RobolectricTestRunner.class)
public class MyResourcesActivityTest {

    @Test
    public void filtersOwnResourcesAndOpensOne() throws Exception {
        server();
        ResourcesMarketActivityTest.signedIn("u1");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        select(ViewHistoryLeanbackActivityTest.tile(home, "我的资源"));
        final MyResourcesActivity mine = (MyResourcesActivity) next(home);
        // the lesson plans' tab (the second)
        mine.indicator.check(1);
        waitFor(() -> texts(mine).contains("三角形的面积") && texts(mine).contains("家庭教育笔记"));

        select(mine.findViewById(R.id.btn_shaixuan));
        ResourcesMarketActivityTest.click(ShadowDialog.getLatestDialog(), "数学");
        waitFor(() -> texts(mine).contains("三角形的面积") && !texts(mine).contains("家庭教育笔记"));

        select(ResourcesMarketActivityTest.find(mine.getWindow().getDecorView(), "三角形的面积"));
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(MyResourceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("w1", ((MyResourceResult.MyResourceEntity) detail.getSerializableExtra("args_resource_detail")).getWoDeZiYuanId());
    }
}

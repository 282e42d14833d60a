/*
 * Both tests open MyResourcesActivity from the home's tile for user u1 and switch to its second
 * tab with indicator.check(1). The first waits for two resources, chooses a subject in the filter
 * dialog, checks that one stays and the other goes, then chooses the remaining one and checks that
 * the started intent carries entity w1. The second replaces the application's private apiService
 * by reflection so that the resources path fails while a flag is set. It lets that failure run its
 * course, clears the flag, and expects a filter choice to load the list. The tile, dialog and view
 * lookups come from ResourcesMarketActivityTest and ViewHistoryLeanbackActivityTest.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.api.ApiService;
import com.lanvovex.jiaxiaotong.tv.parent.data.api.Urls;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyResourceResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;

import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.next;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.select;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.server;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.texts;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home's "my resources" shows the user's resources by type; the filter narrows them; one opens. */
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
        // Clicks the option with this text in the most recent dialog, the one the filter button
        // just opened.
        ResourcesMarketActivityTest.click(ShadowDialog.getLatestDialog(), "数学");
        waitFor(() -> texts(mine).contains("三角形的面积") && !texts(mine).contains("家庭教育笔记"));

        select(ResourcesMarketActivityTest.find(mine.getWindow().getDecorView(), "三角形的面积"));
        // The start is read right after select, so it has to happen synchronously on the click.
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(MyResourceDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The entity travels as a Serializable extra under the same key that
        // MyResourceDetailActivityTest uses to open the detail screen.
        assertEquals("w1", ((MyResourceResult.MyResourceEntity) detail.getSerializableExtra("args_resource_detail")).getWoDeZiYuanId());
    }

    @Test
    public void aFilterChosenAfterTheListFailedToLoadLoadsIt() throws Exception {
        server();
        ResourcesMarketActivityTest.signedIn("u1");
        // the server out of reach for the lists until the user filters
        final AtomicBoolean offline = new AtomicBoolean(true);
        final AtomicInteger failed = new AtomicInteger();
        Field gateway = TalretixApplication.class.getDeclaredField("apiService");
        gateway.setAccessible(true);
        // Only MY_RESOURCES fails while offline is set; every other path, and this one once the
        // flag is cleared, goes through the inherited call.
        gateway.set(TalretixApplication.getInstance(), new ApiService(Urls.BASE_URL) {
            @Override
            public Observable<JSONObject> call(String path, Map<String, Object> fields) {
                if (offline.get() && Urls.MY_RESOURCES.equals(path)) {
                    // The error Observable raises the IOException on subscription, and doOnError
                    // bumps the counter at that moment.
                    return Observable.<JSONObject>error(new IOException("offline")).doOnError(e -> failed.incrementAndGet());
                }
                return super.call(path, fields);
            }
        });
        Field data = TalretixApplication.class.getDeclaredField("dataManager");
        data.setAccessible(true);
        data.set(TalretixApplication.getInstance(), null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        select(ViewHistoryLeanbackActivityTest.tile(home, "我的资源"));
        final MyResourcesActivity mine = (MyResourcesActivity) next(home);
        mine.indicator.check(1);
        // At least one list request has failed by the time this wait ends.
        waitFor(() -> failed.get() > 0);
        // Ten rounds of advancing the main looper by 100 ms, with 20 ms of real sleep in between,
        // give one second of looper time, so the failure's handling can run its course before the
        // server is reachable again.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // From here on, the resources path reaches the server.
        offline.set(false);

        select(mine.findViewById(R.id.btn_shaixuan));
        ResourcesMarketActivityTest.click(ShadowDialog.getLatestDialog(), "数学");
        // The resource is expected to appear from the load that the filter choice starts, now that
        // requests succeed.
        waitFor(() -> texts(mine).contains("三角形的面积"));
    }
}

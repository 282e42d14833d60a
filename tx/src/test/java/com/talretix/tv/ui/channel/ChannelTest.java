package com.talretix.tv.ui.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.open.androidtvwidget.view.OpenTabHost;
import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.model.download.DownloadCallback;
import com.talretix.tv.ui.channel.activity.ChannelResActivity;
import com.talretix.tv.ui.channel.activity.SearchChannelResActivity;
import com.talretix.tv.ui.channel.fragment.ChannelFragment2;
import com.talretix.tv.ui.channel.fragment.ChannelMainFragment;
import com.talretix.tv.ui.channel.fragment.PurchaseChannelFragment;
import com.talretix.tv.ui.common.adapter.ResPagerAdapter;
import com.talretix.tv.ui.main.activity.MainActivity;
import com.talretix.tv.ui.res.fragment.PurchaseResFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static com.talretix.tv.TxTests.home;
import static com.talretix.tv.TxTests.newProcess;
import static com.talretix.tv.TxTests.runStartedServices;
import static com.talretix.tv.TxTests.server;
import static com.talretix.tv.TxTests.texts;
import static com.talretix.tv.TxTests.tvBox;
import static com.talretix.tv.TxTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The channel tab, a channel's resources and search, and its membership. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class ChannelTest {

    @BeforeClass
    public static void backend() throws Exception {
        server();
    }

    @Before
    public void newStart() throws Exception {
        newProcess();
        tvBox();
    }

    /** The start (signed in with the demo account, remembered from an earlier start, when asked), then the D-pad to the Channels tab. */
    private static MainActivity channelTab(boolean signedIn) throws Exception {
        if (signedIn) {
            RuntimeEnvironment.getApplication().getSharedPreferences("my_sp", Context.MODE_PRIVATE).edit()
                    .putString("base_data", "{}")
                    .putString("remembred_account", "demo").putString("remembred_pwd", "123456").commit();
        }
        MainActivity main = home();
        waitFor(() -> {
            runStartedServices();
            return !signedIn || App.getCachedUser() != null;
        });
        ((OpenTabHost) main.findViewById(R.id.tab)).getTitleViewIndexAt(0).requestFocus();
        press(main, KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT);
        press(main, KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT);
        return main;
    }

    /** The Channels tab lists the server's channels; picking one opens it through its route. */
    @Test
    public void channelTabOpensAChannel() throws Exception {
        MainActivity main = channelTab(false);
        RecyclerView grid = channelGrid(main);
        assertEquals("名师精品", texts(grid.findViewHolderForAdapterPosition(1).itemView).get(0));
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("kocalcontent://channel/item?channelId=c2", open.getDataString());
        assertEquals(ChannelResActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0).activityInfo.name);
    }

    /** A free channel shows its resources nine to a page, pages on with the D-pad, opens one, and searches within itself. */
    @Test
    public void channelPagesResourcesAndSearchesInIt() throws Exception {
        ChannelResActivity channel = channel(channelTab(false), 0);
        View root = channel.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("共11个结果"));
        assertTrue(texts(root).containsAll(java.util.Arrays.asList("同步课堂", "免 费", "第   1   页")));
        View cell = firstCell(channel);
        // the first page holds the nine newest, each with its price label
        assertTrue(texts((View) cell.getParent()).containsAll(java.util.Arrays.asList("三角形的面积", "作文开头技巧", "¥10.0", "免费")));
        assertFalse(texts((View) cell.getParent()).contains("春晓朗读"));
        assertFalse(texts(root).contains("光的折射课件"));

        // the remote, from the channel's pane: right into the grid, along its row, and on past its end to page 2
        ViewPager pager = channel.findViewById(R.id.viewpager);
        for (int i = 0; i < 6 && pager.getCurrentItem() == 0; i++) {
            press(channel, KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT);
        }
        waitFor(() -> pager.getCurrentItem() == 1 && texts(root).contains("第   2   页"));
        View focused = root.findFocus();
        // page 2 holds the last two; the focus went to its first
        assertTrue(texts((View) focused.getParent()).containsAll(java.util.Arrays.asList("春晓朗读", "三年级古诗小测")));
        assertFalse(texts((View) focused.getParent()).contains("三角形的面积"));
        assertTrue(texts(focused).contains("春晓朗读"));
        press(channel, KeyEvent.KEYCODE_DPAD_CENTER, 0);
        assertEquals("kocalcontent://markerRes/detail?resId=sc15", shadowOf(channel).getNextStartedActivity().getDataString());

        ShadowLooper.idleMainLooper(); // a user's next press comes later than ButterKnife's click debounce
        channel.findViewById(R.id.iv_channel_search).performClick();
        Intent search = shadowOf(channel).getNextStartedActivity();
        SearchChannelResActivity searching = Robolectric.buildActivity(SearchChannelResActivity.class, search).setup().get();
        View page = searching.getWindow().getDecorView();
        // typed initials, as the on-screen keys append them: 二次函数课件 (this channel) and 光的折射课件 (c2) hold them
        ((EditText) searching.findViewById(R.id.input)).append("KJ");
        waitFor(() -> texts(page).contains("二次函数课件"));
        assertFalse(texts(page).contains("光的折射课件"));
    }

    /** A sign-in while a channel is open reloads it, and its pages are there once. */
    @Test
    public void signingInReloadsTheChannelsPagesOnce() throws Exception {
        ChannelResActivity channel = channel(channelTab(false), 0);
        waitFor(() -> texts(channel.getWindow().getDecorView()).contains("共11个结果"));
        ResPagerAdapter pages = (ResPagerAdapter) ((ViewPager) channel.findViewById(R.id.viewpager)).getAdapter();
        assertEquals(2, pages.getCount());
        Fragment last = pages.getItem(1);
        // what the login dialog sends once the user is signed in
        com.michaelflisar.rxbus2.RxBus.get().send(new DownloadCallback());
        waitFor(() -> pages.getCount() > 0 && pages.getItem(pages.getCount() - 1) != last);
        assertEquals(2, pages.getCount());
    }

    /** A member channel offers the server's four prices; a signed-in user with no balance stays a non-member. */
    @Test
    public void membershipWithoutBalanceStaysUnbought() throws Exception {
        ChannelResActivity channel = channel(channelTab(true), 1);
        View root = channel.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("名师精品"));
        assertTrue(texts(root).contains("￥30.0"));
        channel.findViewById(R.id.buy).performClick();
        waitFor(() -> channel.getSupportFragmentManager().findFragmentByTag(PurchaseChannelFragment.class.getSimpleName()) != null);
        PurchaseChannelFragment tiers = (PurchaseChannelFragment) channel.getSupportFragmentManager()
                .findFragmentByTag(PurchaseChannelFragment.class.getSimpleName());
        View dialog = tiers.getDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).containsAll(java.util.Arrays.asList("¥30.0", "¥80.0", "¥150.0", "¥280.0")));
        dialog.findViewById(R.id.rl_res_price_three_month).performClick();
        ShadowLooper.idleMainLooper();
        dialog.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> payment(channel) != null && payment(channel).isResumed());
        // no balance: the QR codes are asked for, and the order stays unpaid
        waitFor(() -> order() != null);
        JSONObject order = order();
        assertEquals(5, order.getIntValue("caoZuoLeiXing"));
        assertEquals(1, order.getIntValue("huiYuanGouMaiType"));
        assertEquals(80.0, order.getDoubleValue("jinQian"), 0.001);
        assertEquals(0, order.getIntValue("zhuangTai"));
        for (Object m : server().rows("memberships")) {
            assertFalse("c2".equals(((JSONObject) m).getString("pinDaoId")) && "u1".equals(((JSONObject) m).getString("yongHuId")));
        }
        // still a non-member: the channel offers its purchase, and its paid resources keep their prices
        assertTrue(texts(root).containsAll(java.util.Arrays.asList("购 买", "¥20.0")));
    }

    /** The QR payment order for channel c2. */
    private static JSONObject order() throws Exception {
        for (Object q : server().rows("qrPayments")) {
            if ("c2".equals(((JSONObject) q).getString("caoZuoId"))) {
                return (JSONObject) q;
            }
        }
        return null;
    }

    private static Fragment payment(Activity activity) {
        for (Fragment f : ((ChannelResActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof PurchaseResFragment) {
                return f;
            }
        }
        return null;
    }

    /** The channel grid of the Channels tab's first page, once the channels have arrived. */
    private static RecyclerView channelGrid(MainActivity main) throws Exception {
        final RecyclerView[] grid = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof ChannelMainFragment) {
                    for (Fragment page : f.getChildFragmentManager().getFragments()) {
                        if (page instanceof ChannelFragment2 && page.getView() != null) {
                            grid[0] = page.getView().findViewById(R.id.recyclerview);
                        }
                    }
                }
            }
            return grid[0] != null && grid[0].getAdapter() != null && grid[0].findViewHolderForAdapterPosition(1) != null;
        });
        return grid[0];
    }

    /** The channel at this position of the tab, opened through the route its tile starts. */
    private static ChannelResActivity channel(MainActivity main, int position) throws Exception {
        channelGrid(main).findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ChannelResActivity.class, open).setup().get();
    }

    private static View firstCell(ChannelResActivity channel) throws Exception {
        ViewPager pager = channel.findViewById(R.id.viewpager);
        waitFor(() -> pager.getChildCount() > 0 && pager.getChildAt(0).findViewById(R.id.one).getVisibility() == View.VISIBLE);
        return pager.getChildAt(0).findViewById(R.id.one);
    }

    /** A D-pad press as the window delivers it; one the views leave unhandled moves the focus that way. */
    private static void press(Activity activity, int keyCode, int direction) {
        View root = activity.getWindow().getDecorView();
        View focused = root.findFocus();
        boolean handled = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        if (!handled) {
            View next = FocusFinder.getInstance().findNextFocus((ViewGroup) root, focused, direction);
            if (next != null) {
                next.requestFocus(direction);
            }
        }
    }
}

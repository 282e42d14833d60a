/*
 * Robolectric tests drive the TV app's start against the test backend. They cover the splash that
 * stores base data and opens MainActivity, sign-in from remembered credentials, D-pad moves over
 * the home tabs, and the home tiles that start other screens. One server runs for the whole class.
 * Before each test, newProcess and then tvBox reset the app. The tests read and seed the app's own
 * "my_sp" preferences to check or set the state the app starts from.
 */
package com.talretix.tv.ui.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.FocusFinder;
import android.view.ViewGroup;

import com.open.androidtvwidget.view.OpenTabHost;
import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.ui.mine.fragment.BlurLoginFragment;
import com.talretix.tv.ui.res.activity.SearchResActivity;
import com.talretix.tv.ui.res.activity.ViewHistoryActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.talretix.tv.TxTests.home;
import static com.talretix.tv.TxTests.newProcess;
import static com.talretix.tv.TxTests.runStartedServices;
import static com.talretix.tv.TxTests.server;
import static com.talretix.tv.TxTests.tvBox;
import static com.talretix.tv.TxTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The start through the splash, the remembered sign-in, the home tabs and the home banner tiles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class SplashToHomeTest {

    /**
     * Runs once for the class, so every test talks to the same backend.
     */
    @BeforeClass
    public static void backend() throws Exception {
        server();
    }

    /**
     * Runs before every test, so no test sees users, preferences or activities left by an earlier
     * one.
     */
    @Before
    public void newStart() throws Exception {
        newProcess();
        tvBox();
    }

    /**
     * Opens the preferences file the app uses, so tests can seed or check the base_data,
     * remembred_account and remembred_pwd keys under those exact names.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("my_sp", Context.MODE_PRIVATE);
    }

    /** The splash fetches the base data from the server, stores it and opens home. */
    @Test
    public void splashStoresBaseDataAndOpensHome() throws Exception {
        // setup() takes the splash through create, start and resume, which starts its work.
        final Activity splash = Robolectric.buildActivity(SplashActivty.class).setup().get();
        // Robolectric only records services started with startService, so each poll runs them; the
        // loop ends once the splash finishes itself.
        waitFor(() -> {
            runStartedServices();
            return splash.isFinishing();
        });
        // Type 1 resolving to a name shows the fetched base data was parsed into App, not only
        // stored.
        assertEquals("教案", App.getResTypeName(1));
        assertNotNull(prefs().getString("base_data", null));
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // checked once.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** With a remembered account and base data from before, the start signs in without asking. */
    @Test
    public void rememberedAccountSignsInAtStart() throws Exception {
        // commit() writes synchronously, so the splash created next already finds both the base
        // data and the remembered account.
        prefs().edit().putString("base_data", "{}").putString("remembred_account", "demo")
                .putString("remembred_pwd", "123456").commit();
        final Activity splash = Robolectric.buildActivity(SplashActivty.class).setup().get();
        waitFor(() -> {
            runStartedServices();
            return App.getCachedUser() != null;
        });
        // "u1" is the id the test server gives the demo account.
        assertEquals("u1", App.getCachedUser().getYongHuId());
    }

    /** The D-pad walks the five tabs; the Personal tab asks for login when signed out. */
    @Test
    public void dpadSwitchesTabsAndPersonalAsksForLogin() throws Exception {
        MainActivity main = home();
        ViewPager pager = main.view_viewpager;
        ((OpenTabHost) main.findViewById(R.id.tab)).getTitleViewIndexAt(0).requestFocus();
        // Focus starts on tab 0, so press n should move the pager to item n, for n from 1 to 3.
        for (int page = 1; page <= 3; page++) {
            press(main, KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT);
            final int expected = page;
            waitFor(() -> pager.getCurrentItem() == expected);
        }
        // The fifth press reaches the Personal tab at index 4; with no user signed in, the login
        // dialog opens instead.
        press(main, KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(BlurLoginFragment.class.getSimpleName()) != null);
        // The pager stays on the last page it reached, because a signed-out user cannot open
        // Personal.
        assertEquals(3, pager.getCurrentItem());
    }

    /** The home tiles open search, history and the banner's channel. */
    @Test
    public void bannerTilesStartSearchHistoryAndChannel() throws Exception {
        MainActivity main = home();
        final RecyclerView tiles = main.findViewById(R.id.recyclerview);
        // tile() does not check for null, so the wait also needs the holder at position 2 to be
        // laid out, not only three items in the adapter.
        waitFor(() -> tiles.getAdapter().getItemCount() >= 3 && tiles.findViewHolderForAdapterPosition(2) != null);

        tile(tiles, 0).performClick();
        assertEquals(SearchResActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tile(tiles, 1).performClick();
        assertEquals(ViewHistoryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tile(tiles, 2).performClick();
        Intent channel = shadowOf(main).getNextStartedActivity();
        // The channel tile starts an implicit intent with this URI; resolveActivity checks that
        // the manifest routes it to the channel screen.
        assertEquals("kocalcontent://channel/item?channelId=c1", channel.getDataString());
        assertEquals("com.talretix.tv.ui.channel.activity.ChannelResActivity",
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(channel, 0).activityInfo.name);
    }

    /**
     * Returns a view only for a laid-out position; otherwise the holder lookup gives null and this
     * throws.
     */
    private static View tile(RecyclerView tiles, int position) {
        return tiles.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A D-pad press as the window delivers it: to the views first; one they leave unhandled moves the
     * focus to the next view in that direction.
     */
    private static void press(Activity activity, int keyCode, int direction) {
        View root = activity.getWindow().getDecorView();
        // Captured before dispatch, because handling the key can move the focus.
        View focused = root.findFocus();
        boolean handled = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        // The UP event completes the press for the views; only the DOWN result decides whether
        // focus moves.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        if (!handled) {
            // The search starts from the view focused before the press and stays within the decor
            // view.
            View next = FocusFinder.getInstance().findNextFocus((ViewGroup) root, focused, direction);
            // At the edge in that direction there is no next view, and the focus stays where it
            // was.
            if (next != null) {
                next.requestFocus(direction);
            }
        }
    }
}

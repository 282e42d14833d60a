package com.lanvovex.jiaxiaotong.tv.parent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewRootImpl;
import android.view.ViewGroup;
import android.view.WindowManagerImpl;
import android.widget.TextView;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** What JX's tests share: the backend stand-in in this process, keys, waiting on the main looper, screen texts. */
public final class JxTests {

    private static StubServer server;

    private JxTests() {
    }

    /** The stand-in, started once (JX reads its server setting once); the "server" property points JX at it. */
    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("server", server.getBaseUrl() + "/");
        }
        // ButterKnife's click debounce, left off by a last click whose re-enabling post a finished test never ran
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        return server;
    }

    /** Types the text into the view with key presses, as a keyboard does. */
    public static void type(View view, String text) {
        view.requestFocus();
        for (KeyEvent event : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            view.dispatchKeyEvent(event);
        }
    }

    /**
     * On a search's key pad: presses the key, then the letter in the popup it opens (the newest
     * window; earlier tests' popups stay in the window list).
     */
    public static void keyPad(Activity search, int key, String letter) {
        select(search.findViewById(key));
        WindowManagerImpl windows = (WindowManagerImpl) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> roots = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
        for (View v : roots.get(roots.size() - 1).getFocusables(View.FOCUS_DOWN)) {
            if (v instanceof TextView && letter.equals(((TextView) v).getText().toString())) {
                v.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no popup key " + letter);
    }

    /** Moves the remote's focus to the view and presses OK on it. */
    public static void select(View view) {
        // a TV has no touch mode: leave it, as the first key press of a remote does
        if (!view.requestFocusFromTouch()) {
            throw new AssertionError("cannot focus " + view);
        }
        press((Activity) view.getContext(), KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /**
     * A press and release of the remote's key on the activity's window, as on a TV (no touch mode):
     * arrows move the focus, OK clicks the focused view.
     */
    public static void press(Activity activity, int keyCode) {
        long now = SystemClock.uptimeMillis();
        ViewRootImpl window = activity.getWindow().getDecorView().getViewRootImpl();
        if (!activity.hasWindowFocus()) {
            window.windowFocusChanged(true);
            ShadowLooper.idleMainLooper();
        }
        window.dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        window.dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
        ShadowLooper.idleMainLooper();
    }

    /** On the login's QR page: the switch to the account page, name, password, remember password, sign in. */
    public static void signIn(Activity login, String name, String password) throws Exception {
        waitFor(() -> login.findViewById(R.id.iv_qrcode) != null);
        // the QR page's switch (the account page has one too)
        select(((View) login.findViewById(R.id.iv_qrcode).getParent()).findViewById(R.id.switch_login));
        waitFor(() -> ((ViewPager) login.findViewById(R.id.viewpager)).getCurrentItem() == 1);
        type(login.findViewById(R.id.ed_login_name), name);
        type(login.findViewById(R.id.ed_login_pwd), password);
        select(login.findViewById(R.id.cb_remember_pass));
        select(login.findViewById(R.id.btn_login));
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after 20 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Whether the view shows whole, with a size, inside its window. */
    public static boolean shownWhole(View view) {
        Rect shown = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight();
    }

    /** Starts the activity that the finished one started next (as the system would). */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** The texts shown in every window (activities, dialogs, toasts), in view order. */
    public static List<String> shownTexts() {
        List<String> texts = new ArrayList<>();
        WindowManagerImpl windows = (WindowManagerImpl) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            collect(root, texts);
        }
        return texts;
    }

    /** The texts shown in the activity's own window, in view order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts shown under the view, in view order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

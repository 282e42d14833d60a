package com.talretix.tv;

import android.app.Service;
import android.os.Environment;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talretix.tv.app.App;
import com.talretix.tv.ui.main.activity.MainActivity;
import com.talretix.tv.ui.main.activity.SplashActivty;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** What TX's tests share: the backend stand-in in this process, waiting on the main looper, and the texts shown. */
public final class TxTests {

    private static StubServer server;

    private TxTests() {
    }

    /** The stand-in, started once (TX reads its server setting once); the "server" property points TX at it. */
    public static synchronized StubServer server() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("server", server.getBaseUrl() + "/");
        }
        return server;
    }

    /** A TV box as the program expects it: its storage is mounted (Robolectric reports it removed). */
    public static void tvBox() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Forgets what App keeps for the life of its process, as a new start does (Robolectric keeps static fields between tests). */
    public static void newProcess() throws Exception {
        for (String name : new String[]{"appComponent", "cachedUser", "cachedBaseData"}) {
            Field field = App.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // ButterKnife's click debounce, left off by a last click whose re-enabling post a finished test never ran
        Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
    }

    /** Starts the services that the program asked for (Robolectric records startService without running it). */
    public static void runStartedServices() throws Exception {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent)
                    .create().startCommand(0, 1);
        }
    }

    /**
     * The start as the launcher runs it: the splash with the services it starts, until it opens home. The finished
     * splash is destroyed, as on a device: its base-data receiver would open home again on a later start.
     */
    public static Intent splashToHome() throws Exception {
        ActivityController<SplashActivty> controller = Robolectric.buildActivity(SplashActivty.class).setup();
        SplashActivty splash = controller.get();
        waitFor(() -> {
            runStartedServices();
            return splash.isFinishing();
        });
        Intent home = shadowOf(splash).getNextStartedActivity();
        controller.pause().stop().destroy();
        return home;
    }

    /** The home screen that the splash opens, with its window focused. */
    public static MainActivity home() throws Exception {
        return Robolectric.buildActivity(MainActivity.class, splashToHome()).setup().windowFocusChanged(true).get();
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

    /** Fails unless each view is shown whole, with a size, inside its window (the 960x540 screen or its dialog). */
    public static void assertShown(View... views) {
        for (View view : views) {
            Rect seen = new Rect();
            if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || !view.getGlobalVisibleRect(seen)
                    || seen.width() < view.getWidth() || seen.height() < view.getHeight()) {
                throw new AssertionError((view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId()))
                        + (view.isShown() ? " " + view.getWidth() + "x" + view.getHeight() + ", seen " + seen : " hidden"));
            }
        }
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

package com.lanvovex.marketresource.tv.parent;

import android.content.Context;
import android.graphics.Rect;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerImpl;
import android.widget.TextView;

import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.entity.JiaZhangInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;

/** What MR's tests share: the backend stand-in in this process, typing, and waiting on the main looper. */
public final class MrTests {

	private static StubServer server;

	private MrTests() {
	}

	/** The stand-in, started once (MR reads its server setting once); the "server" property points MR at it. */
	public static synchronized StubServer server() throws IOException {
		if (server == null) {
			server = StubServer.start(0);
			System.setProperty("server", server.getBaseUrl() + "/");
			// the stand-in answers at once, so a screen's two requests end together; the client's requests share
			// one context, whose connection the one that ends first releases under the other: one runs at a time
			MyApplication.ahc.setThreadPool(java.util.concurrent.Executors.newSingleThreadExecutor());
		}
		// ButterKnife's click debounce, left off by a last click whose re-enabling post a finished test never ran
		try {
			java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
			debounce.setAccessible(true);
			debounce.set(null, true);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return server;
	}

	/** Types the text into the view with key presses, as a keyboard does. */
	public static void type(View view, String text) {
		view.requestFocus();
		for (KeyEvent event : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
			view.dispatchKeyEvent(event);
		}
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

	/** The texts shown in every window (activities, dialogs, toasts), in view order. */
	public static List<String> shownTexts() {
		List<String> texts = new ArrayList<>();
		WindowManagerImpl windows = (WindowManagerImpl) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
		for (View root : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
			collect(root, texts);
		}
		return texts;
	}

	/** The shown view with this id in any window (activities, dialogs, pop-ups), or null. */
	public static View windowView(int id) {
		WindowManagerImpl windows = (WindowManagerImpl) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
		List<View> roots = new ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews());
		for (int i = roots.size() - 1; i >= 0; i--) {
			View view = roots.get(i).findViewById(id);
			if (view != null && view.isShown()) {
				return view;
			}
		}
		return null;
	}

	/** Whether the view shows whole, with a size, inside its window. */
	public static boolean shownWhole(View view) {
		Rect shown = new Rect();
		return view.isShown() && view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight();
	}

	/** The texts shown under the view, in view order. */
	public static List<String> texts(View root) {
		List<String> texts = new ArrayList<>();
		collect(root, texts);
		return texts;
	}

	/** Signs MyApplication in as the stand-in's user demo (u1), as LoginActivity leaves it. */
	public static void signedInAsDemo() throws IOException {
		JiaZhangInfo demo = new JiaZhangInfo();
		demo.setYongHuId("u1");
		demo.setNiCheng("演示家长");
		demo.setTouXiang(server().getBaseUrl() + "/files/img/u1.png");
		MyApplication.getInstance().setUser(demo);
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

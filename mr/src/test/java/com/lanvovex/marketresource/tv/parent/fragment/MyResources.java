package com.lanvovex.marketresource.tv.parent.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.johnpersano.supertoasts.SuperToast;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.avtivity.MainActivity;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.entity.JiaZhangInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static com.lanvovex.marketresource.tv.parent.MrTests.server;
import static com.lanvovex.marketresource.tv.parent.MrTests.texts;
import static com.lanvovex.marketresource.tv.parent.MrTests.waitFor;
import static com.lanvovex.marketresource.tv.parent.MrTests.windowView;
import static org.robolectric.Shadows.shadowOf;

/** The shell with the list of my resources, as the tests of my resources and of the video players start it. */
public final class MyResources {

	private MyResources() {
	}

	/** Signs the user in as LoginActivity leaves it and opens the shell; returns once the list has arrived. */
	public static MainActivity shell(String yongHuId, String niCheng) throws Exception {
		SuperToast.cancelAllSuperToasts(); // the toast queue outlives the main looper of an earlier test
		JiaZhangInfo user = new JiaZhangInfo();
		user.setYongHuId(yongHuId);
		user.setNiCheng(niCheng);
		user.setTouXiang(server().getBaseUrl() + "/files/img/" + yongHuId + ".png");
		MyApplication.getInstance().setUser(user);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
		waitFor(() -> !titles().isEmpty());
		return activity;
	}

	/** The titles of the rows the list shows. */
	public static List<String> titles() {
		List<String> titles = new ArrayList<>();
		ListView list = (ListView) windowView(R.id.lv_list);
		for (int i = 0; list != null && i < list.getChildCount(); i++) {
			TextView title = (TextView) list.getChildAt(i).findViewById(R.id.tv_foldername);
			if (title != null && title.isShown()) {
				titles.add(title.getText().toString());
			}
		}
		return titles;
	}

	/** The row of the list that shows the title. */
	public static View row(String title) {
		ListView list = (ListView) windowView(R.id.lv_list);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i)).contains(title)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + title);
	}

	/** Clicks the row of the list that shows the title. */
	public static void open(String title) {
		ListView list = (ListView) windowView(R.id.lv_list);
		View row = row(title);
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, position);
	}

	/** The HTML the shown pages hold. */
	public static String pages() {
		StringBuilder html = new StringBuilder();
		collect(windowView(R.id.fl_container), html);
		return html.toString();
	}

	/** A free market resource the user takes (the server's own call): the new woDeZiYuanId. */
	public static String acquire(String yongHuId, String shiChangZiYuanId) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(server().getBaseUrl()
				+ "/marketGateway/huoQuShiChangZiYuan?yongHuId=" + yongHuId + "&shiChangZiYuanId=" + shiChangZiYuanId).openConnection();
		connection.setRequestMethod("POST");
		try (InputStream in = connection.getInputStream(); Scanner body = new Scanner(in, "UTF-8")) {
			return com.alibaba.fastjson.JSON.parseObject(body.useDelimiter("\\A").next()).getString("woDeZiYuanId");
		}
	}

	private static void collect(View view, StringBuilder html) {
		if (view instanceof WebView) {
			ShadowWebView.LoadData data = shadowOf((WebView) view).getLastLoadData();
			html.append(data == null ? "" : data.data);
			ShadowWebView.LoadDataWithBaseURL withBase = shadowOf((WebView) view).getLastLoadDataWithBaseURL();
			html.append(withBase == null ? "" : withBase.data);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), html);
			}
		}
	}
}

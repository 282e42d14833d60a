package com.lanvovex.marketresource.tv.parent.base;

import android.app.Application;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.entity.JiaZhangInfo;
import com.lanvovex.marketresource.tv.parent.entity.User;
import com.loopj.android.http.AsyncHttpClient;

import in.srain.cube.request.RequestCacheManager;

import java.util.HashMap;
import java.util.Map;

/**
 * MR's application: holds the signed-in user, the IM account, the contact list and the shared HTTP client.
 */
public class MyApplication extends Application {

	/** key of the AES encryption of the name and password kept in the "loginstate" prefs */
	public static final String seed = "marketresource";
	public static AsyncHttpClient ahc = new AsyncHttpClient();

	private static MyApplication instance;

	private JiaZhangInfo user;
	private String userName;
	private String password;
	private Map<String, User> contactList = new HashMap<String, User>();

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ahc.setTimeout(Constants.TIMEOUT);
		// the models' requests (cube) keep their cache here
		RequestCacheManager.init(this, "request-cache", 1024, 10 * 1024);
	}

	public JiaZhangInfo getCurrentUser() {
		return user;
	}

	public void setUser(JiaZhangInfo user) {
		this.user = user;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Map<String, User> getContactList() {
		return contactList;
	}

	public void setContactList(Map<String, User> contactList) {
		this.contactList = contactList;
	}

	public int getAvatarPlaceHolder() {
		return R.drawable.default_image;
	}
}

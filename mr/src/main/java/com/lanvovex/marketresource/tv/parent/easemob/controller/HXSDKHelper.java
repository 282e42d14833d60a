package com.lanvovex.marketresource.tv.parent.easemob.controller;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.db.InviteMessgeDao;
import com.lanvovex.marketresource.tv.parent.easemobutil.DemoHXSDKHelper;
import com.lanvovex.marketresource.tv.parent.entity.User;

import java.util.HashMap;

/**
 * MR's access to the IM session: whether this device is signed in to IM, and signing out.
 */
public class HXSDKHelper {

	private static HXSDKHelper me;

	protected HXSDKHelper() {
	}

	public static synchronized HXSDKHelper getInstance() {
		if (me == null) {
			me = new DemoHXSDKHelper();
		}
		return me;
	}

	public boolean isLogined() {
		return EMChatManager.getInstance().getCurrentUser() != null;
	}

	/** signs out of IM and forgets the IM account, its contacts and friend requests; unbindDeviceToken: stop pushes to this device */
	public void logout(boolean unbindDeviceToken, EMCallBack callback) {
		MyApplication.getInstance().setUserName(null);
		MyApplication.getInstance().setPassword(null);
		MyApplication.getInstance().setContactList(new HashMap<String, User>());
		EMContactManager.getInstance().setContactListener(null);
		new InviteMessgeDao(MyApplication.getInstance()).deleteAll();
		EMChatManager.getInstance().logout(unbindDeviceToken, callback);
	}
}

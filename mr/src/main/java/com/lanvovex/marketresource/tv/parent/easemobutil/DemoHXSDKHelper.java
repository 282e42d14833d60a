package com.lanvovex.marketresource.tv.parent.easemobutil;

import com.lanvovex.marketresource.tv.parent.easemob.controller.HXSDKHelper;

/**
 * MR's IM helper (the one HXSDKHelper instance).
 */
public class DemoHXSDKHelper extends HXSDKHelper {

	public static DemoHXSDKHelper getInstance() {
		return (DemoHXSDKHelper) HXSDKHelper.getInstance();
	}
}

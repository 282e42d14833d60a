package com.lanvovex.marketresource.tv.parent.util;

import android.content.Context;

import java.util.UUID;

/**
 * The id of this installation: made once, then kept in the "device" prefs.
 */
public class DeviceUtil {

	public static String getUUID(Context context) {
		Prefs prefs = Prefs.with(context, "device", Context.MODE_PRIVATE);
		String uuid = prefs.getString("uuid", null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			prefs.save("uuid", uuid);
		}
		return uuid;
	}
}

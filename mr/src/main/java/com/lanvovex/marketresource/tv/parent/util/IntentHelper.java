package com.lanvovex.marketresource.tv.parent.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import java.io.File;
import java.util.Locale;

/**
 * Opens downloaded files in the programs of the device.
 */
public class IntentHelper {

	/** whether some program can take an intent of this action and MIME type */
	public static boolean isIntentAvailable(Activity activity, String action, String mimeType) {
		Intent intent = new Intent(action);
		intent.setDataAndType(Uri.parse("file:///"), mimeType);
		return !activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
	}

	public static String guessFileName(String url) {
		return URLUtil.guessFileName(url, null, null);
	}

	/** opens a file by its extension's MIME type; false if no program takes it */
	public static boolean openFile(Activity activity, File file) {
		String name = file.getName();
		String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
		String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), mimeType == null ? "*/*" : mimeType);
		try {
			activity.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}
}

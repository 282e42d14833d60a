package com.lanvovex.marketresource.tv.parent.util;

import java.util.Locale;

public class FileUtil {

	private static final String[] IMAGE_POSTFIXES = { "jpg", "jpeg", "png", "gif", "bmp", "webp" };

	/** the last part of a path or URL, without its query */
	public static String getFileName(String url) {
		if (url == null) {
			return "";
		}
		String path = url;
		int query = path.indexOf('?');
		if (query >= 0) {
			path = path.substring(0, query);
		}
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/** whether a path or URL names an image file */
	public static boolean isImage(String url) {
		String name = getFileName(url);
		int dot = name.lastIndexOf('.');
		return dot >= 0 && isPostfixImage(name.substring(dot + 1));
	}

	/** whether an extension (with or without its dot) is an image's */
	public static boolean isPostfixImage(String postfix) {
		if (postfix == null) {
			return false;
		}
		String p = postfix.startsWith(".") ? postfix.substring(1) : postfix;
		p = p.toLowerCase(Locale.US);
		for (String image : IMAGE_POSTFIXES) {
			if (image.equals(p)) {
				return true;
			}
		}
		return false;
	}
}

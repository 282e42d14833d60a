package com.lanvovex.marketresource.tv.parent.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtil {

	/** null, "" or only blanks */
	public static boolean isEmpty(String text) {
		return text == null || text.trim().length() == 0;
	}

	/** the first run of digits in a text, or "" */
	public static String getNumbers(String text) {
		Matcher m = Pattern.compile("\\d+").matcher(text == null ? "" : text);
		return m.find() ? m.group() : "";
	}
}

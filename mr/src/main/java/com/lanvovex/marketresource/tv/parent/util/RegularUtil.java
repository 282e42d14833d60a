package com.lanvovex.marketresource.tv.parent.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text checks and the HTML rewrites of the resource pages.
 */
public class RegularUtil {

	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	private static final Pattern FONT_SIZE = Pattern.compile("font-size\\s*:\\s*(\\d+(\\.\\d+)?)px");
	private static final Pattern TD = Pattern.compile("(?s)<td[^>]*>.*?</td>");

	public static boolean isEmail(String text) {
		return text != null && EMAIL.matcher(text).matches();
	}

	/** raises every font size below minSize px to minSize px */
	public static String filterTextWhenFontsizeSmall(String text, int minSize) {
		if (text == null) {
			return null;
		}
		Matcher m = FONT_SIZE.matcher(text);
		StringBuffer b = new StringBuffer();
		while (m.find()) {
			String size = Double.parseDouble(m.group(1)) < minSize ? String.valueOf(minSize) : m.group(1);
			m.appendReplacement(b, "font-size:" + size + "px");
		}
		m.appendTail(b);
		return b.toString();
	}

	/** drops the paragraph tags inside table cells, so the cells keep one line's height */
	public static String filterTextWhenPInTab(String text) {
		if (text == null) {
			return null;
		}
		Matcher m = TD.matcher(text);
		StringBuffer b = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(b, Matcher.quoteReplacement(m.group().replaceAll("</?p[^>]*>", "")));
		}
		m.appendTail(b);
		return b.toString();
	}

	/** a note in a block of the given width in px */
	public static String generateBeiZhu(String beiZhu, int width) {
		return "<span style=\"display:inline-block;width:" + width + "px;word-wrap:break-word;\">" + beiZhu + "</span>";
	}

	/** a note in a block of the given width in percent of its parent */
	public static String generateBeiZhuDiv(String beiZhu, int percent) {
		return "<div style=\"width:" + percent + "%;word-wrap:break-word;\">" + beiZhu + "</div>";
	}
}

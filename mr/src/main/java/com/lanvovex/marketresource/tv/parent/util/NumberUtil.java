package com.lanvovex.marketresource.tv.parent.util;

public class NumberUtil {

	private static final String DIGITS = "零一二三四五六七八九";
	private static final String[] UNITS = { "", "十", "百", "千" };

	/** a number below 10000 in Chinese numerals, digit by digit: 12 is 一十二, 105 is 一百零五 */
	public static String arabic2Chinese(int number) {
		if (number == 0) {
			return "零";
		}
		String s = String.valueOf(number);
		StringBuilder b = new StringBuilder();
		boolean zero = false;
		for (int i = 0; i < s.length(); i++) {
			int d = s.charAt(i) - '0';
			int unit = s.length() - 1 - i;
			if (d == 0) {
				zero = true;
				continue;
			}
			if (zero) {
				b.append('零');
				zero = false;
			}
			b.append(DIGITS.charAt(d)).append(UNITS[unit]);
		}
		return b.toString();
	}

	/** the spoken form: a leading 一十 becomes 十 (一十二 is 十二) */
	public static String toggleChineseNum(String chinese) {
		return chinese.startsWith("一十") ? chinese.substring(1) : chinese;
	}
}

package com.lanvovex.marketresource.tv.parent.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeFormatUtil {

	public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

	public static String date2string(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
	}

	/** milliseconds of a time written in pattern; 0 if it can't be read */
	public static long getMillions(String time, String pattern) {
		try {
			return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
		} catch (ParseException e) {
			return 0;
		} catch (NullPointerException e) {
			return 0;
		}
	}

	/** a server time (yyyy-MM-dd HH:mm:ss) shown to the minute; other text as it is */
	public static String getDefault(String time) {
		long millis = getMillions(time, DEFAULT_PATTERN);
		return millis == 0 ? (time == null ? "" : time) : date2string(new Date(millis), "yyyy-MM-dd HH:mm");
	}
}

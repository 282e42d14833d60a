package com.lanvovex.marketresource.tv.parent.util;

import java.text.DecimalFormat;

public class FileSizeUtil {

	/** a size in bytes as B, KB, MB or GB; text that is no number as it is */
	public static String convertFileSize(String size) {
		double bytes;
		try {
			bytes = Double.parseDouble(size);
		} catch (NumberFormatException e) {
			return size;
		} catch (NullPointerException e) {
			return "";
		}
		String[] units = { "B", "KB", "MB", "GB" };
		int unit = 0;
		while (bytes >= 1024 && unit < units.length - 1) {
			bytes /= 1024;
			unit++;
		}
		return new DecimalFormat("0.##").format(bytes) + units[unit];
	}
}

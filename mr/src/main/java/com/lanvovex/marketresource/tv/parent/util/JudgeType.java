/*
 * Sorts a file extension into document (1), video (2) or other (0) by looking it up in two fixed
 * lists.
 */
package com.lanvovex.marketresource.tv.parent.util;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class JudgeType {

	private static final List<String> DOCUMENTS = Arrays.asList("doc", "docx", "pdf", "ppt", "pptx", "xls", "xlsx", "txt", "wps");
	private static final List<String> VIDEOS = Arrays.asList("mp4", "avi", "rmvb", "rm", "mkv", "flv", "3gp", "mov", "wmv", "mpg", "mpeg");

	/** the kind of a resource by its extension: 1 document, 2 video, 0 other */
	public static int ResType(String extension) {
		if (extension == null) {
			return 0;
		}
		// A leading dot and the letter case are ignored, so ".PDF" gives 1, "Mkv" gives 2 and
		// "jpg" gives 0.
		String e = extension.startsWith(".") ? extension.substring(1) : extension;
		e = e.toLowerCase(Locale.US);
		if (DOCUMENTS.contains(e)) {
			return 1;
		}
		return VIDEOS.contains(e) ? 2 : 0;
	}
}

package com.lanvovex.marketresource.tv.parent.util;

import java.io.File;

public class FileUtils {

	/** deletes a file; true if it is gone */
	public static boolean deleteFile(String path) {
		File file = new File(path);
		return !file.exists() || file.delete();
	}
}

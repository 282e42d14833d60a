package com.lanvovex.marketresource.tv.parent.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class URLHelper {
	private static final String TAG = "URLHelper";
	

	/**
	 * Only characters in the range below, and characters outside the basic plane, are
	 * percent-encoded as UTF-8. Spaces become %20 and
	 * everything else passes unchanged.
	 */
	public static String encodedURL(String str) {

		StringBuffer encodeUrl = new StringBuffer();
		
		// This runs from Greek Alpha up to U+FFE5, so it also covers Greek, Cyrillic, CJK and
		// fullwidth forms.
		String chinese = "[\u0391-\uFFE5]";  
		
		for (int i = 0; i < str.length(); ++i) {
			int end = str.offsetByCodePoints(i, 1);
			String temp = str.substring(i, end);
			i = end - 1;
			if(temp.matches(chinese) || temp.length() > 1){
				try {
					String tempe = URLEncoder.encode(temp, "UTF-8");
					encodeUrl.append(tempe);

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}else{
				encodeUrl.append(temp);
			}
		}

		return encodeUrl.toString().replaceAll(" ", "%20");
	}

}

/*
 * Sends form fields as an URL-encoded POST body and decodes the reply with the same charset name.
 * submitPostData turns every IOException into "", including a bad charset name and an HTTP error
 * status. read is shared with FileUpload, which passes its errors on.
 */
package com.lanvovex.marketresource.tv.parent.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * A form POST with HttpURLConnection; gives the reply text, or "" on a network error.
 */
public class HttpClientUtil {

	public static String submitPostData(String url, Map<String, String> params, String encode) {
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				// Keys and values are encoded with the given charset, and a null value is sent as
				// an empty one, so "a"=null and "b"="x y" give a=&b=x+y.
				body.append(URLEncoder.encode(e.getKey(), encode)).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), encode));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(com.lanvovex.marketresource.tv.parent.base.Constants.TIMEOUT);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + encode);
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes(encode));
			out.close();
			return read(connection.getInputStream(), encode);
		} catch (IOException e) {
			return "";
		}
	}

	/**
	 * Reads the stream to its end into memory, closes it and decodes all the bytes at once, so a
	 * multi-byte character split across two 4096-byte reads is still decoded whole.
	 */
	static String read(InputStream in, String encode) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toString(encode);
	}
}

/*
 * Builds a multipart/form-data body by hand and returns the reply as UTF-8 text. The body holds
 * the text fields first, then each file, then the closing boundary. Closing the stream ends the
 * body before HttpClientUtil.read takes the reply, and any IOException reaches the caller.
 */
package com.lanvovex.marketresource.tv.parent.util;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * A multipart POST of fields and files; gives the reply text. Runs on the caller's thread.
 */
public class FileUpload {

	public static String post(String url, Map<String, String> params, Map<String, File> files) throws IOException {
		// A random UUID separates the parts; the same string goes into the Content-Type header and
		// in front of every part.
		String boundary = UUID.randomUUID().toString();
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		DataOutputStream out = new DataOutputStream(connection.getOutputStream());
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
						+ "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
			}
		}
		if (files != null) {
			for (Map.Entry<String, File> e : files.entrySet()) {
				// A file part carries the file's own name as filename and a generic binary type,
				// whatever the file holds.
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
						+ "\"; filename=\"" + e.getValue().getName()
						+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
				InputStream in = new FileInputStream(e.getValue());
				try {
					byte[] buffer = new byte[4096];
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
				} catch (IOException ex) {
					// A failed file read drops the connection before the error goes up, and the
					// finally still closes the file.
					connection.disconnect();
					throw ex;
				} finally {
					in.close();
				}
				out.write("\r\n".getBytes("UTF-8"));
			}
		}
		// The closing delimiter is the boundary with two trailing dashes; it is written even when
		// both maps are null or empty.
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		out.close();
		return HttpClientUtil.read(connection.getInputStream(), "UTF-8");
	}
}

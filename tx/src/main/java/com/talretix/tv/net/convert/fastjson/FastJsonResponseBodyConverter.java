/*
 * Reads a whole response body as UTF-8 text and parses it with FastJson into the Type chosen by
 * FastJsonConverterFactory.
 */
package com.talretix.tv.net.convert.fastjson;

import com.alibaba.fastjson.JSON;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * FastJson自动由Json数据转换为Object
 */
public class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

	private static final Charset UTF8 = Charset.forName("UTF-8");
	/**
	 * Holds the full generic Type from Retrofit, such as List<Foo>, so FastJson can build the
	 * element types and not only the raw class.
	 */
	private Type type;

	public FastJsonResponseBodyConverter(Type type) {
		this.type = type;
	}

	@Override
	public T convert(ResponseBody value) throws IOException {
		return parseBody(value);
	}

	public T parseBody(ResponseBody body) throws IOException {

		T result = null;
		BufferedReader reader = null;
		InputStreamReader in = null;

		try {
			in = new InputStreamReader(body.byteStream(), UTF8);
			reader = new BufferedReader(in);

			StringBuilder buffer = new StringBuilder();
			String temp = null;

			// readLine drops line breaks, so the lines are joined with nothing between them. JSON
			// allows no raw newline inside a string, so only whitespace between tokens is lost.
			while ((temp = reader.readLine()) != null) {
				buffer.append(temp);
			}
			// Any read or parse failure is printed and rethrown as an IOException, so the caller
			// receives an exception instead of null.
			result = JSON.parseObject(buffer.toString(), type);
		} catch (Exception e) {
			e.printStackTrace();
			throw e instanceof IOException ? (IOException) e : new IOException(e);
		} finally {
			// Both readers are closed quietly, so a close error never replaces the parse result or
			// the exception thrown above. Closing in also closes the body's byte stream.
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ignored) {
				}
			}
		}

		// An empty body reaches parseObject as an empty string. Whatever FastJson returns for
		// that, including null, is passed back to Retrofit.
		return result;
	}
}

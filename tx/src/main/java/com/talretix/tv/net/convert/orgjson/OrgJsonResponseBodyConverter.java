/*
 * Parses a whole response body into an org.json JSONObject and returns it as T.
 */
package com.talretix.tv.net.convert.orgjson;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

final class OrgJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
	
	@Override
	public T convert(ResponseBody value) throws IOException {
		return parseBody(value);
	}

	public T parseBody(ResponseBody body) throws IOException {
		
		JSONObject jsResult = null;
		try {
			// body.string reads the entire body into memory and closes it. A body whose top level
			// is not an object, such as an array, fails here.
			jsResult = new JSONObject(body.string());
		} catch (JSONException e) {
			// not JSON: report it to the caller as a conversion error
			throw new IOException("Response body is not a valid JSON object", e);
		}
		
		// The cast is safe only because OrgJsonConverterFactory creates this converter solely when
		// the declared type is JSONObject.
		@SuppressWarnings("unchecked")
		T result = (T)jsResult;
		return result;
	}
}

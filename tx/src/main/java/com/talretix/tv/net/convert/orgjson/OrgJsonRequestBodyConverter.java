/*
 * Turns a JSONObject into a JSON request body using its toString text.
 */
package com.talretix.tv.net.convert.orgjson;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class OrgJsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

	private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=UTF-8");

	@Override
	public RequestBody convert(T object) throws IOException {
		return toRequestBody(object);
	}
	
	public RequestBody toRequestBody(T object) throws IOException {
		// JSONObject.toString produces compact JSON text. A null object throws a
		// NullPointerException here.
		return RequestBody.create(JSON_TYPE, object.toString());
	}
}

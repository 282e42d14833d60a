/*
 * Serialises any value to JSON with FastJson and wraps it as a UTF-8 JSON request body.
 */
package com.talretix.tv.net.convert.fastjson;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * 由fastJson 转换为请求体
 */
public class FastJsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=UTF-8");
	
	@Override
	public RequestBody convert(T value) throws IOException {
		return toRequestBody(value);
	}
	
	public RequestBody toRequestBody(T data) throws IOException {
		
		// The text is encoded with the same UTF-8 charset declared in JSON_TYPE, so the bytes
		// match the advertised Content-Type.
		String json = JSON.toJSONString(data);
		byte[] content = json.getBytes(UTF8);
		return RequestBody.create(JSON_TYPE, content);
	}
}

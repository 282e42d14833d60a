/*
 * Lets Retrofit convert request and response bodies with FastJson for every type except org.json
 * JSONObject. For JSONObject it declines, so that type falls through to a later factory such as
 * OrgJsonConverterFactory.
 */
package com.talretix.tv.net.convert.fastjson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A {@linkplain Converter.Factory converter} which uses FastJson for every type except
 * {@link JSONObject}.
 */
public final class FastJsonConverterFactory extends Converter.Factory {

	public static FastJsonConverterFactory create() {
		return new FastJsonConverterFactory();
	}

	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type,
			Annotation[] annotations, Retrofit retrofit) {

		// 返回JSONObject时，不由Json解析,
		if (!JSONObject.class.equals(type)) {
			// The check compares the Type with equals, so only the exact JSONObject class is
			// excluded. A parameterized type such as List<JSONObject>, or any other type including
			// String, goes to FastJson.
			return new FastJsonResponseBodyConverter<>(type);
		}
		// Returning null tells Retrofit this factory cannot handle the type, and Retrofit then
		// asks the next registered factory.
		return null;
	}

	@Override
	public Converter<?, RequestBody> requestBodyConverter(Type type,
			Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
			Retrofit retrofit) {

		// 传入JSONObject时，不由Json转换
		if (!JSONObject.class.equals(type)) {
			// Because String is also accepted here, this factory will claim String bodies if it is
			// registered before PlainTextConverterFactory.
			return new FastJsonRequestBodyConverter<>();
		}
		return null;
	}

}

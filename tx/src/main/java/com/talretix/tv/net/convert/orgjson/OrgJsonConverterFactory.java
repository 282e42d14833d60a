/*
 * Lets Retrofit convert request and response bodies only when the declared type is exactly
 * org.json JSONObject. This covers the type that FastJsonConverterFactory declines.
 */
package com.talretix.tv.net.convert.orgjson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A {@linkplain Converter.Factory converter} which uses OrgJson.
 * <p>
 * 这里用于支持JSONObject的解析
 */
public class OrgJsonConverterFactory extends Converter.Factory {

	public static OrgJsonConverterFactory create() {
		return new OrgJsonConverterFactory();
	}

	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type,
			Annotation[] annotations, Retrofit retrofit) {

		if (JSONObject.class.equals(type)) {
			// Only for this exact type does the response converter's unchecked cast to T hold.
			return new OrgJsonResponseBodyConverter<>();
		}
		// Any other type is declined with null, so Retrofit moves on to the next registered
		// factory.
		return null;
	}

	@Override
	public Converter<?, RequestBody> requestBodyConverter(Type type,
			Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
			Retrofit retrofit) {

		if (JSONObject.class.equals(type)) {
			return new OrgJsonRequestBodyConverter<>();
		}
		return null;
	}

}

/*
 * Converts between String and request or response bodies as plain text, and declines every other
 * type.
 */
package com.talretix.tv.net.convert.text;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 将字符串与 (Request/Response) Body 互相转换, 用于 plain text
 */
public class PlainTextConverterFactory extends Converter.Factory {

	public static PlainTextConverterFactory create() {
		return new PlainTextConverterFactory();
	}

	/**
	 * No charset is given. OkHttp's RequestBody.create(MediaType, String) then encodes as UTF-8
	 * and adds charset=utf-8 to the Content-Type.
	 */
	private static final MediaType textType = MediaType.parse("text/plain");

	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type,
			Annotation[] annotations, Retrofit retrofit) {

		// Only the exact String type is handled. Returning null for anything else lets Retrofit
		// try the next factory.
		if (String.class.equals(type)) {
			return new Converter<ResponseBody, String >() {
				
				@Override
				public String convert(ResponseBody value) throws IOException {
					return parseBody(value);
				}
				
				public String parseBody(ResponseBody body) throws IOException {
					// string reads the whole body and closes it. It decodes with the charset from
					// the response's Content-Type, or UTF-8 if none is given.
					return body.string();
				}
			};
		}
		return null;
	}

	@Override
	public Converter<?, RequestBody> requestBodyConverter(Type type,
			Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
			Retrofit retrofit) {

		if (String.class.equals(type)) {
			return new Converter<String, RequestBody>() {
				
				@Override
				public RequestBody convert(String value) throws IOException {
					return toRequestBody(value);
				}

				public RequestBody toRequestBody(String value) throws IOException {
					// A null value is not checked here; OkHttp's create rejects a null string
					// rather than sending an empty body.
					return RequestBody.create(textType, value);
				}
			};
		}
		return null;
	}
}

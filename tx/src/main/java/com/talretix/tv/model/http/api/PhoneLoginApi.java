/*
 * Declares one form-encoded POST that logs in by phone against the root in baseUrl, sending phone,
 * pwd and the primitive from, and reading a WeidianHttpResponse wrapping one User3.
 */
package com.talretix.tv.model.http.api;

import com.talretix.tv.model.bean.User3;
import com.talretix.tv.model.http.response.WeidianHttpResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PhoneLoginApi {

    String baseUrl = UrlConfig.appUrl;

    @FormUrlEncoded
    @POST("user2_1_0/login")
    Flowable<WeidianHttpResponse<User3>> loginByPhone(@Field("phone") String phone,
                                                 @Field("pwd") String pwd,
                                                 @Field("from") int from);
}

/*
 * Declares two form-encoded POSTs against the root in baseUrl: a list of children looked up by one
 * id, and a login that returns a list of User2 inside MyHttpResponse.
 */
package com.talretix.tv.model.http.api;

import com.talretix.tv.model.bean.ChildrenResponse;
import com.talretix.tv.model.bean.User2;
import com.talretix.tv.model.http.response.MyHttpResponse;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ParentApi {

    String baseUrl = UrlConfig.oneHourGatewayUrl;

    /**
     * The argument named child is sent as jiaZhangId.
     */
    @FormUrlEncoded
    @POST("huoQuJiaZhangHaiZiLieBiao")
    Flowable<ChildrenResponse> getChildrenList(@Field("jiaZhangId") String child);

    /**
     * phone goes out under yongHuMin; the coordinates are primitive doubles, so they are always
     * sent.
     */
    @FormUrlEncoded
    @POST("dengLu")
    Flowable<MyHttpResponse<List<User2>>> login(@Field("yongHuMin") String phone,
                            @Field("miMa") String password,
                            @Field("leiXing") int leiXing,
                            @Field("jingDu") double jingDu,
                            @Field("weiDu") double weiDu);
}

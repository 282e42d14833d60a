/*
 * Declares REST-style calls against the root in baseUrl, where ids travel in the URL path rather
 * than in a form. The GETs read banners, lives, live details, viewer counts and coupons, and the
 * POSTs send either a caller-built JSON RequestBody or nothing but a path id. Most replies are
 * wrapped in WeidianHttpResponse, while getLivingNum, createSchedule and getCompanyOrganization
 * map to other types.
 */
package com.talretix.tv.model.http.api;

import com.talretix.tv.model.bean.ChannelBanner;
import com.talretix.tv.model.bean.Coupon;
import com.talretix.tv.model.bean.CreateOrder;
import com.talretix.tv.model.bean.Live;
import com.talretix.tv.model.bean.LiveDetail;
import com.talretix.tv.model.bean.LivingNum;
import com.talretix.tv.model.bean.MechanismBean;
import com.talretix.tv.model.bean.QrLiveBuy;
import com.talretix.tv.model.bean.User4;
import com.talretix.tv.model.http.response.WeidianHttpResponse;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface WeidianApi {

    String baseUrl = UrlConfig.talretixApiUrl;

    @GET("banner/getPinDaoBanner")
    Flowable<WeidianHttpResponse<List<ChannelBanner>>> getChannelBanners();

    /**
     * pageSize travels as an HTTP header, not a path segment, and the argument named pinDaoId
     * fills the {from} segment; a null path value makes Retrofit throw when it builds the request.
     */
    @GET("course/live/v1/liveCourse/attention/{type}/num/{pageNo}/app/{from}")
    Flowable<WeidianHttpResponse<List<Live>>> getAttentionLives(
            @Path("type") int type,
            @Path("pageNo") int pageno,
            @Header("pageSize") int pagesize,
            @Path("from") String pinDaoId);

    @GET("course/live/v1/liveCourse/{id}")
    Flowable<WeidianHttpResponse<List<LiveDetail>>> getLiveDetail(@Path("id") String id);

    @GET("channel/v1/guankanrenshu/{erpDaKeBiaoKeCiUuid}/{num}")
    Flowable<LivingNum> getLivingNum(
            @Path("erpDaKeBiaoKeCiUuid") String erpDaKeBiaoKeCiUuid,
            @Path("num") Integer num);

    @GET("voucher/v1/voucherList/aboutPay/{userName}/{orgIds}")
    Flowable<WeidianHttpResponse<List<Coupon>>> getAvailableCoupons(
            @Path("userName") String userName,
            @Path("orgIds") String orgIds
    );

    /**
     * The declared Content-Type overrides whatever media type the caller's RequestBody carries, so
     * that body must already hold JSON text.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("user/v1/wduseraccount/login")
    Flowable<WeidianHttpResponse<User4>> loginWeidian(@Body RequestBody requestBody);

    /**
     * No body and no form: Retrofit sends an empty POST body with tradeNo in the path, and the
     * reply is read as the raw WeidianHttpResponse type with no payload type.
     */
    @POST("balance/payment/{tradeNo}")
    Flowable<WeidianHttpResponse> payTrade(@Path("tradeNo") String tradeNo
    );
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("wdorder/v1/order/createOrder")
    Flowable<WeidianHttpResponse<List<CreateOrder>>> createOrder(@Body RequestBody requestBody);

    @POST("twoDimensionCode/createCode/{tradeNo}")
    Flowable<WeidianHttpResponse<QrLiveBuy>> createTradeQrCode(@Path("tradeNo") String tradeNo
    );
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("schedule/v1/schedules")
    Flowable<String> createSchedule(@Body RequestBody requestBody);


    @POST("twoDimensionCode/checkNote/{tradeNo}")
    Flowable<WeidianHttpResponse> checkTradeNote(@Path("tradeNo") String tradeNo
    );
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("user/v1/wduseraccount/company/organization")
    Flowable<MechanismBean> getCompanyOrganization(@Body RequestBody requestBody);
}

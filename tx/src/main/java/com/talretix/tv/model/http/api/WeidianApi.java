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

import io.reactivex.e_2;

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
    e_2<WeidianHttpResponse<List<ChannelBanner>>> getChannelBanners();

    @GET("course/live/v1/liveCourse/attention/{type}/num/{pageNo}/app/{from}")
    e_2<WeidianHttpResponse<List<Live>>> getAttentionLives(
            @Path("type") int type,
            @Path("pageNo") int pageno,
            @Header("pageSize") int pagesize,
            @Path("from") String pinDaoId);

    @GET("course/live/v1/liveCourse/{id}")
    e_2<WeidianHttpResponse<List<LiveDetail>>> getLiveDetail(@Path("id") String id);

    @GET("channel/v1/guankanrenshu/{erpDaKeBiaoKeCiUuid}/{num}")
    e_2<LivingNum> getLivingNum(
            @Path("erpDaKeBiaoKeCiUuid") String erpDaKeBiaoKeCiUuid,
            @Path("num") Integer num);

    @GET("voucher/v1/voucherList/aboutPay/{userName}/{orgIds}")
    e_2<WeidianHttpResponse<List<Coupon>>> getAvailableCoupons(
            @Path("userName") String userName,
            @Path("orgIds") String orgIds
    );

    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("user/v1/wduseraccount/login")
    e_2<WeidianHttpResponse<User4>> loginWeidian(@Body RequestBody requestBody);

    @POST("balance/payment/{tradeNo}")
    e_2<WeidianHttpResponse> payTrade(@Path("tradeNo") String tradeNo
    );
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("wdorder/v1/order/createOrder")
    e_2<WeidianHttpResponse<List<CreateOrder>>> createOrder(@Body RequestBody requestBody);

    @POST("twoDimensionCode/createCode/{tradeNo}")
    e_2<WeidianHttpResponse<QrLiveBuy>> createTradeQrCode(@Path("tradeNo") String tradeNo
    );
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("schedule/v1/schedules")
    e_2<String> createSchedule(@Body RequestBody requestBody);


    @POST("twoDimensionCode/checkNote/{tradeNo}")
    e_2<WeidianHttpResponse> checkTradeNote(@Path("tradeNo") String tradeNo
    );
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("user/v1/wduseraccount/company/organization")
    e_2<MechanismBean> getCompanyOrganization(@Body RequestBody requestBody);
}

/*
 * Declares, for Retrofit, the HTTP calls made against the gateway root held in baseUrl: channel
 * and keyword lists, paged resource searches, detail pages, comments, version checks, logins,
 * QR-code calls and payment orders with status queries. Each method binds one relative path. Most
 * are POSTs with @FormUrlEncoded bodies built from @Field values, a few are bare GETs, and two
 * POSTs carry a @QueryMap in the URL. Each method returns a Flowable, so nothing is sent until it
 * is subscribed, and bodies arrive either as a bean or wrapper type or as a String left for the
 * caller to parse. Calls are linked by shared keys: dianShiId in the QR calls, erpDaKeBiaoKeCiUuid
 * in the course, replay and live-room calls, and shangWuDingDanId in the order queries.
 */
package com.talretix.tv.model.http.api;

import com.talretix.tv.model.bean.BaseResult;
import com.talretix.tv.model.bean.Channel;
import com.talretix.tv.model.bean.ChannleResponse;
import com.talretix.tv.model.bean.Comment;
import com.talretix.tv.model.bean.CourseResResponse;
import com.talretix.tv.model.bean.HotKeyword;
import com.talretix.tv.model.bean.MyResource;
import com.talretix.tv.model.bean.QRAgreedResponse;
import com.talretix.tv.model.bean.QrScanedResponse;
import com.talretix.tv.model.bean.QrUser;
import com.talretix.tv.model.bean.ReplayResponseTwo;
import com.talretix.tv.model.bean.ResResponse;
import com.talretix.tv.model.bean.Resource;
import com.talretix.tv.model.bean.ResourceDetail;
import com.talretix.tv.model.bean.User;
import com.talretix.tv.model.http.response.MyHttpResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface MainApi {

    /**
     * Interface fields are implicitly public static final; the paths below resolve against this
     * root when the Retrofit instance is built with it, and Retrofit's builder rejects a root that
     * does not end in a slash.
     */
    String baseUrl = UrlConfig.marketGatewayUrl;

    /**
     * Takes no inputs; the channel list comes back wrapped in MyHttpResponse rather than as a bare
     * list.
     */
    @GET("dianShiBanHuoQuPinDaoLieBiao")
    Flowable<MyHttpResponse<List<Channel>>> getChannelList();

    @FormUrlEncoded
    @POST("woDeYuE")
    Flowable<String> getUserBalance(@Field("yongHuId") String userId);

    /**
     * courseId goes out as shiChangZiYuanId, and the paging values are primitive ints, so both are
     * always written, e.g. pageno 1 and pagesize 10 give dangQianYeMa=1&meiYeShuLiang=10.
     */
    @FormUrlEncoded
    @POST("huoQuShiChangZiYuanPingLunLieBiao")
    Flowable<ResResponse<List<Comment>>> getResourceComments(@Field("shiChangZiYuanId") String courseId,
                                                              @Field("dangQianYeMa") int pageno,
                                                              @Field("meiYeShuLiang") int pagesize
    );

    /**
     * tvMac is sent as dianShiId, the same form key that scanQrCode, confirmTvLogin and
     * getTvLoginInfo use; tvTime is a long written as its decimal digits, and tvType is always
     * present because it is a primitive.
     */
    @FormUrlEncoded
    @POST("dianShiShengChengErWeiMa")
    Flowable<BaseResult> createTvQrCode(@Field("dianShiId") String tvMac,
                                      @Field("dianShiLeiXing") int tvType,
                                      @Field("dianShiShiJian") long tvTime
    );

    /**
     * Filters are boxed types, and a null drops that key from the form: with lowPrice and
     * highPrice null, neither jiaGeQi nor jiaGeZhi is sent, while the primitive paging ints and
     * shiFouGuoLvShiTi are always written.
     */
    @FormUrlEncoded
    @POST("huoQuShiChangZiYuanLieBiaoByBiaoTiShouZiMu")
    Flowable<ResResponse<List<Resource>>> searchCourseResources(@Field("souSuo") String searchKeyword,
                                                             @Field("mianFeiBiaoZhi") Integer mianFeiBiaoZhi,
                                                             @Field("jiaGeQi") Double lowPrice,
                                                             @Field("jiaGeZhi") Double highPrice,
                                                             @Field("xueKe") Integer xueKeId,
                                                             @Field("xueDuan") Integer xueDuanId,
                                                             @Field("nianJi") Integer nianJiId,
                                                             @Field("ziYuanLeiXing") Integer ziYuanLeiXing,
                                                             @Field("paiXu") Integer paiXu,
                                                             @Field("pinDaoId") String pinDaoId,
                                                             @Field("dangQianYeMa") int dangQianYeMa,
                                                             @Field("meiYeShuLiang") int pageSize,
                                                             @Field("shiFouGuoLvShiTi") int shiFouGuoLvShiTi,
                                                             @Field("comeFrom") String comeFrom);

    /**
     * Unlike searchCourseResources, the page fields here are boxed, so a null page number leaves
     * dangQianYeMa out entirely; biaoQianId carries a single string.
     */
    @FormUrlEncoded
    @POST("huoQuWoDeZiYuanLieBiaoByBiaoTiShouZiMu")
    Flowable<ResResponse<List<MyResource>>> searchMyResourcesByTitleInitial(@Field("yongHuId") String userId,
                                                                          @Field("dangQianYeMa") Integer dangQianYeMa,
                                                                          @Field("meiYeShuLiang") Integer meiYeShuLiang,
                                                                          @Field("xueKe") Integer xueKeId,
                                                                          @Field("xueDuan") Integer xueDuanId,
                                                                          @Field("nianJi") Integer nianJiId,
                                                                          @Field("leiXing") Integer leiXing,
                                                                          @Field("ziYuanLaiYuan") Integer ziYuanLaiYuan,
                                                                          @Field("biaoQianId") String biaoQianId,
                                                                          @Field("guanJianZi") String guanJianZi,
                                                                          @Field("comeFrom") String comeFrom);

    /**
     * Shares most keys with searchMyResourcesByTitleInitial but sends biaoQianIds in place of
     * biaoQianId and posts to another path; the parameter order also differs, so arguments cannot
     * be moved between the two calls by position.
     */
    @FormUrlEncoded
    @POST("huoQuWoDeZiYuanLieBiao")
    Flowable<ResResponse<List<MyResource>>> searchMyResourcesByFilter(@Field("yongHuId") String userId,
                                                                    @Field("dangQianYeMa") Integer dangQianYeMa,
                                                                    @Field("meiYeShuLiang") Integer meiYeShuLiang,
                                                                    @Field("ziYuanLaiYuan") Integer ziYuanLaiYuan,
                                                                    @Field("guanJianZi") String guanJianZi,
                                                                    @Field("xueKe") Integer xueKeId,
                                                                    @Field("xueDuan") Integer xueDuanId,
                                                                    @Field("nianJi") Integer nianJiId,
                                                                    @Field("leiXing") Integer leiXing,
                                                                    @Field("biaoQianIds") String biaoQianIds,
                                                                    @Field("comeFrom") String comeFrom);

    /**
     * The same yongHuId and woDeZiYuanId pair drives getStudyOrderDetail,
     * getMyVideoResourceDetail, getMyPracticeResourceDetail and getPaperAnswers, each on its own
     * path and each returning String.
     */
    @FormUrlEncoded
    @POST("huoQuWoDeJiaoAnZiYuanXiangQingChuLiH5DianShiBan")
    Flowable<String> getMyLessonPlanDetail(@Field("yongHuId") String userId,
                                         @Field("woDeZiYuanId") String woDeZiYuanId
    );

    /**
     * appLeiXing is a primitive int and is always sent, even as 0, while a null version or quDaoId
     * is left out.
     */
    @FormUrlEncoded
    @POST("jianChaBanBen")
    Flowable<String> checkAppVersion(@Field("version") String version,
                                   @Field("quDaoId") String quDaoId,
                                   @Field("appLeiXing") int appLeiXing
    );

    /**
     * jingDu and weiDu are primitive doubles, so a caller without coordinates still sends values
     * such as 0.0; the users come back as a list inside MyHttpResponse.
     */
    @FormUrlEncoded
    @POST("dengLu")
    Flowable<MyHttpResponse<List<User>>> login(@Field("yongHuMing") String yongHuMing,
                           @Field("miMa") String miMa,
                           @Field("leiXing") int leiXing,
                           @Field("jingDu") double jingDu,
                           @Field("weiDu") double weiDu);

    /**
     * pinDaoGouMaiType is boxed, so a null omits that key; the reply is plain String.
     */
    @FormUrlEncoded
    @POST("yongHuGouMaiChengWeiPinDaoHuiYuan")
    Flowable<String> purchaseChannelMembership(@Field("yongHuId") String userId,
                                           @Field("pinDaoId") String pinDaoId,
                                           @Field("pinDaoGouMaiType") Integer pinDaoGouMaiType
    );

    /**
     * jinQian is a float written with Float.toString, so 9.9f goes out as 9.9;
     * createAlipayScanPayment takes the same fields on a different path.
     */
    @FormUrlEncoded
    @POST("weiXinBeiKeSaoMaZhiFuWindows")
    Flowable<String> createWeixinScanPayment(@Field("yongHuId") String userId,
                                                @Field("caoZuoId") String caoZuoId,
                                                @Field("caoZuoLeiXing") Integer caoZuoLeiXing,
                                                @Field("jinQian") float jinQian,
                                                @Field("huiYuanGouMaiType") Integer huiYuanGouMaiType,
                                                @Field("yuEZhiFuBiaoZhi") Integer yuEZhiFuBiaoZhi
    );

    /**
     * Every parameter here is an object type, so any argument passed as null is omitted;
     * mianFeiBiaoZhi is a String here, whereas searchCourseResources sends it as an Integer.
     */
    @FormUrlEncoded
    @POST("huoQuShiChangZiYuanLieBiaoDianShiBan")
    Flowable<ResResponse<List<Resource>>> searchChannelResourcesTv(@Field("souSuo") String souSuo,
                                                                @Field("keyWord") String keyWord,
                                                                @Field("dangQianYeMa") Integer dangQianYeMa,
                                                                @Field("meiYeShuLiang") Integer meiYeShuLiang,
                                                                @Field("jiaGeQi") Double jiaGeQi,
                                                                @Field("jiaGeZhi") Double jiaGeZhi,
                                                                @Field("xueKe") Integer xueKeId,
                                                                @Field("xueDuan") Integer xueDuanId,
                                                                @Field("nianJi") Integer nianJiId,
                                                                @Field("ziYuanLeiXing") Integer ziYuanLeiXing,
                                                                @Field("paiXu") Integer paiXu,
                                                                @Field("pinDaoId") String pinDaoId,
                                                                @Field("leiMuId") String leiMuId,
                                                                @Field("chaXunZongShuBiaoZhi") String chaXunZongShuBiaoZhi,
                                                                @Field("mianFeiBiaoZhi") String mianFeiBiaoZhi,
                                                                @Field("comeFrom") String comeFrom
    );

    /**
     * The page number and size are boxed and drop out when null; the reply maps to ChannleResponse
     * instead of the MyHttpResponse or ResResponse wrappers.
     */
    @FormUrlEncoded
    @POST("dianShiBanPinDaoHuiYuanXiangQing")
    Flowable<ChannleResponse> getChannelMembersDetail(
            @Field("yongHuId") String userId,
            @Field("pinDaoId") String pinDaoId,
            @Field("dangQianYeMa") Integer dangQianYeMa,
            @Field("meiYeShuLiang") Integer meiYeShuLiang,
            @Field("souSuo") String souSuo,
            @Field("comeFrom") String comeFrom
    );

    /**
     * The detail arrives as a list of ResourceDetail inside ResResponse, even though only one
     * shiChangZiYuanId is asked for.
     */
    @FormUrlEncoded
    @POST("huoQuShiChangZiYuanXiangQing")
    Flowable<ResResponse<List<ResourceDetail>>> getMarketResourceDetail(
            @Field("yongHuId") String userId,
            @Field("shiChangZiYuanId") String shiChangZiYuanId,
            @Field("comeFrom") String comeFrom
    );

    /**
     * Not form-encoded: each map entry becomes a URL query parameter through toString, the POST
     * body is empty, and a null key or value in the map makes Retrofit throw when it builds the
     * request.
     */
    @POST("diSanFangDengLu")
    Flowable<MyHttpResponse<List<User>>> loginThirdParty(@QueryMap Map<String, Object> params);

    @GET("huoQuBeiKeZiDianBiaoZiYuan")
    Flowable<String> getBeikeDictionaryResources();


    /**
     * Keyed only by erpDaKeBiaoKeCiUuid, the same course key that getCourseReplays and getLiveRoom
     * send.
     */
    @FormUrlEncoded
    @POST("huoQuKeBiaoZiYuanByErpKeCiId")
    Flowable<CourseResResponse> getCourseResourcesByErpId(@Field("erpDaKeBiaoKeCiUuid") String erpDaKeBiaoKeCiUuid);


    @FormUrlEncoded
    @POST("huoQuXueXiDanXiangQingChuLiH5DianShiBan")
    Flowable<String> getStudyOrderDetail(@Field("yongHuId") String userId,
                                       @Field("woDeZiYuanId") String woDeZiYuanId
    );

    @FormUrlEncoded
    @POST("zhiFuBaoBeiKeSaoMaZhiFuWindows")
    Flowable<String> createAlipayScanPayment(@Field("yongHuId") String userId,
                                             @Field("caoZuoId") String caoZuoId,
                                             @Field("caoZuoLeiXing") Integer caoZuoLeiXing,
                                             @Field("jinQian") float jinQian,
                                             @Field("huiYuanGouMaiType") Integer huiYuanGouMaiType,
                                             @Field("yuEZhiFuBiaoZhi") Integer yuEZhiFuBiaoZhi
    );

    /**
     * Adds laoShiLanvovexId and yongHuId to the course key; laoShiLanvovexId is also sent by
     * getMyResourceForNonPush and getLiveRoom.
     */
    @FormUrlEncoded
    @POST("huoQuKeCiLuBoXinXiLieBiao")
    Flowable<ReplayResponseTwo> getCourseReplays(@Field("erpDaKeBiaoKeCiUuid") String erpDaKeBiaoKeCiUuid,
                                                        @Field("laoShiLanvovexId") String laoShiLanvovexId,
                                                      @Field("yongHuId") String yongHuId);

    /**
     * As in loginThirdParty, the map travels as query parameters on a POST with an empty body;
     * this path has an extra segment under the same root.
     */
    @POST("lanvoVexServer/activationTalretixProductForTalretix")
    Flowable<String> activateTalretix(@QueryMap Map<String, Object> params);


    @GET("souSuoByKeywords")
    Flowable<MyHttpResponse<List<HotKeyword>>> getHotKeywords();

    /**
     * Only dianShiId is sent; the reply maps to QrScanedResponse, a different type from
     * confirmTvLogin's QRAgreedResponse and getTvLoginInfo's QrUser, although all three post the
     * same TV id.
     */
    @FormUrlEncoded
    @POST("dianShiLunXunShouJiSaoMa")
    Flowable<QrScanedResponse> scanQrCode(@Field("dianShiId") String tvMac);

    @FormUrlEncoded
    @POST("huoQuWoDeShiPingZiYuanXiangQingChuLiH5DianShiBan")
    Flowable<String> getMyVideoResourceDetail(@Field("yongHuId") String userId,            @Field("woDeZiYuanId") String woDeZiYuanId
    );

    /**
     * The recipient is given as jieShouYongHuId rather than yongHuId.
     */
    @FormUrlEncoded
    @POST("huoQuWoDeZiYuanForWeiTuiSongDianShiBan")
    Flowable<String> getMyResourceForNonPush(@Field("woDeZiYuanId") String woDeZiYuanId,
                                           @Field("jieShouYongHuId") String jieShouYongHuId,
                                           @Field("laoShiLanvovexId") String laoShiLanvovexId
    );

    /**
     * Keyed by shiChangZiYuanId alone, with no user id, in the same way as getPaperAnswersThree,
     * getMarketVideoDetail and getLessonDetail.
     */
    @FormUrlEncoded
    @POST("huoQuXueXiDanXiangQingChuLiH5DianShiBanAsShouFei")
    Flowable<String> getStudyOrderDetailAsFree(@Field("shiChangZiYuanId") String shiChangZiYuanId
    );

    @FormUrlEncoded
    @POST("huoQuShiJuanQuZuoDaNew")
    Flowable<String> getPaperAnswers(@Field("yongHuId") String userId,
                                   @Field("woDeZiYuanId") String woDeZiYuanId
    );

    @FormUrlEncoded
    @POST("huoQuShiJuanQuZuoDaNewOnlyThree")
    Flowable<String> getPaperAnswersThree(@Field("shiChangZiYuanId") String shiChangZiYuanId
    );

    @FormUrlEncoded
    @POST("huoQuWoDeShiTiZiYuanXiangQingChuLiH5DianShiBan")
    Flowable<String> getMyPracticeResourceDetail(@Field("yongHuId") String userId,
                                               @Field("woDeZiYuanId") String waDeZiYuanId
    );

    @FormUrlEncoded
    @POST("huoQuShiChangShiPinZiYuanXiangQing")
    Flowable<String> getMarketVideoDetail(@Field("shiChangZiYuanId") String shiChangZiYuanId
    );


    /**
     * androidId is sent as shouJiId alongside the TV id; getTvLoginInfo posts the same two keys to
     * another path.
     */
    @FormUrlEncoded
    @POST("dianShiLunXunShouJiDengLu")
    Flowable<QRAgreedResponse> confirmTvLogin(@Field("dianShiId") String tvMac,
                                       @Field("shouJiId") String androidId
    );

    @FormUrlEncoded
    @POST("huoQuShiChangJiaoAnZiYuanXiangQingChuLiH5App")
    Flowable<String> getLessonDetail(@Field("shiChangZiYuanId") String shiChangZiYuanId
    );

    @FormUrlEncoded
    @POST("dianShiHuoQuDengLuXinXi")
    Flowable<QrUser> getTvLoginInfo(@Field("dianShiId") String tvMac,
                                       @Field("shouJiId") String androidId
    );

    /**
     * Takes the same user and resource keys as getMarketResourceDetail, but without comeFrom, and
     * returns String instead of a typed list.
     */
    @FormUrlEncoded
    @POST("huoQuShiChangZiYuan")
    Flowable<String> getMarketResource(
            @Field("yongHuId") String userId,
            @Field("shiChangZiYuanId") String shiChangZiYuanId
    );

    /**
     * The order is looked up by shangWuDingDanId for the given user; queryAlipayOrderStatus has
     * the same shape on its own path, and both return String.
     */
    @FormUrlEncoded
    @POST("weiXinBeiKeSaoMaZhiFuDingDanChaXunWindows")
    Flowable<String> queryWeixinOrderStatus(@Field("yongHuId") String userId,
                                            @Field("shangWuDingDanId") String shangWuDingDanId
    );

    @FormUrlEncoded
    @POST("zhiFuBaoBeiKeSaoMaZhiFuDingDanChaXunWindows")
    Flowable<String> queryAlipayOrderStatus(@Field("yongHuId") String userId,
                                         @Field("shangWuDingDanId") String shangWuDingDanId
    );

    /**
     * Sends the course key and teacher id as form fields and returns the reply as String.
     */
    @FormUrlEncoded
    @POST("huoQuZhiBoFangJian")
    Flowable<String> getLiveRoom(@Field("erpDaKeBiaoKeCiUuid") String erpDaKeBiaoKeCiUuid,
                               @Field("laoShiLanvovexId") String laoShiLanvovexId
    );
}

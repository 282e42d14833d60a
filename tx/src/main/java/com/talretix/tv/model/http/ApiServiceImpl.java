/*
 * Implements ApiService by handing each call to one of four injected client interfaces and
 * returning that client's Flowable as it is. Most methods pass their arguments straight through,
 * sometimes to a client method with a different name or a different argument order. loginWeidian,
 * createOrder, submitSchedule and getMechanismInfo first turn their arguments into a JSON string
 * with fastjson, wrap it in an OkHttp RequestBody and send it through weidianApi. The four client
 * references are the only state, and no method depends on another having run first.
 */
package com.talretix.tv.model.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talretix.tv.model.bean.BaseResult;
import com.talretix.tv.model.bean.Channel;
import com.talretix.tv.model.bean.ChannelBanner;
import com.talretix.tv.model.bean.ChannleResponse;
import com.talretix.tv.model.bean.ChildrenResponse;
import com.talretix.tv.model.bean.Comment;
import com.talretix.tv.model.bean.Coupon;
import com.talretix.tv.model.bean.CourseResResponse;
import com.talretix.tv.model.bean.CreateOrder;
import com.talretix.tv.model.bean.HotKeyword;
import com.talretix.tv.model.bean.Live;
import com.talretix.tv.model.bean.LiveDetail;
import com.talretix.tv.model.bean.LivingNum;
import com.talretix.tv.model.bean.MechanismBean;
import com.talretix.tv.model.bean.MechanismRequestBean;
import com.talretix.tv.model.bean.MyResource;
import com.talretix.tv.model.bean.OrderRelationVo;
import com.talretix.tv.model.bean.OrderRequestBean;
import com.talretix.tv.model.bean.QRAgreedResponse;
import com.talretix.tv.model.bean.QrLiveBuy;
import com.talretix.tv.model.bean.QrScanedResponse;
import com.talretix.tv.model.bean.QrUser;
import com.talretix.tv.model.bean.ReplayResponseTwo;
import com.talretix.tv.model.bean.ResResponse;
import com.talretix.tv.model.bean.Resource;
import com.talretix.tv.model.bean.ResourceDetail;
import com.talretix.tv.model.bean.ScheduleRequestBody;
import com.talretix.tv.model.bean.User;
import com.talretix.tv.model.bean.User2;
import com.talretix.tv.model.bean.User3;
import com.talretix.tv.model.bean.User4;
import com.talretix.tv.model.http.api.MainApi;
import com.talretix.tv.model.http.api.ParentApi;
import com.talretix.tv.model.http.api.PhoneLoginApi;
import com.talretix.tv.model.http.api.WeidianApi;
import com.talretix.tv.model.http.response.MyHttpResponse;
import com.talretix.tv.model.http.response.WeidianHttpResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Thin delegation layer with no caching, retry or error mapping. Each call returns the client's
 * stream unchanged, except where a JSON body is built first. The four clients are set once in the
 * constructor and never reassigned.
 */
public class ApiServiceImpl implements ApiService {

    /**
     * Receives most calls, including password and third-party login, search, resource detail, the
     * QR login steps and all the String-returning endpoints.
     */
    private MainApi mainApi;
    /**
     * Used only by getNearbyUsers and getChildren.
     */
    private ParentApi childApi;
    /**
     * Used only by registerUser.
     */
    private PhoneLoginApi authApi;
    /**
     * Serves the live, coupon, order, banner, schedule and mechanism calls, and receives every
     * JSON body this class builds.
     */
    private WeidianApi weidianApi;

    /**
     * References are stored without null checks, so a null client only fails with a
     * NullPointerException when a method routed to it is first called.
     */
    public ApiServiceImpl(MainApi mainApi, ParentApi childApi, PhoneLoginApi authApi, WeidianApi weidianApi) {
        this.mainApi = mainApi;
        this.childApi = childApi;
        this.authApi = authApi;
        this.weidianApi = weidianApi;
    }

    @Override
    public Flowable<MyHttpResponse<List<User>>> login(String phone, String password) {
        // Always sends the constant 1 and zero coordinates after the credentials; callers cannot
        // override them.
        return mainApi.login(phone, password, 1, 0.0, 0.0);
    }

    @Override
    public Flowable<MyHttpResponse<List<Channel>>> getChannels()
    {
        return mainApi.getChannelList();
    }

    @Override
    public Flowable<ChannleResponse> getChannelList(String channelId, String userId, Integer pageNo, Integer pageSize, String keyword, String sortBy) {
        // userId is passed before channelId, the reverse of this method's own parameter order; the
        // paging, keyword and sortBy values follow unchanged.
        return mainApi.getChannelMembersDetail(userId, channelId,pageNo,pageSize,keyword,sortBy);
    }

    @Override
    public Flowable<ResResponse<List<Resource>>> searchCourses(String keyword, String region, Integer gradeId, Integer subjectId, Double latitude, Double longitude, Integer categoryId, Integer typeId, Integer sortType, Integer pageNo, Integer pageSize, String city, String district, String sequenceId, String schoolId, String sortBy) {
        // All sixteen filters go through in the order received, and boxed values that are null
        // reach the client as null.
        return mainApi.searchChannelResourcesTv(keyword, region, gradeId, subjectId, latitude, longitude, categoryId, typeId, sortType, pageNo, pageSize, city, district, sequenceId, schoolId, sortBy);
    }

    @Override
    public Flowable<ResResponse<List<MyResource>>> getMyResources(String userId, Integer gradeId, Integer subjectId, Integer typeId, String keyword, Integer categoryId, Integer stageId, Integer formatId, Integer statusId, String sortBy, String order) {
        // Unlike getPurchasedResources, the filters go through in this method's own parameter
        // order.
        return mainApi.searchMyResourcesByFilter(userId, gradeId, subjectId, typeId, keyword, categoryId, stageId, formatId, statusId, sortBy, order);
    }

    /**
     * The target call takes userId, gradeId, subjectId, categoryId, stageId, formatId, statusId,
     * typeId, sortBy, keyword, order. Several are Integer or String neighbours, so a wrong order
     * still compiles.
     */
    @Override
    public Flowable<ResResponse<List<MyResource>>> getPurchasedResources(String userId, Integer gradeId, Integer subjectId, Integer typeId, String keyword, Integer categoryId, Integer stageId, Integer formatId, Integer statusId, String sortBy, String order) {
        // MainApi expects the filters in a different order
        return mainApi.searchMyResourcesByTitleInitial(userId, gradeId, subjectId, categoryId, stageId, formatId, statusId,
                typeId, sortBy, keyword, order);
    }

    @Override
    public Flowable<String> getBeikeDictionaryResourcesPlaceholder() {
        // The response stays a raw String, so any parsing is left to the caller.
        return mainApi.getBeikeDictionaryResources();
    }

    @Override
    public Flowable<String> getUserInfo(String userid) {
        // Forwards to the balance endpoint and returns its raw String body.
        return mainApi.getUserBalance(userid);
    }

    @Override
    public Flowable<String> requestVerifyCode(String phone, String code, int schoolId) {
        // schoolId is a primitive int here, so callers cannot send a null school id.
        return mainApi.checkAppVersion(phone, code, schoolId);
    }

    @Override
    public Flowable<ResResponse<List<ResourceDetail>>> getResourceDetail(String resourceId, String requestType, String userId) {
        return mainApi.getMarketResourceDetail(resourceId, requestType, userId);
    }

    @Override
    public Flowable<ResResponse<List<Comment>>> getComments(String lessonPlanId, int pageNo, int pageSize) {
        // Page number and size are primitive ints and always sent; this method does not check
        // their range.
        return mainApi.getResourceComments( lessonPlanId, pageNo, pageSize);
    }

    @Override
    public Flowable<String> requestCaptcha(String phone, String code) {
        // This and the String-returning methods below forward to mainApi methods whose names
        // differ from their own, so the return statement is the only record of which endpoint each
        // one reaches.
        return mainApi.getMyLessonPlanDetail(phone, code);
    }

    @Override
    public Flowable<String> updatePassword(String phone, String schoolId) {
        // The phone and schoolId values go through in the order received.
        return mainApi.getStudyOrderDetail(phone, schoolId);
    }

    @Override
    public Flowable<String> updateProfile(String phone, String userId) {
        // The phone and userId values go through in the order received.
        return mainApi.getMyVideoResourceDetail(phone,userId);
    }

    @Override
    public Flowable<String> updateNickname(String nickname, String location) {
        // The nickname and location values go through in the order received.
        return mainApi.getPaperAnswers(nickname,location);
    }

    @Override
    public Flowable<String> markRead(String lessonPlanId, String lessonId) {
        // The lessonPlanId and lessonId values go through in the order received.
        return mainApi.getMyPracticeResourceDetail(lessonPlanId, lessonId);
    }

    @Override
    public Flowable<MyHttpResponse<List<HotKeyword>>> getHotKeywords() {
        // Takes no parameters, so any filtering of hot keywords happens on the client side or the
        // server.
        return mainApi.getHotKeywords();

    }

    @Override
    public Flowable<ResResponse<List<Resource>>> searchResources(String keyword, Integer categoryId,
                                                            Double latitude, Double longitude,
                                                            Integer gradeId, Integer subjectId,
                                                            Integer versionId, Integer unitId,
                                                            Integer label, String originType,
                                                            int timeRangeStart, int timeRangeEnd,
                                                            int sortByField, String userId) {
        // All fourteen arguments keep their order. The three time and sort ints are primitives and
        // always present, while the boxed filters may be null.
        return mainApi.searchCourseResources(keyword,categoryId,latitude,longitude,gradeId,subjectId,versionId,unitId,label,
                originType,timeRangeStart,timeRangeEnd,sortByField,userId);
    }

    @Override
    public Flowable<CourseResResponse> getCourseList(String erpUserId) {
        // The ERP user id is the only input.
        return mainApi.getCourseResourcesByErpId(erpUserId);
    }

    @Override
    public Flowable<ReplayResponseTwo> getReplay(String resourceId, String accessType, String userId) {
        // The resourceId, accessType and userId values go through in the order received.
        return mainApi.getCourseReplays(resourceId, accessType, userId);
    }
    @Override
    public Flowable<BaseResult> saveWatchRecord(String lessonPlanId, int flag, long duration) {
        // flag and duration are primitives, so a watch record always carries both values, with the
        // duration passed on as a long.
        return mainApi.createTvQrCode(lessonPlanId, flag, duration);
    }

    @Override
    public Flowable<QrScanedResponse> getQrScanStatus(String deviceCode) {
        // The three QR methods are independent pass-throughs; any order of scan, confirm and user
        // lookup is up to the caller.
        return mainApi.scanQrCode(deviceCode);
    }

    @Override
    public Flowable<QRAgreedResponse> confirmQrLogin(String token, String ticket) {
        return mainApi.confirmTvLogin(token, ticket);
    }

    @Override
    public Flowable<QrUser> getQrUser(String erpUserId, String resType) {
        return mainApi.getTvLoginInfo(erpUserId, resType);
    }

    @Override
    public Flowable<MyHttpResponse<List<User>>> loginWithParams(Map<String, Object> map) {
        // The caller's map goes to the client as is, and this method does not copy it, so later
        // changes by the caller to the same map are not guarded against here.
        return mainApi.loginThirdParty(map);
    }

    @Override
    public Flowable<MyHttpResponse<List<User2>>> getNearbyUsers(String result, String tvId, int columnId, double longitude, double latitude) {
        // Served by childApi, not mainApi. Longitude is passed before latitude, exactly as
        // received.
        return childApi.login(result, tvId, columnId, longitude, latitude);
    }

    @Override
    public Flowable<ChildrenResponse> getChildren(String memid) {
        // Takes only the member id and returns the typed ChildrenResponse.
        return childApi.getChildrenList(memid);
    }

    @Override
    public Flowable<WeidianHttpResponse<User3>> registerUser(String channelId, String phone, int educationType) {
        // channelId, phone and educationType go through in that order; educationType is a
        // primitive int.
        return authApi.loginByPhone(channelId,phone,educationType);
    }

    @Override
    public Flowable<String> getNotice(String universityId) {
        // The single universityId argument is forwarded unchanged.
        return mainApi.getStudyOrderDetailAsFree(universityId);
    }

    @Override
    public Flowable<String> deleteItem(String universityId) {
        // The single universityId argument is forwarded unchanged.
        return mainApi.getPaperAnswersThree(universityId);
    }

    @Override
    public Flowable<String> cancelOrder(String orderNo) {
        // The order number is forwarded unchanged as the only argument.
        return mainApi.getMarketVideoDetail(orderNo);
    }

    @Override
    public Flowable<String> getOrderStatus(String orderId) {
        // The order id is forwarded unchanged as the only argument.
        return mainApi.getLessonDetail(orderId);
    }

    /**
     * The three arguments become JSON string fields in a fixed order, and product is always
     * "oneTv".
     */
    @Override
    public Flowable<WeidianHttpResponse<User4>> loginWeidian(String appId, String platform, int role) {
        // The true flag makes fastjson keep insertion order, so the body lists phone, pwd, from,
        // product in that order.
        JSONObject json = new JSONObject(true);
        // String.valueOf on a null String yields the text "null", so a null argument is sent as
        // that literal, not as JSON null. An int role such as 2 becomes "2".
        json.put("phone", String.valueOf(appId));
        // The JSON keys differ from the parameter names: appId is sent under phone, platform under
        // pwd and role under from.
        json.put("pwd", String.valueOf(platform));
        json.put("from", String.valueOf(role));
        json.put("product", "oneTv");
        // The charset in the media type tells OkHttp to encode the body as UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());
        // The JSON body is the only argument; any headers or URL come from WeidianApi.
        return weidianApi.loginWeidian(requestBody);
    }
    @Override
    public Flowable<WeidianHttpResponse<List<Live>>> getLiveList(int pageNo, int pageSize, int courseId, String enterpriseId)
    {
        // The paging values and courseId are primitive ints; enterpriseId is a String and may be
        // null.
        return weidianApi.getAttentionLives(pageNo, pageSize, courseId, enterpriseId);
    }

    @Override
    public Flowable<WeidianHttpResponse<List<LiveDetail>>> getLiveDetails(String code) {
        // The code argument is the only input.
        return weidianApi.getLiveDetail(code);
    }

    @Override
    public Flowable<WeidianHttpResponse<List<Coupon>>> getCoupons(String schoolClassId, String userCouponStatus) {
        // The class id and coupon status are passed in that order as strings.
        return weidianApi.getAvailableCoupons( schoolClassId,  userCouponStatus);
    }

    @Override
    public Flowable<WeidianHttpResponse<List<CreateOrder>>> createOrder(String userId, String orderId, String ownerId, int isLive, int id, float totalFee, float budget, float price, int order, List<OrderRelationVo> orderRelationVoList) {
        // Arguments are positional. Field names in the JSON body come from OrderRequestBean, not
        // from these parameter names.
        OrderRequestBean orderRequestBean = new OrderRequestBean(userId, orderId, ownerId,  isLive, id, totalFee,  budget,  price, order, orderRelationVoList);
        // Here fastjson serialises the whole bean, so the keys and their order come from
        // OrderRequestBean, unlike loginWeidian where an ordered JSONObject fixes them.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(orderRequestBean));
        // The JSON body is the only argument sent.
        return weidianApi.createOrder(requestBody);
    }

    @Override
    public Flowable<WeidianHttpResponse> getLiveStatus(String schoolClassId) {
        // Returns the raw WeidianHttpResponse with no type argument, so callers get no typed
        // payload from this call.
        return weidianApi.payTrade(schoolClassId);
    }

    @Override
    public Flowable<WeidianHttpResponse<QrLiveBuy>> getLiveBuyInfo(String schoolClassId) {
        // Unlike the two neighbouring schoolClassId calls, this result is typed as QrLiveBuy.
        return weidianApi.createTradeQrCode(schoolClassId);
    }

    @Override
    public Flowable<WeidianHttpResponse> getLiveReplay(String schoolClassId) {
        // Returns the untyped WeidianHttpResponse, as getLiveStatus does.
        return weidianApi.checkTradeNote(schoolClassId);
    }

    @Override
    public Flowable<WeidianHttpResponse<List<ChannelBanner>>> getChannelBanners() {
        // Takes no parameters and returns the banner list as a typed WeidianHttpResponse.
        return weidianApi.getChannelBanners();
    }

    @Override
    public Flowable<String> submitSchedule(String erpUserId, String resourceId, String resCode, Integer beike, Integer courses, String year) {

        // Same pattern as createOrder: the body's field names come from ScheduleRequestBody. Null
        // Integer fields are handled by fastjson's bean serialisation, not here.
        ScheduleRequestBody scheduleRequestBody = new ScheduleRequestBody(erpUserId, resourceId, resCode, beike, courses, year);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(scheduleRequestBody));
        // The response is read as a raw String, unlike the typed WeidianHttpResponse results of
        // the other weidianApi body posts.
        return weidianApi.createSchedule(requestBody);
    }

    @Override
    public Flowable<String> bindPhone(String phone, String mobile, String verifyCode) {
        // The three strings go through in the order received.
        return mainApi.getMyResourceForNonPush(phone,mobile,verifyCode);
    }

    @Override
    public Flowable<String> rateComment(String commentId, String mailId) {
        // Both ids go through in the order received.
        return mainApi.getLiveRoom(commentId, mailId);
    }

    @Override
    public Flowable<String> submitFeedback(Map<String, Object> map) {
        // As with loginWithParams, the caller's map is passed on without a copy or any check of
        // its keys.
        return mainApi.activateTalretix(map);
    }

    @Override
    public Flowable<String> collectItem(String phone, String platform) {
        // The phone and platform values go through in the order received.
        return mainApi.getMarketResource(phone, platform);
    }

    @Override
    public Flowable<String> submitRating(String classId, String mobile, Integer messageId, float classRoomId, Integer teacherName, Integer role) {
        // Identical signature to submitEvaluation but routed to a different mainApi call. Keep the
        // two separate when editing.
        return mainApi.createWeixinScanPayment(classId,mobile, messageId,  classRoomId, teacherName, role);
    }

    @Override
    public Flowable<String> submitEvaluation(String classId, String mobile, Integer messageId, float classRoomId, Integer teacherName, Integer role) {
        // Same argument order as submitRating; classRoomId is a float and cannot be null, while
        // the boxed Integers may be.
        return mainApi.createAlipayScanPayment(classId,mobile, messageId,  classRoomId, teacherName, role);
    }

    @Override
    public Flowable<String> followItem(String phone, String schoolId) {
        // followItem and unfollowItem share a signature and are routed to different mainApi calls.
        return mainApi.queryWeixinOrderStatus(phone,schoolId);
    }

    @Override
    public Flowable<String> unfollowItem(String phone, String schoolId) {
        // Same two arguments and order as followItem.
        return mainApi.queryAlipayOrderStatus(phone,schoolId);
    }

    @Override
    public Flowable<String> checkStatus(String memTel, String er, Integer userId) {
        // userId is a boxed Integer, so a null value reaches the client unchanged.
        return mainApi.purchaseChannelMembership(memTel,er,userId);
    }

    @Override
    public Flowable<MechanismBean> getMechanismInfo(String schoolId, String phone, String role ) {
        // Only this request and getLivingNum reach weidianApi with a MechanismBean or LivingNum
        // result. The body is built the same way as in createOrder.
        MechanismRequestBean organizationRequestBean = new MechanismRequestBean(schoolId, phone, role);
        // Uses the same UTF-8 JSON media type as the other body posts in this class.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(organizationRequestBean));

        // The result is typed directly as MechanismBean, with no WeidianHttpResponse wrapper.
        return weidianApi.getCompanyOrganization(requestBody);
    }

    @Override
    public Flowable<LivingNum> getLivingNum(String courseId, Integer type) {
        // Passes courseId and a boxed type, which may be null, and returns LivingNum without a
        // wrapper.
        return weidianApi.getLivingNum(courseId,type);
    }

}

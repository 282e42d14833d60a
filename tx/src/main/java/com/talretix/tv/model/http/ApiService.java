package com.talretix.tv.model.http;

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
import com.talretix.tv.model.bean.MyResource;
import com.talretix.tv.model.bean.OrderRelationVo;
import com.talretix.tv.model.bean.QRAgreedResponse;
import com.talretix.tv.model.bean.QrLiveBuy;
import com.talretix.tv.model.bean.QrScanedResponse;
import com.talretix.tv.model.bean.QrUser;
import com.talretix.tv.model.bean.ReplayResponseTwo;
import com.talretix.tv.model.bean.ResResponse;
import com.talretix.tv.model.bean.Resource;
import com.talretix.tv.model.bean.ResourceDetail;
import com.talretix.tv.model.bean.User;
import com.talretix.tv.model.bean.User2;
import com.talretix.tv.model.bean.User3;
import com.talretix.tv.model.bean.User4;
import com.talretix.tv.model.http.response.MyHttpResponse;
import com.talretix.tv.model.http.response.WeidianHttpResponse;

import io.reactivex.e_2;

import java.util.List;
import java.util.Map;

/**
 * Single entry point the app calls for network work. In ApiServiceImpl each method is routed to
 * one of four clients. WeidianHttpResponse results come from weidianApi or authApi, and
 * ResResponse results come from mainApi. A changed return type therefore has to match the client
 * that serves the call.
 */
public interface ApiService {

    e_2<WeidianHttpResponse<List<Live>>> getLiveList(int pageNo, int pageSize, int courseId, String enterpriseId);

    e_2<ResResponse<List<Comment>>> getComments(String lessonPlanId, int pageNo, int pageSize);

    e_2<BaseResult> saveWatchRecord(String lessonPlanId, int flag, long duration);

    e_2<LivingNum> getLivingNum(String courseId, Integer type);

    /**
     * Boxed parameters (Integer, Double) can be passed as null. The int parameters cannot, so they
     * always carry a value. Latitude comes before longitude here; both are Double, so swapping
     * them still compiles.
     */
    e_2<ResResponse<List<Resource>>> searchResources(String keyword, Integer categoryId,
                                                     Double latitude, Double longitude,
                                                     Integer gradeId, Integer subjectId,
                                                     Integer versionId, Integer unitId,
                                                     Integer label, String originType,
                                                     int timeRangeStart, int timeRangeEnd,
                                                     int sortByField, String userId);

    /**
     * Same parameter list as getPurchasedResources, but ApiServiceImpl forwards these in the
     * declared order while that one reorders them.
     */
    e_2<ResResponse<List<MyResource>>> getMyResources(String userId, Integer gradeId, Integer subjectId, Integer typeId, String keyword, Integer categoryId, Integer stageId, Integer formatId, Integer statusId, String sortBy, String order);

    e_2<MyHttpResponse<List<User>>> login(String phone, String password);

    e_2<String> requestVerifyCode(String phone, String code, int schoolId);

    /**
     * Takes longitude before latitude, unlike searchResources and searchCourses. Both are double,
     * so a swapped call compiles silently.
     */
    e_2<MyHttpResponse<List<User2>>> getNearbyUsers(String result, String tvId, int columnId, double longitude, double latitude);

    e_2<String> checkStatus(String memTel, String er, Integer userId);

    e_2<String> submitRating(String classId, String mobile, Integer messageId, float classRoomId, Integer teacherName, Integer role);

    e_2<ResResponse<List<Resource>>> searchCourses(String keyword, String region, Integer gradeId, Integer subjectId, Double latitude, Double longitude, Integer categoryId, Integer typeId, Integer sortType, Integer pageNo, Integer pageSize, String city, String district, String sequenceId, String schoolId, String sortBy);

    e_2<ChannleResponse> getChannelList(String channelId, String userId, Integer pageNo, Integer pageSize, String keyword, String sortBy);

    e_2<ResResponse<List<ResourceDetail>>> getResourceDetail(String resourceId, String requestType, String userId);

    /**
     * ApiServiceImpl packs every argument into one JSON body. Parameter order must match the
     * OrderRequestBean constructor.
     */
    e_2<WeidianHttpResponse<List<CreateOrder>>> createOrder(String userId, String orderId, String ownerId, int isLive, int id, float totalFee, float budget, float price, int order, List<OrderRelationVo> orderRelationVoList);

    e_2<String> submitSchedule(String erpUserId, String resourceId, String resCode, Integer beike, Integer courses, String year);

    /**
     * The map is forwarded to the client as is; no keys are added or checked on this side.
     */
    e_2<MyHttpResponse<List<User>>> loginWithParams(Map<String, Object> map);

    e_2<ResResponse<List<MyResource>>> getPurchasedResources(String userId, Integer gradeId, Integer subjectId, Integer typeId, String keyword, Integer categoryId, Integer stageId, Integer formatId, Integer statusId, String sortBy, String order);

    e_2<String> requestCaptcha(String phone, String code);

    e_2<WeidianHttpResponse<User3>> registerUser(String channelId, String phone, int educationType);

    e_2<String> submitEvaluation(String classId, String mobile, Integer messageId, float classRoomId, Integer teacherName, Integer role);

    e_2<ReplayResponseTwo> getReplay(String resourceId, String accessType, String userId);

    e_2<String> submitFeedback(Map<String, Object> map);

    e_2<String> updatePassword(String phone, String schoolId);

    /**
     * ApiServiceImpl sends these as the JSON string fields phone, pwd and from, plus a fixed
     * product field.
     */
    e_2<WeidianHttpResponse<User4>> loginWeidian(String appId, String platform, int role);

    e_2<String> bindPhone(String phone, String mobile, String verifyCode);

    e_2<String> getUserInfo(String userid);

    e_2<String> updateProfile(String phone, String userId);

    e_2<MechanismBean> getMechanismInfo(String schoolId, String phone, String role);

    e_2<CourseResResponse> getCourseList(String erpUserId);

    e_2<String> updateNickname(String nickname, String location);

    e_2<QrScanedResponse> getQrScanStatus(String deviceCode);

    e_2<String> markRead(String lessonPlanId, String lessonId);

    e_2<ChildrenResponse> getChildren(String memid);

    e_2<QRAgreedResponse> confirmQrLogin(String token, String ticket);

    e_2<String> getNotice(String universityId);

    e_2<QrUser> getQrUser(String erpUserId, String resType);

    e_2<String> deleteItem(String universityId);

    e_2<String> collectItem(String phone, String platform);

    e_2<String> cancelOrder(String orderNo);

    e_2<String> followItem(String phone, String schoolId);

    e_2<String> getOrderStatus(String orderId);

    e_2<String> unfollowItem(String phone, String schoolId);

    e_2<WeidianHttpResponse<List<LiveDetail>>> getLiveDetails(String code);

    e_2<WeidianHttpResponse<List<Coupon>>> getCoupons(String schoolClassId, String userCouponStatus);

    /**
     * Raw WeidianHttpResponse with no type argument, so callers receive no typed payload. The same
     * holds for getLiveReplay.
     */
    e_2<WeidianHttpResponse> getLiveStatus(String schoolClassId);

    e_2<String> rateComment(String commentId, String mailId);

    e_2<MyHttpResponse<List<Channel>>> getChannels();

    e_2<WeidianHttpResponse<QrLiveBuy>> getLiveBuyInfo(String schoolClassId);

    e_2<String> getBeikeDictionaryResourcesPlaceholder();

    e_2<WeidianHttpResponse> getLiveReplay(String schoolClassId);

    e_2<MyHttpResponse<List<HotKeyword>>> getHotKeywords();

    e_2<WeidianHttpResponse<List<ChannelBanner>>> getChannelBanners();
}

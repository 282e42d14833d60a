/*
 * Declares the client's network operations as one interface. Each method takes plain request
 * values and returns an RxJava Flowable, so the result reaches the caller only through a
 * subscriber, not as a direct return value. Replies come in several shapes: WeidianHttpResponse,
 * ResResponse or MyHttpResponse wrapping typed beans, dedicated response beans such as
 * ChannleResponse or QrScanedResponse, or bare String bodies. Callers must therefore unwrap or
 * parse according to the method they call. The interface holds no state and requires no order of
 * calls.
 */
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

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface ApiService {

    /**
     * Paging uses primitive pageNo and pageSize, so both must always be supplied. courseId is
     * numeric here but a String in getLivingNum, and the list arrives inside a
     * WeidianHttpResponse.
     */
    Flowable<WeidianHttpResponse<List<Live>>> getLiveList(int pageNo, int pageSize, int courseId, String enterpriseId);

    Flowable<ResResponse<List<Comment>>> getComments(String lessonPlanId, int pageNo, int pageSize);

    /**
     * flag is an int and duration a long, and only a BaseResult comes back rather than a typed
     * payload.
     */
    Flowable<BaseResult> saveWatchRecord(String lessonPlanId, int flag, long duration);

    /**
     * type is a boxed Integer, so a caller may pass null. What null means is left to the
     * implementation.
     */
    Flowable<LivingNum> getLivingNum(String courseId, Integer type);

    /**
     * Most filters are boxed types and may be null, while timeRangeStart, timeRangeEnd and
     * sortByField are primitives and always carry a value. Callers must pass something for these
     * even when they do not want that filter.
     */
    Flowable<ResResponse<List<Resource>>> searchResources(String keyword, Integer categoryId,
                                                     Double latitude, Double longitude,
                                                     Integer gradeId, Integer subjectId,
                                                     Integer versionId, Integer unitId,
                                                     Integer label, String originType,
                                                     int timeRangeStart, int timeRangeEnd,
                                                     int sortByField, String userId);

    /**
     * getPurchasedResources has the same eleven parameters in the same order. sortBy and order are
     * free strings that this interface does not check.
     */
    Flowable<ResResponse<List<MyResource>>> getMyResources(String userId, Integer gradeId, Integer subjectId, Integer typeId, String keyword, Integer categoryId, Integer stageId, Integer formatId, Integer statusId, String sortBy, String order);

    Flowable<MyHttpResponse<List<User>>> login(String phone, String password);

    /**
     * A String result is the raw response body, and any success or error check is up to the
     * caller. This holds for every method typed Flowable<String>.
     */
    Flowable<String> requestVerifyCode(String phone, String code, int schoolId);

    Flowable<MyHttpResponse<List<User2>>> getNearbyUsers(String result, String tvId, int columnId, double longitude, double latitude);

    Flowable<String> checkStatus(String memTel, String er, Integer userId);

    Flowable<String> submitRating(String classId, String mobile, Integer messageId, float classRoomId, Integer teacherName, Integer role);

    /**
     * Unlike getLiveList, pageNo and pageSize are boxed here, so they may be null. schoolId and
     * sequenceId are strings in this call.
     */
    Flowable<ResResponse<List<Resource>>> searchCourses(String keyword, String region, Integer gradeId, Integer subjectId, Double latitude, Double longitude, Integer categoryId, Integer typeId, Integer sortType, Integer pageNo, Integer pageSize, String city, String district, String sequenceId, String schoolId, String sortBy);

    Flowable<ChannleResponse> getChannelList(String channelId, String userId, Integer pageNo, Integer pageSize, String keyword, String sortBy);

    Flowable<ResResponse<List<ResourceDetail>>> getResourceDetail(String resourceId, String requestType, String userId);

    /**
     * Amounts are floats, and isLive is an int flag rather than a boolean. The OrderRelationVo
     * list is sent in the same call as the scalar order fields, and the reply is a list of
     * CreateOrder inside a WeidianHttpResponse.
     */
    Flowable<WeidianHttpResponse<List<CreateOrder>>> createOrder(String userId, String orderId, String ownerId, int isLive, int id, float totalFee, float budget, float price, int order, List<OrderRelationVo> orderRelationVoList);

    Flowable<String> submitSchedule(String erpUserId, String resourceId, String resCode, Integer beike, Integer courses, String year);

    /**
     * Parameters go in an untyped map, so key names and value types are not checked at compile
     * time. A wrong key only shows up in the reply. submitFeedback below takes its input the same
     * way.
     */
    Flowable<MyHttpResponse<List<User>>> loginWithParams(Map<String, Object> map);

    Flowable<ResResponse<List<MyResource>>> getPurchasedResources(String userId, Integer gradeId, Integer subjectId, Integer typeId, String keyword, Integer categoryId, Integer stageId, Integer formatId, Integer statusId, String sortBy, String order);

    Flowable<String> requestCaptcha(String phone, String code);

    /**
     * Returns a single User3 rather than a list, unlike the other login-style calls.
     */
    Flowable<WeidianHttpResponse<User3>> registerUser(String channelId, String phone, int educationType);

    Flowable<String> submitEvaluation(String classId, String mobile, Integer messageId, float classRoomId, Integer teacherName, Integer role);

    Flowable<ReplayResponseTwo> getReplay(String resourceId, String accessType, String userId);

    Flowable<String> submitFeedback(Map<String, Object> map);

    Flowable<String> updatePassword(String phone, String schoolId);

    Flowable<WeidianHttpResponse<User4>> loginWeidian(String appId, String platform, int role);

    Flowable<String> bindPhone(String phone, String mobile, String verifyCode);

    Flowable<String> getUserInfo(String userid);

    Flowable<String> updateProfile(String phone, String userId);

    Flowable<MechanismBean> getMechanismInfo(String schoolId, String phone, String role);

    Flowable<CourseResResponse> getCourseList(String erpUserId);

    Flowable<String> updateNickname(String nickname, String location);

    /**
     * Takes only a device code, while confirmQrLogin needs a token and ticket. Each returns its
     * own response bean rather than a shared wrapper.
     */
    Flowable<QrScanedResponse> getQrScanStatus(String deviceCode);

    Flowable<String> markRead(String lessonPlanId, String lessonId);

    Flowable<ChildrenResponse> getChildren(String memid);

    Flowable<QRAgreedResponse> confirmQrLogin(String token, String ticket);

    Flowable<String> getNotice(String universityId);

    Flowable<QrUser> getQrUser(String erpUserId, String resType);

    Flowable<String> deleteItem(String universityId);

    Flowable<String> collectItem(String phone, String platform);

    Flowable<String> cancelOrder(String orderNo);

    Flowable<String> followItem(String phone, String schoolId);

    Flowable<String> getOrderStatus(String orderId);

    Flowable<String> unfollowItem(String phone, String schoolId);

    Flowable<WeidianHttpResponse<List<LiveDetail>>> getLiveDetails(String code);

    Flowable<WeidianHttpResponse<List<Coupon>>> getCoupons(String schoolClassId, String userCouponStatus);

    /**
     * The raw WeidianHttpResponse carries no type argument, so any payload must be cast by the
     * caller. getLiveReplay has the same shape.
     */
    Flowable<WeidianHttpResponse> getLiveStatus(String schoolClassId);

    Flowable<String> rateComment(String commentId, String mailId);

    /**
     * Takes no arguments, as do getHotKeywords and getChannelBanners.
     */
    Flowable<MyHttpResponse<List<Channel>>> getChannels();

    Flowable<WeidianHttpResponse<QrLiveBuy>> getLiveBuyInfo(String schoolClassId);

    Flowable<String> getBeikeDictionaryResourcesPlaceholder();

    Flowable<WeidianHttpResponse> getLiveReplay(String schoolClassId);

    Flowable<MyHttpResponse<List<HotKeyword>>> getHotKeywords();

    Flowable<WeidianHttpResponse<List<ChannelBanner>>> getChannelBanners();
}

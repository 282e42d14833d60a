/*
 * Declares each server call as a method that returns an RxJava Flowable. Its element type is the
 * response shape for that call: MyHttpResponse, WeidianHttpResponse, a bean response or a plain
 * String. Void and boolean methods cover the stored login and display settings. Callers see only
 * these names, so which http call serves each method is decided in DataManager.
 */
package com.talretix.tv.model;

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

/**
 * The data facade the presenters call: server requests under the names the screens use, and the
 * stored login state. DataManager implements it over the http layer and the preferences.
 */
public interface ApiService {

    /**
     * The result is typed as a plain String, so a caller that needs structure must parse it
     * itself; the same holds for every String-typed call below.
     */
    Flowable<String> getData();

    /**
     * Banners come inside WeidianHttpResponse, while hot keywords use MyHttpResponse; the two
     * wrappers are separate types and are handled separately.
     */
    Flowable<WeidianHttpResponse<List<ChannelBanner>>> getBanners();

    Flowable<MyHttpResponse<List<HotKeyword>>> getHotKeywords();

    /**
     * appType is a primitive int and so must always be given; DataManager passes all three
     * arguments on in this order.
     */
    Flowable<String> checkVersion(String version, String channelId, int appType);

    Flowable<String> getMoney(String userId);

    /**
     * Returns a list of User inside MyHttpResponse; User is also the type saveBeikeUser takes.
     */
    Flowable<MyHttpResponse<List<User>>> loginBeike(String account, String password);

    /**
     * longitude and latitude are primitive doubles, so a caller without a location still has to
     * pass numbers.
     */
    Flowable<MyHttpResponse<List<User2>>> loginTalretix(String account, String password, int type, double longitude, double latitude);

    /**
     * Returns a single User3, not a list; User3 is the type saveWeidianUser takes.
     */
    Flowable<WeidianHttpResponse<User3>> loginWeidian(String account, String password, int type);

    /**
     * Returns a single User4, not a list; User4 is the type saveTalretixUser takes.
     */
    Flowable<WeidianHttpResponse<User4>> loginOnhour(String account, String password, int type);

    /**
     * Returns the plain BaseResult bean rather than a wrapped list; millis is a long.
     */
    Flowable<BaseResult> checkLogin(String uuid, int role, long millis);

    /**
     * uuid names one QR session; checkScanState, confirmAgreement and loadPhoneUser all take it,
     * and the last two also take phoneId.
     */
    Flowable<QrScanedResponse> checkScanState(String uuid);

    Flowable<QRAgreedResponse> confirmAgreement(String uuid, String phoneId);

    Flowable<QrUser> loadPhoneUser(String uuid, String phoneId);

    /**
     * The whole params map goes through unchanged; no key is added or checked on the way.
     */
    Flowable<MyHttpResponse<List<User>>> thirdPartyLogin(Map<String, Object> params);

    Flowable<MyHttpResponse<List<Channel>>> getChannelList();

    /**
     * userId comes before channelId here, while the http call DataManager uses takes them the
     * other way round.
     */
    Flowable<ChannleResponse> getChannels(String userId, String channelId, int pageNo, int pageSize, String keyword, String comeFrom);

    /**
     * keyword and keyWord are two separate parameters. The boxed Double and Integer filters can be
     * passed as null, but pageNo and pageSize are required ints.
     */
    Flowable<ResResponse<List<Resource>>> getResources(String keyword, String keyWord, int pageNo, int pageSize, Double lowPrice, Double highPrice, Integer subjectId, Integer stageId, Integer gradeId, Integer resType, Integer sort, String channelId, String categoryId, String countFlag, String freeFlag, String comeFrom);

    /**
     * Unlike getResources, freeFlag is an Integer here, and filterQuestions is a required int.
     */
    Flowable<ResResponse<List<Resource>>> searchResources(String keyword, Integer freeFlag, Double lowPrice, Double highPrice, Integer subjectId, Integer stageId, Integer gradeId, Integer resType, Integer sort, String channelId, int pageNo, int pageSize, int filterQuestions, String comeFrom);

    Flowable<ResResponse<List<ResourceDetail>>> getResourceDetail(String userId, String resourceId, String comeFrom);

    Flowable<ResResponse<List<Comment>>> getComments(String resourceId, int pageNo, int pageSize);

    Flowable<String> acquireMarketResource(String userId, String resourceId);

    Flowable<String> getJiaoanDetail(String resourceId);

    Flowable<String> getShipingDetail(String resourceId);

    Flowable<String> getShijuanDetail(String resourceId);

    Flowable<String> getStudyGuideDetail(String resourceId);

    /**
     * Same parameter list as getMyResourcesPage, except this one takes labelIds where that one
     * takes labelId.
     */
    Flowable<ResResponse<List<MyResource>>> getMyResources(String userId, int pageNo, int pageSize, Integer source, String keyword, Integer subjectId, Integer stageId, Integer gradeId, Integer type, String labelIds, String comeFrom);

    Flowable<ResResponse<List<MyResource>>> getMyResourcesPage(String userId, int pageNo, int pageSize, Integer source, String keyword, Integer subjectId, Integer stageId, Integer gradeId, Integer type, String labelId, String comeFrom);

    /**
     * This and the next four detail loads all take the same (userId, myResourceId) pair and return
     * a String.
     */
    Flowable<String> loadLessonPlanDetail(String userId, String myResourceId);

    Flowable<String> loadVideoDetail(String userId, String myResourceId);

    Flowable<String> loadExamDetail(String userId, String myResourceId);

    Flowable<String> loadQuestionDetail(String userId, String myResourceId);

    Flowable<String> loadStudySheetDetail(String userId, String myResourceId);

    /**
     * Arguments keep the order myResourceId, receiverId, teacherId all the way to the http call.
     */
    Flowable<String> loadNewPush(String myResourceId, String receiverId, String teacherId);

    Flowable<CourseResResponse> getCourseResources(String classId);

    Flowable<ReplayResponseTwo> getReplay(String classId, String teacherId, String userId);

    /**
     * getLiveRoomInfo and getLiveRoom have the same signature, and DataManager backs both with the
     * same http call.
     */
    Flowable<String> getLiveRoomInfo(String classId, String teacherId);

    Flowable<String> getLiveRoom(String classId, String teacherId);

    Flowable<String> getSchedules(String startTime, String endTime, String userName, int userType, Integer teachingType, String organizationId);

    Flowable<MechanismBean> getMechanism(String userId, String companyId, String organizationId);

    Flowable<WeidianHttpResponse<List<Live>>> getLives(int type, int pageNo, int pageSize, String from);

    Flowable<WeidianHttpResponse<List<LiveDetail>>> getLiveDetails(String liveId);

    /**
     * num is a boxed Integer, so it can be passed as null.
     */
    Flowable<LivingNum> getLivingNum(String classId, Integer num);

    Flowable<ChildrenResponse> getChildren(String parentId);

    Flowable<WeidianHttpResponse<List<Coupon>>> getCoupons(String userName, String orgIds);

    /**
     * amount, freight and total are floats; relations is passed on whole as a list of
     * OrderRelationVo.
     */
    Flowable<WeidianHttpResponse<List<CreateOrder>>> createOrder(String token, String liveId, String quantity, int schoolId, int needsShipping, float amount, float freight, float total, int payMode, List<OrderRelationVo> relations);

    /**
     * The raw WeidianHttpResponse has no type argument, so the caller gets an untyped payload;
     * checkPayStatus is the same.
     */
    Flowable<WeidianHttpResponse> getOrder(String tradeNo);

    Flowable<WeidianHttpResponse<QrLiveBuy>> confirmLiveBuy(String tradeNo);

    Flowable<WeidianHttpResponse> checkPayStatus(String tradeNo);

    /**
     * Both pay-code calls share this parameter list; operationType, vipType and balanceFlag are
     * boxed and can be null.
     */
    Flowable<String> getWechatPayCode(String userId, String operationId, Integer operationType, float amount, Integer vipType, Integer balanceFlag);

    Flowable<String> getAlipayPayCode(String userId, String operationId, Integer operationType, float amount, Integer vipType, Integer balanceFlag);

    Flowable<String> queryWechatPayOrder(String userId, String orderId);

    Flowable<String> queryAlipayPayOrder(String userId, String orderId);

    Flowable<String> submitOrder(String userId, String channelId, Integer vipType);

    Flowable<String> confirmPayment(String userId, String resourceId);

    Flowable<String> activateCard(Map<String, Object> params);

    /**
     * The four save methods each take a different bean: User here, then User4, User3 and User2.
     */
    void saveBeikeUser(User user);

    void saveTalretixUser(User4 user);

    void saveWeidianUser(User3 user);

    void saveOnhourUser(User2 user);

    /**
     * The remembered password and account are stored separately, through savePassword and
     * saveAccount.
     */
    void savePassword(String password);

    void saveAccount(String account);

    /** Whether the remember-password box is ticked, so the login stores account and password. */
    boolean isLoggedIn();

    /**
     * DataManager stores this flag as the exit-login mark.
     */
    void setAutoLogin(boolean autoLogin);

    /**
     * baseData is stored as a single string.
     */
    void saveData(String baseData);

    boolean isNoImageMode();
}

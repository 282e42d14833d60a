/*
 * Answers every ApiService method by forwarding to one of two collaborators. Network methods
 * return the Flowable from the http ApiService unchanged, with every argument passed straight
 * through. The login-state and display methods write to or read from PreferencesHelper. No method
 * here maps data, subscribes, switches threads or caches, so results, errors and scheduling all
 * come from the http and prefs objects given to the constructor. Facade names and http method
 * names often differ, so the body of each method is the only place that shows which server call
 * backs a screen action.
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

import com.talretix.tv.model.db.RealmProvider;
import com.talretix.tv.model.prefs.PreferencesHelper;

/**
 * The facade over the four server clients (through model.http.ApiService) and the preferences.
 */
public class DataManager implements ApiService {

    /**
     * Written out in full because this class implements the model-level ApiService, which has the
     * same simple name; the two are different interfaces.
     */
    private final com.talretix.tv.model.http.ApiService http;
    private final RealmProvider db;
    /**
     * Every save, set and is method below goes through this object.
     */
    private final PreferencesHelper prefs;

    /**
     * Arguments are stored as given, with no null check; a null http or prefs fails only when a
     * method that uses it is called.
     */
    public DataManager(com.talretix.tv.model.http.ApiService http, RealmProvider db, PreferencesHelper prefs) {
        this.http = http;
        this.db = db;
        this.prefs = prefs;
    }

    @Override
    public Flowable<String> getData() {
        // The only argument-free network call besides getBanners, getHotKeywords and
        // getChannelList; the Flowable is returned as the http layer made it.
        return http.getBeikeDictionaryResourcesPlaceholder();
    }

    @Override
    public Flowable<WeidianHttpResponse<List<ChannelBanner>>> getBanners() {
        return http.getChannelBanners();
    }

    @Override
    public Flowable<MyHttpResponse<List<HotKeyword>>> getHotKeywords() {
        return http.getHotKeywords();
    }

    @Override
    public Flowable<String> checkVersion(String version, String channelId, int appType) {
        // All three arguments keep their order, so the http method must keep taking version,
        // channelId and appType in that order.
        return http.requestVerifyCode(version, channelId, appType);
    }

    @Override
    public Flowable<String> getMoney(String userId) {
        return http.getUserInfo(userId);
    }

    @Override
    public Flowable<MyHttpResponse<List<User>>> loginBeike(String account, String password) {
        return http.login(account, password);
    }

    @Override
    public Flowable<MyHttpResponse<List<User2>>> loginTalretix(String account, String password, int type, double longitude, double latitude) {
        // The two doubles go on as given; nothing here fills in a default for a missing location.
        return http.getNearbyUsers(account, password, type, longitude, latitude);
    }

    @Override
    public Flowable<WeidianHttpResponse<User3>> loginWeidian(String account, String password, int type) {
        // The facade's loginWeidian goes to http.registerUser, while the http loginWeidian is used
        // by loginOnhour below; follow the call, not the name.
        return http.registerUser(account, password, type);
    }

    @Override
    public Flowable<WeidianHttpResponse<User4>> loginOnhour(String account, String password, int type) {
        return http.loginWeidian(account, password, type);
    }

    @Override
    public Flowable<BaseResult> checkLogin(String uuid, int role, long millis) {
        // uuid, role and millis keep their order into the http call.
        return http.saveWatchRecord(uuid, role, millis);
    }

    @Override
    public Flowable<QrScanedResponse> checkScanState(String uuid) {
        return http.getQrScanStatus(uuid);
    }

    @Override
    public Flowable<QRAgreedResponse> confirmAgreement(String uuid, String phoneId) {
        return http.confirmQrLogin(uuid, phoneId);
    }

    @Override
    public Flowable<QrUser> loadPhoneUser(String uuid, String phoneId) {
        return http.getQrUser(uuid, phoneId);
    }

    @Override
    public Flowable<MyHttpResponse<List<User>>> thirdPartyLogin(Map<String, Object> params) {
        return http.loginWithParams(params);
    }

    @Override
    public Flowable<MyHttpResponse<List<Channel>>> getChannelList() {
        return http.getChannels();
    }

    @Override
    public Flowable<ChannleResponse> getChannels(String userId, String channelId, int pageNo, int pageSize, String keyword, String comeFrom) {
        // channelId and userId change places here because the http call takes channelId first; if
        // either signature is reordered, this line must change too.
        return http.getChannelList(channelId, userId, pageNo, pageSize, keyword, comeFrom);
    }

    @Override
    public Flowable<ResResponse<List<Resource>>> getResources(String keyword, String keyWord, int pageNo, int pageSize, Double lowPrice, Double highPrice, Integer subjectId, Integer stageId, Integer gradeId, Integer resType, Integer sort, String channelId, String categoryId, String countFlag, String freeFlag, String comeFrom) {
        // Sixteen arguments pass by position. The adjacent Strings keyword and keyWord, and the
        // run of Integer filters, would still compile if swapped, so keep both parameter lists
        // lined up.
        return http.searchCourses(keyword, keyWord, pageNo, pageSize, lowPrice, highPrice, subjectId, stageId, gradeId, resType, sort, channelId, categoryId, countFlag, freeFlag, comeFrom);
    }

    @Override
    public Flowable<ResResponse<List<Resource>>> searchResources(String keyword, Integer freeFlag, Double lowPrice, Double highPrice, Integer subjectId, Integer stageId, Integer gradeId, Integer resType, Integer sort, String channelId, int pageNo, int pageSize, int filterQuestions, String comeFrom) {
        // Fourteen arguments pass by position in the same order as the interface; several
        // neighbours share a type, so a swap would not be caught at compile time.
        return http.searchResources(keyword, freeFlag, lowPrice, highPrice, subjectId, stageId, gradeId, resType, sort, channelId, pageNo, pageSize, filterQuestions, comeFrom);
    }

    @Override
    public Flowable<ResResponse<List<ResourceDetail>>> getResourceDetail(String userId, String resourceId, String comeFrom) {
        return http.getResourceDetail(userId, resourceId, comeFrom);
    }

    @Override
    public Flowable<ResResponse<List<Comment>>> getComments(String resourceId, int pageNo, int pageSize) {
        return http.getComments(resourceId, pageNo, pageSize);
    }

    @Override
    public Flowable<String> acquireMarketResource(String userId, String resourceId) {
        // confirmPayment below calls the same http.collectItem with the same argument pair.
        return http.collectItem(userId, resourceId);
    }

    @Override
    public Flowable<String> getJiaoanDetail(String resourceId) {
        // This and the next three detail getters each pass resourceId alone, and each goes to a
        // different http method.
        return http.getOrderStatus(resourceId);
    }

    @Override
    public Flowable<String> getShipingDetail(String resourceId) {
        return http.cancelOrder(resourceId);
    }

    @Override
    public Flowable<String> getShijuanDetail(String resourceId) {
        return http.deleteItem(resourceId);
    }

    @Override
    public Flowable<String> getStudyGuideDetail(String resourceId) {
        return http.getNotice(resourceId);
    }

    @Override
    public Flowable<ResResponse<List<MyResource>>> getMyResources(String userId, int pageNo, int pageSize, Integer source, String keyword, Integer subjectId, Integer stageId, Integer gradeId, Integer type, String labelIds, String comeFrom) {
        // getMyResources and getMyResourcesPage both pass eleven arguments in the same order, to
        // http.getMyResources and http.getPurchasedResources respectively.
        return http.getMyResources(userId, pageNo, pageSize, source, keyword, subjectId, stageId, gradeId, type, labelIds, comeFrom);
    }

    @Override
    public Flowable<ResResponse<List<MyResource>>> getMyResourcesPage(String userId, int pageNo, int pageSize, Integer source, String keyword, Integer subjectId, Integer stageId, Integer gradeId, Integer type, String labelId, String comeFrom) {
        return http.getPurchasedResources(userId, pageNo, pageSize, source, keyword, subjectId, stageId, gradeId, type, labelId, comeFrom);
    }

    @Override
    public Flowable<String> loadLessonPlanDetail(String userId, String myResourceId) {
        // This and the next four load...Detail methods each forward the (userId, myResourceId)
        // pair, in that order, to a different http method.
        return http.requestCaptcha(userId, myResourceId);
    }

    @Override
    public Flowable<String> loadVideoDetail(String userId, String myResourceId) {
        return http.updateProfile(userId, myResourceId);
    }

    @Override
    public Flowable<String> loadExamDetail(String userId, String myResourceId) {
        return http.updateNickname(userId, myResourceId);
    }

    @Override
    public Flowable<String> loadQuestionDetail(String userId, String myResourceId) {
        return http.markRead(userId, myResourceId);
    }

    @Override
    public Flowable<String> loadStudySheetDetail(String userId, String myResourceId) {
        return http.updatePassword(userId, myResourceId);
    }

    @Override
    public Flowable<String> loadNewPush(String myResourceId, String receiverId, String teacherId) {
        // The argument order myResourceId, receiverId, teacherId is kept unchanged.
        return http.bindPhone(myResourceId, receiverId, teacherId);
    }

    @Override
    public Flowable<CourseResResponse> getCourseResources(String classId) {
        return http.getCourseList(classId);
    }

    @Override
    public Flowable<ReplayResponseTwo> getReplay(String classId, String teacherId, String userId) {
        return http.getReplay(classId, teacherId, userId);
    }

    @Override
    public Flowable<String> getLiveRoomInfo(String classId, String teacherId) {
        // getLiveRoomInfo and getLiveRoom both return http.rateComment with the same classId and
        // teacherId, so they produce the same call.
        return http.rateComment(classId, teacherId);
    }

    @Override
    public Flowable<String> getLiveRoom(String classId, String teacherId) {
        return http.rateComment(classId, teacherId);
    }

    @Override
    public Flowable<String> getSchedules(String startTime, String endTime, String userName, int userType, Integer teachingType, String organizationId) {
        // All six arguments pass in order; teachingType is boxed and may reach the http call as
        // null.
        return http.submitSchedule(startTime, endTime, userName, userType, teachingType, organizationId);
    }

    @Override
    public Flowable<MechanismBean> getMechanism(String userId, String companyId, String organizationId) {
        return http.getMechanismInfo(userId, companyId, organizationId);
    }

    @Override
    public Flowable<WeidianHttpResponse<List<Live>>> getLives(int type, int pageNo, int pageSize, String from) {
        return http.getLiveList(type, pageNo, pageSize, from);
    }

    @Override
    public Flowable<WeidianHttpResponse<List<LiveDetail>>> getLiveDetails(String liveId) {
        // The liveId is the only input, and the list comes back inside WeidianHttpResponse.
        return http.getLiveDetails(liveId);
    }

    @Override
    public Flowable<LivingNum> getLivingNum(String classId, Integer num) {
        return http.getLivingNum(classId, num);
    }

    @Override
    public Flowable<ChildrenResponse> getChildren(String parentId) {
        return http.getChildren(parentId);
    }

    @Override
    public Flowable<WeidianHttpResponse<List<Coupon>>> getCoupons(String userName, String orgIds) {
        return http.getCoupons(userName, orgIds);
    }

    @Override
    public Flowable<WeidianHttpResponse<List<CreateOrder>>> createOrder(String token, String liveId, String quantity, int schoolId, int needsShipping, float amount, float freight, float total, int payMode, List<OrderRelationVo> relations) {
        // Ten arguments pass by position. amount, freight and total sit next to each other and are
        // all floats, so a swap among them would still compile.
        return http.createOrder(token, liveId, quantity, schoolId, needsShipping, amount, freight, total, payMode, relations);
    }

    @Override
    public Flowable<WeidianHttpResponse> getOrder(String tradeNo) {
        // Returns the raw WeidianHttpResponse from http.getLiveStatus, keyed by tradeNo.
        return http.getLiveStatus(tradeNo);
    }

    @Override
    public Flowable<WeidianHttpResponse<QrLiveBuy>> confirmLiveBuy(String tradeNo) {
        // tradeNo is the only input; the result is typed as QrLiveBuy.
        return http.getLiveBuyInfo(tradeNo);
    }

    @Override
    public Flowable<WeidianHttpResponse> checkPayStatus(String tradeNo) {
        // Returns the raw WeidianHttpResponse from http.getLiveReplay, keyed by tradeNo.
        return http.getLiveReplay(tradeNo);
    }

    @Override
    public Flowable<String> getWechatPayCode(String userId, String operationId, Integer operationType, float amount, Integer vipType, Integer balanceFlag) {
        // The WeChat and Alipay pay-code methods take the same six arguments but go to two
        // different http methods, submitRating here and submitEvaluation below.
        return http.submitRating(userId, operationId, operationType, amount, vipType, balanceFlag);
    }

    @Override
    public Flowable<String> getAlipayPayCode(String userId, String operationId, Integer operationType, float amount, Integer vipType, Integer balanceFlag) {
        return http.submitEvaluation(userId, operationId, operationType, amount, vipType, balanceFlag);
    }

    @Override
    public Flowable<String> queryWechatPayOrder(String userId, String orderId) {
        // The two order queries go to two different http methods: followItem here and unfollowItem
        // below.
        return http.followItem(userId, orderId);
    }

    @Override
    public Flowable<String> queryAlipayPayOrder(String userId, String orderId) {
        return http.unfollowItem(userId, orderId);
    }

    @Override
    public Flowable<String> submitOrder(String userId, String channelId, Integer vipType) {
        // vipType is boxed and is passed on even when null.
        return http.checkStatus(userId, channelId, vipType);
    }

    @Override
    public Flowable<String> confirmPayment(String userId, String resourceId) {
        // Same http.collectItem call and same argument pair as acquireMarketResource above.
        return http.collectItem(userId, resourceId);
    }

    @Override
    public Flowable<String> activateCard(Map<String, Object> params) {
        // As in thirdPartyLogin, the params map is forwarded unchanged.
        return http.submitFeedback(params);
    }

    @Override
    public void saveBeikeUser(User user) {
        // Each of the four user saves hands its bean straight to the matching PreferencesHelper
        // method, with no check on the bean.
        prefs.saveBeikeUser(user);
    }

    @Override
    public void saveTalretixUser(User4 user) {
        prefs.saveTalretixUser(user);
    }

    @Override
    public void saveWeidianUser(User3 user) {
        prefs.saveWeidianUser(user);
    }

    @Override
    public void saveOnhourUser(User2 user) {
        // The User2 bean is stored through prefs.saveOnehourUser.
        prefs.saveOnehourUser(user);
    }

    @Override
    public void savePassword(String password) {
        // Stored as the remembered password; isLoggedIn reads only the remember-password flag, not
        // this value.
        prefs.saveRememberedPwd(password);
    }

    @Override
    public void saveAccount(String account) {
        // Stored as the remembered account, separately from the password.
        prefs.saveRememberedAccount(account);
    }

    @Override
    public boolean isLoggedIn() {
        return prefs.isRememberPwd();
    }

    /** A login clears the logged-out mark (false); a log-out sets it. */
    @Override
    public void setAutoLogin(boolean autoLogin) {
        prefs.setExitLoginMark(autoLogin);
    }

    @Override
    public void saveData(String baseData) {
        // Stored as given, with no parsing.
        prefs.saveBaseData(baseData);
    }

    @Override
    public boolean isNoImageMode() {
        // Not cached here: each call asks prefs.isNoImage() again.
        return prefs.isNoImage();
    }
}

package com.lanvovex.jiaxiaotong.tv.parent.data.repository;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.data.api.ApiService;
import com.lanvovex.jiaxiaotong.tv.parent.data.api.Urls;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.BiaoQianEntity;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.FoldDirectorysResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LoginResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.TalretixShopResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.CheckVersionResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.YuEResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.WoDeKeBiaoDianShiBanDayResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.WoDeKeBiaoDianShiBanMonthResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Action1;

/**
 * The presenters' way to the server: the API service's calls, with network failures also reported
 * to the error listener.
 */
public class DataRepository {

    private final ApiService apiService;
    private final ErrorListener errorListener;

    DataRepository(ApiService apiService, ErrorListener errorListener) {
        this.apiService = apiService;
        this.errorListener = errorListener;
    }

    public Observable<LoginResult> login(String name, String password, double latitude, double longitude) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("yongHuMing", name);
        fields.put("miMa", password);
        fields.put("jingDu", longitude);
        fields.put("weiDu", latitude);
        return report(apiService.login(fields));
    }

    /** Registers the TV's QR code id with the server. */
    public Observable<JSONObject> createQrCode(String dianShiId, String time) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("dianShiId", dianShiId);
        fields.put("dianShiLeiXing", 1);
        fields.put("dianShiShiJian", time);
        return report(apiService.call(Urls.QR_CREATE, fields));
    }

    /** Code 1 with shouJiId once a phone has scanned the code; -4 while waiting, -3 when expired. */
    public Observable<JSONObject> pollQrScanned(String dianShiId) {
        return report(apiService.call(Urls.QR_SCANNED, qrFields(dianShiId, null)));
    }

    /** Code 1 with shiFouTongYi once the phone has answered; -6 while waiting, -4 when expired. */
    public Observable<JSONObject> pollQrConfirmed(String dianShiId, String shouJiId) {
        return report(apiService.call(Urls.QR_CONFIRMED, qrFields(dianShiId, shouJiId)));
    }

    /** The account (yongHuMing, miMa) the phone signed in with. */
    public Observable<JSONObject> getQrLoginInfo(String dianShiId, String shouJiId) {
        return report(apiService.call(Urls.QR_LOGIN_INFO, qrFields(dianShiId, shouJiId)));
    }

    /** The video of a study-sheet attachment (list[0].url[0].segment[0].url). */
    public Observable<JSONObject> getAttachmentVideo(String fuJianId) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("xueXiDanMuLuFuJianId", fuJianId);
        return report(apiService.call(Urls.ATTACHMENT_VIDEO, fields));
    }

    /** The details of the user's own resource at path (one of Urls' MY_*_DETAIL). */
    public Observable<JSONObject> getMyResourceDetail(String path, String userId, String woDeZiYuanId) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("yongHuId", userId);
        fields.put("woDeZiYuanId", woDeZiYuanId);
        return report(apiService.call(path, fields));
    }

    /** Takes the market resource's current version into the user's own resource. */
    public Observable<JSONObject> updateMyResource(String userId, String woDeZiYuanId) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("yongHuId", userId);
        fields.put("woDeZiYuanId", woDeZiYuanId);
        return report(apiService.call(Urls.UPDATE_MY_RESOURCE, fields));
    }

    /** The wallet (zongJinE, keYongJinE) of the user that token names. */
    public Observable<YuEResult> queryBalance(String token, String date, String studentId, String schoolId, String userType) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("yongHuId", token);
        fields.put("riQi", date);
        fields.put("xueShengId", studentId);
        fields.put("xueXiaoId", schoolId);
        fields.put("leiXing", userType);
        return report(apiService.call(Urls.BALANCE, fields).map(as(YuEResult.class)));
    }

    /** Status "0" and the download address when the server has a newer version than this one. */
    public Observable<CheckVersionResult> checkVersion(String version) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("version", version);
        fields.put("quDaoId", android.os.Build.MODEL);
        fields.put("appLeiXing", 3);
        return report(apiService.call(Urls.CHECK_VERSION, fields).map(as(CheckVersionResult.class)));
    }

    /** Activates a card bought in the web shop (ticket, channel membership or wallet top-up). */
    public Observable<TalretixShopResult> activateProduct(Map<String, Object> fields) {
        return report(apiService.call(Urls.ACTIVATE_PRODUCT, fields).map(as(TalretixShopResult.class)));
    }

    /** The user's organisations, or with a companyId that organisation's teaching points: the rows of data. */
    public Observable<JSONObject> getOrganizations(String token, String userId, String companyId) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("token", token);
        fields.put("userId", userId);
        fields.put("companyId", companyId);
        return report(apiService.call(Urls.ORGANIZATIONS, fields));
    }

    /** The days of the month ("yyyy-MM") on which the user has lessons. */
    public Observable<WoDeKeBiaoDianShiBanMonthResult> loadMonthSchedule(String userId, String month) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("yongHuId", userId);
        fields.put("yueFen", month);
        return report(apiService.call(Urls.MONTH_SCHEDULE, fields).map(as(WoDeKeBiaoDianShiBanMonthResult.class)));
    }

    /** The user's lessons of the day ("yyyy-MM-dd") at the organisation and teaching point, in the role. */
    public Observable<WoDeKeBiaoDianShiBanDayResult> loadDaySchedule(String userId, String date, String deptId, String type, String roleId) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("yongHuId", userId);
        fields.put("riQi", date);
        fields.put("jiaoXueDianId", deptId);
        fields.put("jiGouId", type);
        fields.put("jueSeId", roleId);
        return report(apiService.call(Urls.DAY_SCHEDULE, fields).map(as(WoDeKeBiaoDianShiBanDayResult.class)));
    }

    /** The lesson's resources (keBiaoZiYuanList); the user, when given, is sent as yongHuId. */
    public Observable<JSONObject> loadKeCiInfo(String userId, String erpDaKeBiaoKeCiUuid) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("yongHuId", userId);
        fields.put("erpDaKeBiaoKeCiUuid", erpDaKeBiaoKeCiUuid);
        return report(apiService.call(Urls.KECI_RESOURCES, fields));
    }

    private static <T> Func1<JSONObject, T> as(final Class<T> type) {
        return new Func1<JSONObject, T>() {
            @Override
            public T call(JSONObject o) {
                return o.toJavaObject(type);
            }
        };
    }

    /** A folder's folders and resources (directoryId null for the top folder), from the resource cloud. */
    public Observable<FoldDirectorysResult> getFolder(String userId, String directoryId) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("userId", userId);
        fields.put("directoryId", directoryId);
        return report(apiService.call(Urls.FOLDER, fields).map(as(FoldDirectorysResult.class)));
    }

    /** A page of the user's own resources (fields: yongHuId, dangQianYeMa, meiYeShuLiang and the filters). */
    public Observable<JSONObject> getMyResources(Map<String, Object> fields) {
        return report(apiService.call(Urls.MY_RESOURCES, fields));
    }

    /** How many of the user's resources of each type are not looked at yet, under the filters. */
    public Observable<JSONObject> getUnwatchedCounts(String userId, Integer leiXing, Integer xueDuan, Integer nianJi, Integer xueKe, String banBen) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("yongHuId", userId);
        fields.put("leiXing", leiXing);
        fields.put("xueDuan", xueDuan);
        fields.put("nianJi", nianJi);
        fields.put("xueKe", xueKe);
        fields.put("banBen", banBen);
        return report(apiService.call(Urls.MY_UNWATCHED_COUNTS, fields));
    }

    /** The user's labels. */
    public Observable<List<BiaoQianEntity>> getLabels(String userId) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("yongHuId", userId);
        return report(apiService.call(Urls.MY_LABELS, fields).map(new Func1<JSONObject, List<BiaoQianEntity>>() {
            @Override
            public List<BiaoQianEntity> call(JSONObject res) {
                return res.getJSONArray("list") == null ? new ArrayList<BiaoQianEntity>()
                        : res.getJSONArray("list").toJavaList(BiaoQianEntity.class);
            }
        }));
    }

    private static Map<String, Object> qrFields(String dianShiId, String shouJiId) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("dianShiId", dianShiId);
        fields.put("shouJiId", shouJiId);
        return fields;
    }

    /** The channels (jx14). */
    public Observable<JSONObject> getPinDaoList(int page, int size) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("dangQianYeMa", page);
        fields.put("meiYeShuLiang", size);
        return report(apiService.call(Urls.PINDAO_LIST, fields));
    }

    /** A channel's membership state and a page of its resources (jx14). */
    public Observable<JSONObject> getPinDaoDetail(String userId, String pinDaoId, int page, int size, String keyword) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("yongHuId", userId);
        fields.put("pinDaoId", pinDaoId);
        fields.put("dangQianYeMa", page);
        fields.put("meiYeShuLiang", size);
        fields.put("souSuo", keyword);
        return report(apiService.call(Urls.PINDAO_DETAIL, fields));
    }

    /** A page of a channel's categories (fields: pinDaoId, dangQianYeMa, meiYeShuLiang) (jxchannel). */
    public Observable<JSONObject> getPinDaoLeiMu(Map<String, Object> fields) {
        return report(apiService.call(Urls.PINDAO_LEIMU, fields));
    }

    /** Buys a channel membership from the balance; type is the period bought (jx14). */
    public Observable<JSONObject> buyPinDaoHuiYuan(String userId, String pinDaoId, int type) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("yongHuId", userId);
        fields.put("pinDaoId", pinDaoId);
        fields.put("pinDaoGouMaiType", type);
        return report(apiService.call(Urls.BUY_PINDAO_HUIYUAN, fields));
    }

    /** A page of the market's resources (fields: dangQianYeMa, meiYeShuLiang, the filters and paiXu) (jx14). */
    public Observable<JSONObject> getMarketResources(Map<String, Object> fields) {
        return report(apiService.call(Urls.MARKET_LIST, fields));
    }

    /** A market resource's details, with the user's state (jx14). */
    public Observable<JSONObject> getMarketDetail(String userId, String shiChangZiYuanId) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("yongHuId", userId);
        fields.put("shiChangZiYuanId", shiChangZiYuanId);
        fields.put("comeFrom", "shadowClass");
        return report(apiService.call(Urls.MARKET_DETAIL, fields));
    }

    /** A market resource's preview at path (one of Urls' MARKET_*_PREVIEW) (jxpreview). */
    public Observable<JSONObject> getMarketPreview(String path, String shiChangZiYuanId) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("shiChangZiYuanId", shiChangZiYuanId);
        return report(apiService.call(path, fields));
    }

    /** A page of a market resource's comments (jx14). */
    public Observable<JSONObject> getMarketComments(String shiChangZiYuanId, int page, int size) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("shiChangZiYuanId", shiChangZiYuanId);
        fields.put("dangQianYeMa", page);
        fields.put("meiYeShuLiang", size);
        return report(apiService.call(Urls.MARKET_COMMENTS, fields));
    }

    /** Gets a market resource: free, already bought, or paid from the balance (jx14). */
    public Observable<JSONObject> acquireMarketResource(String userId, String shiChangZiYuanId) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("yongHuId", userId);
        fields.put("shiChangZiYuanId", shiChangZiYuanId);
        return report(apiService.call(Urls.MARKET_ACQUIRE, fields));
    }

    /** A QR payment's call (path: the order or its query) (jx14). */
    public Observable<JSONObject> qrPay(String path, Map<String, Object> fields) {
        return report(apiService.call(path, fields));
    }

    private <T> Observable<T> report(Observable<T> call) {
        return call.doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                if (e instanceof IOException && errorListener != null) {
                    errorListener.onError((IOException) e);
                }
            }
        });
    }
}

package com.lanvovex.jiaxiaotong.tv.parent.data.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LoginResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.YuEResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;

/**
 * The gateway calls: each one POSTs its fields as a form to Urls.BASE_URL + path and parses the JSON
 * answer when subscribed to.
 */
public class ApiService {

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private final String baseUrl;

    public ApiService(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** Fields yongHuMing, miMa, jingDu, weiDu. */
    public Observable<LoginResult> login(Map<String, Object> fields) {
        return post(Urls.LOGIN, fields, LoginResult.class);
    }

    /** The wallet (keYongJinE) a live lesson is paid from. */
    public Observable<YuEResult> getPayStatus(String userId) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("yongHuId", userId);
        return post(Urls.BALANCE, fields, YuEResult.class);
    }

    /** Code 1 when paid from the balance; 2 with dingDanId and weiXinErWeiMaCodeUrl when the order waits for a QR payment. */
    public Observable<JSONObject> buyCourse(Map<String, Object> fields) {
        return post(Urls.LIVE_BUY, fields, JSONObject.class);
    }

    public Observable<JSONObject> cancelOrder(Map<String, Object> fields) {
        return post(Urls.LIVE_CANCEL_ORDER, fields, JSONObject.class);
    }

    /** The QR code (weiXinErWeiMaCodeUrl) of a single lesson's unpaid order. */
    public Observable<JSONObject> requestCoursePayment(String userId, String orderId) {
        return orderPayment(userId, orderId);
    }

    /** The QR code (weiXinErWeiMaCodeUrl) of a package's unpaid order. */
    public Observable<JSONObject> requestPayment(String userId, String orderId) {
        return orderPayment(userId, orderId);
    }

    private Observable<JSONObject> orderPayment(String userId, String orderId) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("yongHuId", userId);
        fields.put("dingDanId", orderId);
        return post(Urls.LIVE_ORDER_PAY, fields, JSONObject.class);
    }

    /** The live room (HuoQuZhiBoFangJianXinXiResult's fields) of a lesson. */
    public Observable<JSONObject> getLiveCourseInfo(String userId, String erpDaKeBiaoKeCiUuid, String teacherId) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("yongHuId", userId);
        fields.put("erpDaKeBiaoKeCiUuid", erpDaKeBiaoKeCiUuid);
        fields.put("laoShiLanvoVexId", teacherId);
        return post(Urls.LIVE_ROOM, fields, JSONObject.class);
    }

    /** Whether the teacher is live: the lesson's live room, whose zhiBoZhuangTai is 1 while live. */
    public Observable<JSONObject> checkTeacherLiveStatus(String userId, String erpDaKeBiaoKeCiUuid, int teacherId, int platform) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("yongHuId", userId);
        fields.put("erpDaKeBiaoKeCiUuid", erpDaKeBiaoKeCiUuid);
        fields.put("laoShiLanvoVexId", teacherId);
        fields.put("zhiBoPingTai", platform);
        return post(Urls.LIVE_ROOM, fields, JSONObject.class);
    }

    /** The gateway answer of path as a JSON object (code, message and the path's own fields). */
    public Observable<JSONObject> call(String path, Map<String, Object> fields) {
        return post(path, fields, JSONObject.class);
    }

    private <T> Observable<T> post(final String path, final Map<String, Object> fields, final Class<T> type) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws IOException {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, Object> e : fields.entrySet()) {
                    if (e.getValue() != null) form.add(e.getKey(), String.valueOf(e.getValue()));
                }
                Request request = new Request.Builder().url(baseUrl + path).post(form.build()).build();
                try (Response response = client.newCall(request).execute()) {
                    if (response.body() == null) throw new IOException("empty answer from " + path);
                    return JSON.parseObject(response.body().string(), type);
                }
            }
        });
    }
}

package com.lanvovex.jiaxiaotong.tv.parent.data.repository;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.data.api.ApiService;
import com.lanvovex.jiaxiaotong.tv.parent.data.api.Urls;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LoginResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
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

    private static Map<String, Object> qrFields(String dianShiId, String shouJiId) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("dianShiId", dianShiId);
        fields.put("shouJiId", shouJiId);
        return fields;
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

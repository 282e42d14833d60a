package com.lanvovex.jiaxiaotong.tv.parent.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.api.Urls;

import java.util.HashMap;

/**
 * Fetches the base data the resource filters are built from (types, stages, grades, subjects,
 * prices) when the login opens, and keeps the answer in the shared preferences "base_data".
 */
public class LoadBaseDataService extends IntentService {

    public static final String PREFS = "base_data";
    public static final String KEY_BASE_DATA = "base_data";

    public LoadBaseDataService() {
        super("LoadBaseDataService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            JSONObject res = TalretixApplication.getInstance().getApiService()
                    .call(Urls.BASE_DATA, new HashMap<String, Object>()).toBlocking().single();
            if ("1".equals(res.getString("code"))) {
                getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                        .putString(KEY_BASE_DATA, res.toJSONString()).apply();
            }
        } catch (RuntimeException e) {
            Log.w("LoadBaseDataService", "base data not loaded", e);
        }
    }
}

/*
 * Logs an account into the know-resource backend, registers it when that login fails, and then
 * stops. onStartCommand reads the account, password, user name and user id from the intent and
 * chooses login or registration from the "login" extra. A successful login saves the backend
 * account id in the "loginstate" preferences. A failed login leads to registration while isFirst
 * is true. A successful registration started from login clears isFirst and sends reLogin through
 * the handler to run login once more, so at most one register-then-login round happens.
 */
package com.lanvovex.marketresource.tv.parent.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.base.UrlConfig;
import com.lanvovex.marketresource.tv.parent.entity.RegisterVo;
import com.lanvovex.marketresource.tv.parent.util.HttpClientUtil;
import com.lanvovex.marketresource.tv.parent.util.Prefs;
import com.lanvovex.marketresource.tv.parent.util.RegularUtil;
import com.lanvovex.marketresource.tv.parent.util.WeakHandler;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  登录市场化资源
 */

public class MarketResLoginService extends Service {

    /**
     * Used as the login username; in registration it becomes either the phone or the email.
     */
    private String account;
    private String password;

    String userName = "";
    String userId = "";

    /**
     * Taken from the "login" extra, which defaults to false and so leads to registration.
     */
    private boolean isLogin = false;
    /**
     * Cleared only after a registration succeeds for a login start, which stops a second
     * register-and-retry.
     */
    private boolean isFirst = true;
    private int reLogin = 123;

    /**
     * Lets the registration thread hand the retry back to the handler instead of calling login
     * from the background thread.
     */
    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only the reLogin code triggers login; returning false leaves the message unconsumed
            // by this callback.
            if(msg.what==reLogin){
                loginForMarkRes();
            }
            return false;
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        // The service is meant to be started, not bound; binding throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        account = intent.getStringExtra("account");
        password = intent.getStringExtra("password");
        userName = intent.getStringExtra("userName");
        userId = intent.getStringExtra("userId");
        isLogin = intent.getBooleanExtra("login",false);
        // 登录
        if (isLogin) {
            loginForMarkRes();
        }
        // 注册
        else {
            registerMarkeRes();
        }
        return Service.START_NOT_STICKY;
    }

    /*
  * 注册到市场化资源
  * */
    private void registerMarkeRes() {
        // Builds a RegisterVo with a fixed identity "1", the user name as both user and real name,
        // and the user id. It posts the whole object as JSON in one form field named
        // "registerJson".
        Map<String, String> createMap = new HashMap<>();
        RegisterVo userVo = new RegisterVo();
        userVo.setIdentity("1");
        userVo.setUserName(userName);
        userVo.setRealName(userName);
        userVo.setLanvoVexId(userId);
        userVo.setPassword(password);
        // 如果String为电话号码
        if (!RegularUtil.isEmail(account)) {
            userVo.setPhone(account);
            userVo.setEmail("");
        } else {
            // 如果String为邮箱
            userVo.setEmail(account);
            userVo.setPhone("");
        }
        String temple = JSON.toJSONString(userVo);
        createMap.put("registerJson", temple);
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The POST call returns the response body directly, which is why it runs on its
                // own thread.
                String result = HttpClientUtil.submitPostData(UrlConfig.KNOW_RESOURCE + "know_resource_api!registerAppUser.action",
                        createMap, "utf-8");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("state")) {
                        if (jsonObject.optString("state").equals("0")) {
                            // 注册成功后重新登录一次
                            if (isLogin && isFirst) {
                                isFirst = false;
                                mHandler.sendEmptyMessage(reLogin);
                            } else {
                                stopSelf();
                            }
                        } else {
                            stopSelf();
                        }
                    } else {
                        stopSelf();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    stopSelf();
                }
            }
        }.start();
    }

    /*
     * 市场化资源登录
	 * 获得对应的userid
	 */
    private synchronized void loginForMarkRes() {
        // Posts the username, password and a fixed device code through the shared async client in
        // MyApplication; synchronized so handler-driven retries do not overlap with another call.
        RequestParams params = new RequestParams();
        params.put("username", account);
        params.put("password", password);
        params.put("deviceCode", "1231231-456113-4564564");
        MyApplication.ahc.post(UrlConfig.KNOW_RESOURCE + "know_resource_android!login.action", params,
                new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    String result = response.getString("result");
                    if ("0".equals(result)) {
                        JSONObject job = response.getJSONObject("userAccount");
                        // The id is saved only when the account object has a userName, but the
                        // service stops on result "0" either way.
                        if (job.has("userName")) {
                            Prefs prefs = Prefs.with(MarketResLoginService.this, "loginstate",
                                    Context.MODE_PRIVATE);
                            prefs.save("lanvovex_userid", job.getString("id"));
                        }
                        stopSelf();
                    } else {
                        // 如果登录失败说明没有注册让其默认注册
                        // 再一步进行后续操作
                        if (isFirst) {
                            registerMarkeRes();
                        } else {
                            stopSelf();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    stopSelf();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // An HTTP failure or an unparsable body stops the service without attempting
                // registration.
                stopSelf();
            }
        });

    }
}

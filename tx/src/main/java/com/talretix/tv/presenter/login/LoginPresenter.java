/*
 * Logs one account into four back ends at once and merges the results. login sends four ApiService
 * login requests on the io scheduler and zips their responses into a UserPool. On the main thread
 * it then either saves all four user records and the credentials or logs the failure. In both
 * cases the view gets the code, the message and the first user. Success requires every response to
 * report its success code and carry non-empty data.
 */
package com.talretix.tv.presenter.login;

import android.text.TextUtils;
import android.util.Log;

import com.talretix.tv.app.App;
import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.user.UserContract;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.User;
import com.talretix.tv.model.bean.User2;
import com.talretix.tv.model.bean.User3;
import com.talretix.tv.model.bean.User4;
import com.talretix.tv.model.bean.UserPool;
import com.talretix.tv.model.http.response.MyHttpResponse;
import com.talretix.tv.model.http.response.WeidianHttpResponse;
import com.talretix.tv.widget.ProgressSubscriber;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function4;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class LoginPresenter extends BasePresenter<UserContract.View2> implements UserContract.Presenter {


    private ApiService repository;

    @Inject
    public LoginPresenter(ApiService repository){
        this.repository = repository;
    }

    @Override
    public void login(String account, String password) {
        // Each stream has its own subscribeOn(Schedulers.io()), so the four requests run
        // concurrently rather than one after another.
        Flowable<MyHttpResponse<List<User>>> b = repository.loginBeike(account,password).subscribeOn(Schedulers.io());
        Flowable<MyHttpResponse<List<User2>>> k = repository.loginTalretix(account,password, 3,0.0,0.0).subscribeOn(Schedulers.io());
        Flowable<WeidianHttpResponse<User3>> w = repository.loginWeidian(account,password, 1).subscribeOn(Schedulers.io());
        Flowable<WeidianHttpResponse<User4>> o = repository.loginOnhour(account,password,1).subscribeOn(Schedulers.io());
        // Flowable.zip waits for one item from every stream before it calls apply. If any request
        // errors, the zip errors and apply is never called, so the subscriber's error path runs
        // instead of onNext.
        addDisposable(Flowable.zip(b, k, w,o, new Function4<MyHttpResponse<List<User>>, MyHttpResponse<List<User2>>,
                WeidianHttpResponse<User3>,
                WeidianHttpResponse<User4> ,
                UserPool>() {
            @Override
            public UserPool apply(MyHttpResponse<List<User>> response1,
                                  MyHttpResponse<List<User2>> response2,
                                  WeidianHttpResponse<User3> response3,
                                  WeidianHttpResponse<User4> response4) throws Exception {
                int code = 0;
                // Success codes differ by response: the first, second and fourth must be 1, while
                // the third must be 0. Any other combination leaves code at 0.
                if (response1.getCode() == 1 && response2.getCode() == 1 && response3.getCode() == 0 && response4.getCode() == 1) {
                    code = 1;
                }
                UserPool pool;
                // A code of 1 is not enough: both lists must be non-empty and both data objects
                // present, otherwise the failure branch runs.
                if (code == 1
                        && response1.getList() != null && response1.getList().size() != 0
                        && response2.getList() != null && response2.getList().size() != 0
                        && response3.getData() != null
                        && response4.getData() != null
                        ) {
                    String msgAll ="message1(" + response1.getMessage() + "),"
                            + "(message2=" + response2.getMessage() + ")," +
                            "(message3=" + response3.getMsg() +"))," +
                            "(message4=" + response4.getMsg() + ")";
                    // Only the first element of each list is kept.
                    pool = new UserPool(code,msgAll,response1.getList().get(0),response2.getList().get(0),response3.getData() ,response4.getData());
                } else {
                    // Picks the message of the first response, in request order, that failed and
                    // has a non-empty message. Example: codes 1, 1, 5 and 1 with the third message
                    // set select response3's message. If all codes succeed but a list is empty, no
                    // branch matches and the fixed fallback text is used.
                    String message;
                    if (response1.getCode() != 1 && !TextUtils.isEmpty(response1.getMessage())) {
                        message = response1.getMessage();
                    } else if (response1.getCode() == 1 && response2.getCode() != 1 && !TextUtils.isEmpty(response2.getMessage())) {
                        message = response2.getMessage();
                    } else if (response1.getCode() == 1 && response2.getCode() == 1 && response3.getCode() != 0 && !TextUtils.isEmpty(response3.getMessage())) {
                        message = response3.getMessage();
                    } else if (response1.getCode() == 1 && response2.getCode() == 1 && response3.getCode() == 0 && response4.getCode() != 1 && !TextUtils.isEmpty(response4.getMessage())) {
                        message = response4.getMessage();
                    } else {
                        message = "登录失败";
                    }
                    // Failure pools carry code 0 and null users, so the view receives null as its
                    // user.
                    pool = new UserPool(0, message, null, null, null,null);
                }
                return pool;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ProgressSubscriber(view){

                    @Override
                    public void onNext(Object o) {
                        handleResult((UserPool) o);
                    }

                    public void handleResult(UserPool pool) {

                        if(pool!=null){
                            if (pool.getCode() == 1) {
                                Log.i("LoginPresenter","登录 备课、壹家教、微店、基础服务器 成功");
                                //头像
                                pool.getBeikeUser().setTouXiang(pool.getWeidianUser().getTouXiangUrl());
                                //清除缓存
                                App.clearUserCache();
                                //分别将四个数据保存
                                repository.saveBeikeUser(pool.getBeikeUser());
                                repository.saveTalretixUser(pool.getTalretixUser());

                                repository.saveWeidianUser(pool.getWeidianUser());
                                repository.saveOnhourUser(pool.getOnhourUser());

                                //保存账号密码
                                if (repository.isLoggedIn()){
                                    // Account and password are stored only when
                                    // repository.isLoggedIn() is true after the four saves above.
                                    // Otherwise the stored password is set to null and the saved
                                    // account is left as it was.
                                    repository.savePassword(password);
                                    repository.saveAccount(account);
                                }else {
                                    repository.savePassword((String) null);
                                }
                                // Auto login is switched off after every successful login,
                                // whichever credential branch ran.
                                repository.setAutoLogin(false);
                            } else {
                                Log.i("LoginPresenter",pool.getMessage());
                            }

                            // Reached on both success and failure, so the view sees either code 1
                            // with the first user or code 0 with null.
                            view.onUserInfo(pool.getCode(),pool.getMessage() , pool.getBeikeUser());
                        }
                    }


                }));

    }
}

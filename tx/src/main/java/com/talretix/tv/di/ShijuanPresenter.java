/*
 * Requests the detail for one shijuanId and fills a MyResDetailShijuanResponse from the raw
 * String. Unlike the sibling detail presenters, it parses with org.json, using the bean's own
 * parseObject method, instead of fastjson. Any failure during parsing or delivery is caught inside
 * onNext and only logged.
 */
package com.talretix.tv.di;

import android.support.annotation.NonNull;

import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.contract.ShijuanDetailContract;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.MyResDetailShijuanResponse;
import com.talretix.tv.util.RxUtil;
import com.talretix.tv.widget.ProgressSubscriber;

import org.json.JSONObject;

public class ShijuanPresenter extends BasePresenter<ShijuanDetailContract.View>
        implements ShijuanDetailContract.Presenter {

    private ApiService apiService;

    public ShijuanPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void loadExamDetail(@NonNull String userId, @NonNull String shijuanId) {
        addDisposable(apiService.loadExamDetail(userId, shijuanId)
                .compose(RxUtil.<String>rxSchedulerHelper())
                .subscribeWith(new ProgressSubscriber<String>(view) {
                    @Override
                    public void onNext(String response) {
                        if (view == null) return;
                        // The bean starts empty and is filled in place by parseObject, so its
                        // getters only hold server data after that call returns.
                        MyResDetailShijuanResponse r = new MyResDetailShijuanResponse();
                        try {
                            r.parseObject(new JSONObject(response));
                            view.onShijuanDetail(r.getCode(), r.getMessage(), r);
                        } catch (Exception e) {
                            // Any exception lands here: a JSONException from a malformed body, or
                            // one thrown by the view callback. The stack trace is printed and the
                            // view receives nothing for this response.
                            e.printStackTrace();
                        }
                    }
                }));
    }
}

/*
 * Requests a question preview for one resource id and parses each emitted JSON string into
 * MarketShitiPreviewResponse with fastjson. It then passes the numeric code, the message and the
 * bean to the attached view. The subscription goes to addDisposable, and the view is checked
 * before parsing.
 */
package com.talretix.tv.presenter2;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.MarketShitiPreviewResponse;
import com.talretix.tv.resource.callback.QuestionPreviewContract;
import com.talretix.tv.util.RxSchedulers;
import com.talretix.tv.widget.ProgressSubscriber;

/**
 * 题目预览
 */
public class MarketShitiPreviewPresenter extends BasePresenter<QuestionPreviewContract.Callback>
        implements QuestionPreviewContract.View2 {

    /**
     * Request source, set once in the constructor and used by loadShitiPreview.
     */
    private ApiService model;

    public MarketShitiPreviewPresenter(ApiService model) {
        this.model = model;
    }

    /**
     * Loads a question preview for one resource; the reply is a JSON string.
     */
    @Override
    public void loadShitiPreview(@NonNull String resourceId) {
        // The subscription is handed to addDisposable rather than returned to the caller.
        addDisposable(
                model.getShipingDetail(resourceId)
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ProgressSubscriber(view) {
                            @Override
                            public void onNext(Object o) {
                                // Any emitted item that is not a String throws ClassCastException
                                // here.
                                handleResponse((String) o);
                            }

                            private void handleResponse(String response) {
                                // If the view has detached, the reply is dropped without being
                                // parsed.
                                if (MarketShitiPreviewPresenter.this.view != null) {
                                    // A fastjson parse failure is not caught here and leaves
                                    // onNext.
                                    MarketShitiPreviewResponse previewResponse = JSON.parseObject(response, MarketShitiPreviewResponse.class);
                                    // The code is text in this response. Integer.parseInt throws
                                    // NumberFormatException when it is null, empty or not a plain
                                    // integer: "12" gives 12, but "12 " throws.
                                    MarketShitiPreviewPresenter.this.view.onQuestionPreview(Integer.parseInt(previewResponse.getCode()), previewResponse.getMessage(), previewResponse);
                                }
                            }
                        })
        );
    }

}

/*
 * Requests LivingNum data for one live room, identified by token and zhiboId, and passes it to the
 * LivingNumContract view. As with the other presenters, the request is switched via RxSchedulers,
 * shown through ProgressSubscriber and tracked with addDisposable.
 */
package com.talretix.tv.data.live;

import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.live.LivingNumContract;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.LivingNum;
import com.talretix.tv.util.RxSchedulers;
import com.talretix.tv.widget.ProgressSubscriber;

/**
 * 直播间人数
 */
public class LivingNumPresenter extends BasePresenter<LivingNumContract.View2>
        implements LivingNumContract.Presenter {

    private ApiService api;

    public LivingNumPresenter(ApiService api) {
        this.api = api;
    }

    @Override
    public void loadLivingNum(String token, Integer zhiboId) {
        // Note the argument order: token comes first and zhiboId second, which is the reverse of
        // LiveDetailPresenter.loadLiveRoom.
        addDisposable(api.getLivingNum(token, zhiboId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressSubscriber(view) {

                    @Override
                    public void onNext(Object o) {
                        handleResponse((LivingNum) o);
                    }

                    public void handleResponse(LivingNum response) {
                        if (view != null) {
                            // The reply is a LivingNum that carries its own code and message, so
                            // it is passed whole as the payload.
                            view.onLivingNum(response.getCode(), response.getMessage(), response);
                        }
                    }
                }));
    }
}

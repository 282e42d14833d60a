/*
 * Loads the detail list for a resource and account, sending the constant tag "shadowClass" with
 * the request. It forwards code, message and the whole ResResponse<List<ResourceDetail>> to
 * onResourceDetailsLoaded. There is one request method, and its Disposable is kept through
 * addDisposable.
 */
package com.talretix.tv.presenter2;

import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.ResResponse;
import com.talretix.tv.model.bean.ResourceDetail;
import com.talretix.tv.resource.callback.ResourceDetailContract;
import com.talretix.tv.util.RxSchedulers;
import com.talretix.tv.widget.ProgressSubscriber;

import java.util.List;

/**
* 资源详情
*/
public class ResourceDetailPresenter extends BasePresenter<ResourceDetailContract.Callback>
        implements ResourceDetailContract.View2 {

    private ApiService model;

    public ResourceDetailPresenter(ApiService model) {
        this.model = model;
    }

    @Override
    public void loadResourceDetail(String resourceId, String accountId) {
        addDisposable(
                model.getResourceDetail(resourceId, accountId, "shadowClass")
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ProgressSubscriber(view) {
                            @Override
                            public void onNext(Object o) {
                                // The emitted Object is cast without a type check. A body of
                                // another type makes this cast throw a ClassCastException inside
                                // onNext.
                                handleResponse((ResResponse<List<ResourceDetail>>) o);
                            }

                            @SuppressWarnings("unchecked")
                            private void handleResponse(ResResponse<List<ResourceDetail>> response) {
                                // The view field is read at response time. If it is null by then,
                                // the details are dropped without a callback.
                                if (ResourceDetailPresenter.this.view != null)
                                    ResourceDetailPresenter.this.view.onResourceDetailsLoaded(response.getCode(), response.getMessage(), response);
                            }
                        })
        );
    }

}

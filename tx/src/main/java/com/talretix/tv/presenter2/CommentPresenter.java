/*
 * Requests the first page of comments for a resource id, always page 1 with the constant 100. It
 * reports the response's code, message and full ResResponse to onCommentsLoaded with the flag set
 * to true. The Disposable is registered through addDisposable.
 */
package com.talretix.tv.presenter2;

import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.Comment;
import com.talretix.tv.model.bean.ResResponse;
import com.talretix.tv.resource.callback.CommentContract;
import com.talretix.tv.util.RxSchedulers;
import com.talretix.tv.widget.ProgressSubscriber;

import java.util.List;

/**
 * 评论列表页面
 */
public class CommentPresenter extends BasePresenter<CommentContract.Callback> implements CommentContract.View2 {

    private ApiService model;

    /**
     * loadFirstPage writes 1 here before every request, and that is the value sent as the page
     * argument.
     */
    private int page = 1;

    public CommentPresenter(ApiService model) {
        this.model = model;
    }

    @Override
    public void loadFirstPage(String resourceId) {
        page = 1;
        addDisposable(
                model.getComments(resourceId, page, 100)
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ProgressSubscriber(view) {
                            @Override
                            public void onNext(Object o) {
                                handleResponse((ResResponse<List<Comment>>) o);
                            }

                            @SuppressWarnings("unchecked")
                            private void handleResponse(ResResponse<List<Comment>> response) {
                                // The view field is checked when the response arrives. If it is
                                // null by then, the comments are dropped without a callback.
                                if (CommentPresenter.this.view != null)
                                    CommentPresenter.this.view.onCommentsLoaded(response.getCode(), response.getMessage(), response, true);
                            }
                        })
        );
    }

}

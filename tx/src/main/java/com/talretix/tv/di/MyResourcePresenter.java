/*
 * Pages through a user's resource list from ApiService and reports each page to the view, with a
 * boolean saying whether it is a first page (true) or a further page (false). All four request
 * methods share pageIndex. The first-page methods reset it to 1. The next-page methods advance it
 * before sending and roll it back if their request fails. refreshResources and loadMoreResources
 * call getMyResources and keep their disposable in the presenter. fetchFirstPage and fetchNextPage
 * call getMyResourcesPage and hand the Disposable back to the caller. Because pageIndex also
 * starts at 1, a next-page call made before any first-page call asks for page 2.
 */
package com.talretix.tv.di;

import android.support.annotation.NonNull;

import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.contract.ResourceListContract;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.MyResource;
import com.talretix.tv.model.bean.ResResponse;
import com.talretix.tv.util.RxUtil;
import com.talretix.tv.widget.ProgressSubscriber;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class MyResourcePresenter extends BasePresenter<ResourceListContract.View>
        implements ResourceListContract.Presenter {

    private ApiService apiService;
    /** 分页页码 */
    private int pageIndex = 1;

    public MyResourcePresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void refreshResources(@NonNull String userId,
                                Integer resType,
                                String keyword,
                                Integer subjectId,
                                Integer gradeId,
                                Integer featuredType,
                                Integer loadMoreType,
                                String orderField) {
        // 首次加载 or 刷新，重置页码
        pageIndex = 1;
        // The literals 90 and "shadowClass" are sent unchanged in every request of this class;
        // null Integer filters from the caller are forwarded as they are.
        addDisposable(apiService.getMyResources(
                        userId, pageIndex, 90, resType,
                        keyword, subjectId, gradeId,
                        featuredType, loadMoreType,
                        orderField, "shadowClass")
                .compose(RxUtil.<ResResponse<List<MyResource>>>rxSchedulerHelper())
                .subscribeWith(new ProgressSubscriber<ResResponse<List<MyResource>>>(view) {
                    @Override
                    public void onNext(ResResponse<List<MyResource>> response) {
                        if (view == null) return;
                        // true marks this as a first page; the next-page methods send false for
                        // the same view callback.
                        view.onResourceList(response.getCode(), response.getMessage(),
                                response, true);
                    }
                }));
    }

    @Override
    public void loadMoreResources(@NonNull String userId,
                                 Integer resType,
                                 String keyword,
                                 Integer subjectId,
                                 Integer gradeId,
                                 Integer featuredType,
                                 Integer loadMoreType,
                                 String orderField) {
        // The counter goes up before the request is sent. After a refresh, the first call asks for
        // page 2 and the next for page 3. A failed request gives its page back.
        final int page = ++pageIndex;
        // page is copied into a final local so the error callback can later compare it with the
        // shared counter. doOnError sits before subscribeWith, so the counter is already restored
        // when ProgressSubscriber sees the error.
        addDisposable(apiService.getMyResources(
                        userId, page, 90, resType,
                        keyword, subjectId, gradeId,
                        featuredType, loadMoreType,
                        orderField, "shadowClass")
                .compose(RxUtil.<ResResponse<List<MyResource>>>rxSchedulerHelper())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // The rollback is skipped if another call has moved the counter since.
                        // Example: after a refresh, two load-more calls ask for pages 2 and 3; if
                        // page 2 fails, pageIndex is already 3 and stays 3. If a refresh reset it
                        // to 1 while page 2 was in flight, it stays 1.
                        if (pageIndex == page) pageIndex--;
                    }
                })
                .subscribeWith(new ProgressSubscriber<ResResponse<List<MyResource>>>(view) {
                    @Override
                    public void onNext(ResResponse<List<MyResource>> response) {
                        if (view == null) return;
                        // false tells the view to treat these items as a further page rather than
                        // a replacement list.
                        view.onResourceList(response.getCode(), response.getMessage(),
                                response, false);
                    }
                }));
    }

    @Override
    public Disposable fetchFirstPage(
            @NonNull String userId,
            Integer resType,
            String keyword,
            Integer subjectId,
            Integer gradeId,
            Integer featuredType,
            Integer loadMoreType,
            String orderField) {
        // 首次加载 or 刷新，重置页码，返回 Disposable
        pageIndex = 1;
        // Returns the Disposable instead of registering it, so disposing of it is the caller's
        // job; the counter is still reset to 1 before sending.
        return apiService.getMyResourcesPage(
                        userId, pageIndex, 90, resType,
                        keyword, subjectId, gradeId,
                        featuredType, loadMoreType,
                        orderField, "shadowClass")
                .compose(RxUtil.<ResResponse<List<MyResource>>>rxSchedulerHelper())
                .subscribeWith(new ProgressSubscriber<ResResponse<List<MyResource>>>(view) {
                    @Override
                    public void onNext(ResResponse<List<MyResource>> response) {
                        if (view == null) return;
                        view.onResourceList(response.getCode(), response.getMessage(),
                                response, true);
                    }
                });
    }

    @Override
    public Disposable fetchNextPage(
            @NonNull String userId,
            Integer resType,
            String keyword,
            Integer subjectId,
            Integer gradeId,
            Integer featuredType,
            Integer loadMoreType,
            String orderField) {
        // 加载更多，返回 Disposable
        final int page = ++pageIndex;
        // Same counter handling as loadMoreResources, but through getMyResourcesPage and with the
        // Disposable returned to the caller rather than kept by the presenter.
        return apiService.getMyResourcesPage(
                        userId, page, 90, resType,
                        keyword, subjectId, gradeId,
                        featuredType, loadMoreType,
                        orderField, "shadowClass")
                .compose(RxUtil.<ResResponse<List<MyResource>>>rxSchedulerHelper())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Same guarded rollback: a failed page 2 puts the counter back to 1 only
                        // if nothing advanced or reset it in the meantime.
                        if (pageIndex == page) pageIndex--;
                    }
                })
                .subscribeWith(new ProgressSubscriber<ResResponse<List<MyResource>>>(view) {
                    @Override
                    public void onNext(ResResponse<List<MyResource>> response) {
                        if (view == null) return;
                        view.onResourceList(response.getCode(), response.getMessage(),
                                response, false);
                    }
                });
    }
}

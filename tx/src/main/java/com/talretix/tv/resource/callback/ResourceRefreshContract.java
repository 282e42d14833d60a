/*
 * Declares the interfaces for a paged resource search: View2 starts a first-page or next-page
 * search, and View receives each result with a status code, a message, the wrapped resource list
 * and a flag that marks a next-page result. Callback and Presenter add no members of their own.
 */
package com.talretix.tv.resource.callback;

import io.reactivex.disposables.Disposable;
import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.ResResponse;
import com.talretix.tv.model.bean.Resource;

import java.util.List;

/**
 * Contract for refreshing resource lists, kept apart from ResourceContract so one view can
 * implement both.
 */
public class ResourceRefreshContract {
    public interface View extends MvpView {
        void onResourcesRefreshed(int statusCode, String message, ResResponse<List<Resource>> resourceResResponse, boolean bLoadMore);
    }

    public interface Callback extends View {
    }

    public interface View2 {
        /**
         * Both search methods take the same twelve parameters. The returned RxJava Disposable lets
         * the caller cancel the request. Only mode is a primitive int; every other argument can be
         * null.
         */
        Disposable searchFirstPage(String keyword, Integer searchResourceType, Double longitude, Double latitude, Integer orderProperty, Integer holidayId, Integer subHolidayId, Integer isFree, Integer accountId, String grade, int mode, String distance);
        Disposable searchNextPage(String keyword, Integer searchResourceType, Double longitude, Double latitude, Integer orderProperty, Integer holidayId, Integer subHolidayId, Integer isFree, Integer accountId, String grade, int mode, String distance);
    }

    public interface Presenter extends MvpPresenter {

    }
}

/*
 * Groups the MVP interfaces for paged resource lists. View receives status, message, the wrapped
 * resource list and a boolean flag; View2 declares first-page and next-page loads; Callback and
 * Presenter add nothing.
 */
package com.talretix.tv.resource.callback;

import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.ResResponse;
import com.talretix.tv.model.bean.Resource;

import java.util.List;

public class ResourceContract {
    public interface View extends MvpView {
        void onResourcesLoaded(int statusCode, String message, ResResponse<List<Resource>> resResponse, boolean bLoadMore);
    }

    public interface Callback extends View {
    }

    public interface View2 {
        void loadFirstPage(String channelId, String stage, Double longitude, Double latitude, Integer orderProperty, Integer holidayId, Integer subHolidayId, Integer isFree, Integer accountId, String distance, String comKey, String order, String fullArrangement);
        /**
         * Takes the same thirteen filters as loadFirstPage, in the same order. The boxed Double
         * and Integer parameters accept null, unlike primitives.
         */
        void loadNextPage(String channelId, String stage, Double longitude, Double latitude, Integer orderProperty, Integer holidayId, Integer subHolidayId, Integer isFree, Integer accountId, String distance, String comKey, String order, String fullArrangement);
    }

    public interface Presenter extends MvpPresenter {

    }
}

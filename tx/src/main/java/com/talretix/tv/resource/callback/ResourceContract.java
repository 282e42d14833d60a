package com.talretix.tv.resource.callback;

import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.ResResponse;
import com.talretix.tv.model.bean.Resource;

import java.util.List;

/**
 * Contract for resource lists, paged like comments and distinguished by the bLoadMore flag.
 */
public class ResourceContract {
    public interface View extends MvpView {
        /**
         * bLoadMore separates a next-page result from a first load of the list.
         */
        void onResourcesLoaded(int statusCode, String message, ResResponse<List<Resource>> resResponse, boolean bLoadMore);
    }

    public interface Presenter extends MvpPresenter {

    }
}

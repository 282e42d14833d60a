package com.talretix.tv.resource.callback;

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

    public interface Presenter extends MvpPresenter {

    }
}

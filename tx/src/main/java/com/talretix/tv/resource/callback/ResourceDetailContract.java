/*
 * Groups the MVP interfaces for resource details: View2 requests them by resource id and account
 * id, and View receives status, message and a wrapped detail list.
 */
package com.talretix.tv.resource.callback;

import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.ResResponse;
import com.talretix.tv.model.bean.ResourceDetail;

import java.util.List;

public class ResourceDetailContract {
    public interface View extends MvpView {
        void onResourceDetailsLoaded(int statusCode, String message, ResResponse<List<ResourceDetail>> bookResponse);
    }

    public interface Callback extends View {
    }

    public interface View2 {
        void loadResourceDetail(String resourceId, String accountId);
    }

    public interface Presenter extends MvpPresenter {

    }
}

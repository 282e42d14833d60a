/*
 * Groups the MVP interfaces for video details: View2 requests them by resource id, and View
 * receives status, message and the detail response.
 */
package com.talretix.tv.resource.callback;

import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.MyResDetailShipingResponse;

public class VideoDetailContract {
    public interface View extends MvpView {
        void onVideoDetail(int statusCode, String message, MyResDetailShipingResponse shijuanResponse);
    }

    public interface Callback extends View {
    }

    public interface View2 {
        void loadShipingDetail(String resourceId);
    }

    public interface Presenter extends MvpPresenter {

    }
}

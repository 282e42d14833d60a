package com.talretix.tv.resource.callback;

import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.ChannleResponse;

/**
 * Contract for the view that receives a whole ChannleResponse object rather than a bare list.
 */
public class ChannelResponseContract {
    public interface View extends MvpView {
        void onChannelResponse(int statusCode, String message, ChannleResponse ChannleResponse);
    }

    public interface Presenter extends MvpPresenter {

    }
}

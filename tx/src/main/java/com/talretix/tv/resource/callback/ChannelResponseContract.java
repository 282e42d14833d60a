/*
 * Groups the MVP interfaces for paged channel responses: View gets status, message and the
 * response object, Callback reuses it, and Presenter is empty.
 */
package com.talretix.tv.resource.callback;

import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.ChannleResponse;

public class ChannelResponseContract {
    public interface View extends MvpView {
        void onChannelResponse(int statusCode, String message, ChannleResponse ChannleResponse);
    }

    public interface Callback extends View {
    }

    public interface View2 {
        void loadFirstPage(String stage, String subject, String channelId);
        /**
         * Takes the same stage, subject and channel arguments as loadFirstPage.
         */
        void loadNextPage(String stage, String subject, String channelId);
    }

    public interface Presenter extends MvpPresenter {

    }
}

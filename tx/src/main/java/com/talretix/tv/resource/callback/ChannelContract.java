/*
 * Groups the MVP interfaces for channel lists: View receives a status code, message and channels,
 * Callback shares that signature, View2 declares the load call, and Presenter adds nothing to
 * MvpPresenter.
 */
package com.talretix.tv.resource.callback;

import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.Channel;

import java.util.List;

public class ChannelContract {
    public interface View extends MvpView {
        void onChannelsLoaded(int statusCode, String message, List<Channel> list);
    }

    public interface Callback extends View {
    }

    public interface View2 {
        void loadChannels();
    }

    public interface Presenter extends MvpPresenter {

    }
}

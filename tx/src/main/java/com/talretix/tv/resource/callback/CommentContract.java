/*
 * Groups the MVP interfaces for a resource's comments: View receives status, message, the wrapped
 * comment list and a boolean flag, while View2 requests them by resource id.
 */
package com.talretix.tv.resource.callback;

import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.Comment;
import com.talretix.tv.model.bean.ResResponse;

import java.util.List;

public class CommentContract {
    public interface View extends MvpView {
        void onCommentsLoaded(int statusCode, String message, ResResponse<List<Comment>> commentResResponse, boolean bLoadMore);
    }

    public interface Callback extends View {
    }

    public interface View2 {
        void loadFirstPage(String resourceId);
    }

    public interface Presenter extends MvpPresenter {

    }
}

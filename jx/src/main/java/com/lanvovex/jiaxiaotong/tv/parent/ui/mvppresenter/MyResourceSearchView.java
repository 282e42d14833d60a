package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyResourceResult;

/**
 * Shows the user's own resources a MyResourceSearchPresenter found, a page at a time.
 */
public interface MyResourceSearchView {

    void onMyResourceResult(MyResourceResult result);

    void onLoadErrorMessage(Throwable e, String message);

    void onLoadError(Throwable e);
}

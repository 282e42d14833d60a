package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyResourceResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mode.GengXinWoDeZiYuanResult;

/**
 * A view of the user's own resources: the list (MyResourcePresenter's pages) and a resource's
 * details (updating it from the market). Each view overrides what it shows; the rest is ignored.
 */
public interface MyResourceView {

    default void showMyResources(MyResourceResult result) {
    }

    default void onFailure(Throwable throwable) {
    }

    default void onFailureMessage(Throwable throwable, String message) {
    }

    default void onFailureWithCallback(Throwable throwable, String message, ErrorCallback callback) {
    }

    default void showProgress(boolean isRefresh) {
    }

    default void onRequestError(Throwable throwable) {
    }

    default void showToast(String message) {
    }

    default void onRequestCompleted() {
    }

    default void showUpdateResult(GengXinWoDeZiYuanResult result) {
    }

    default void showError(Throwable error) {
    }

    default void showErrorWithTag(Throwable error, String tag) {
    }

    default void showErrorWithTag(Throwable error, String tag, ErrorCallback handler) {
    }

    default void showLoading(boolean isActive) {
    }

    default void showFailure(Throwable error) {
    }

    default void hideLoading() {
    }
}

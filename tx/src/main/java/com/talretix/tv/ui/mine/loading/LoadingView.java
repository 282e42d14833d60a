/*
 * Callbacks a screen implements to switch between loading, content and result states.
 */
package com.talretix.tv.ui.mine.loading;

public interface LoadingView {
    void showLoading();

    void showContent();

    void onResult(int type, String message);
}

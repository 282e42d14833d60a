package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter;

/**
 * What ResourceDetailPresenter tells the detail screen: the loaded details of a type (as the
 * server's JSON text), or the failure.
 */
public interface ResourceDetailView {

    void loadResourceDetail(int resourceType, String data);

    void onResourceDetailFailed(int responseCode, Throwable t);

    void onRetryableError(Throwable throwable, String msg, ErrorCallback callback);

    void showEmpty(boolean empty);

    void onRequestFinished();

    void onRequestError(Throwable t, String message);

    void onSaveFailed(Throwable throwable);

    void onSubmitFailed(Throwable t);

    void onDeleteFailed(Throwable t);

    void onUpdateFailed(Throwable t);

    void onRequestFailed(Throwable t);

    void onLoadFailed(Throwable t);

    void onLoadSucceeded(String response);

    void onSaveSucceeded(String response);

    void onSubmitSucceeded(String response);

    void onDeleteSucceeded(String response);

    void onUpdateSucceeded(String response);
}

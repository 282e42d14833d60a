/*
 * Callbacks for download progress, completion with a success flag and hash code, and cancellation.
 */
package com.lanvovex.marketresource.tv.parent.util.download;

public interface DownLoadListener {

    /**更新进度**/
    void onPercentUpdate(int percent);

    /**下载结束--成功和失败**/
    void onDone(boolean isOk, int hashcode);

    /**未下载完成，取消的操作**/
    void onCancel();
}

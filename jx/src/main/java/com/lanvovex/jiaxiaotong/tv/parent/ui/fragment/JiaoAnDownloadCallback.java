/*
 * Reports a document download's progress in MyJiaoAnContentFragment's progressDialog. On success
 * it dismisses the dialog and opens the file. On failure it dismisses the dialog and shows a
 * toast.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.content.Context;

import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.download.DownloadTask;

import java.io.File;

/**
 * A document's download for MyJiaoAnContentFragment: the progress shows in its dialog, and the
 * downloaded file opens.
 */
class JiaoAnDownloadCallback implements DownloadTask.Listener {

    private final MyJiaoAnContentFragment fragment;

    JiaoAnDownloadCallback(MyJiaoAnContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(int percent) {
        // percent goes into the text as it is, so 42 shows 下载中 42%.
        fragment.progressDialog.setMessage("下载中 " + percent + "%");
    }

    @Override
    public void onDownloaded(File file) {
        fragment.progressDialog.dismiss();
        // Nothing is opened while listener is null, but the dialog is dismissed either way.
        if (fragment.listener != null) fragment.openFile(file);
    }

    @Override
    public void onFailed(Exception e) {
        fragment.progressDialog.dismiss();
        // listener must be a Context, because it is cast to one for the toast.
        if (fragment.listener != null) ToastUtil.show((Context) fragment.listener, "下载失败");
    }
}

/*
 * Handles messages for MyJiaoAnContentFragment on the given looper. A what of 0 resets the
 * progress dialog to 0% and shows it.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * MyJiaoAnContentFragment's messages: 0 is a download starting, which shows the progress dialog.
 */
class JiaoAnHandler extends Handler {

    private final MyJiaoAnContentFragment fragment;

    JiaoAnHandler(MyJiaoAnContentFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other what values are ignored. The isAdded check keeps the dialog from showing for a
        // fragment that is no longer attached.
        if (msg.what == 0 && fragment.isAdded()) {
            fragment.progressDialog.setMessage("下载中 0%");
            fragment.progressDialog.show();
        }
    }
}

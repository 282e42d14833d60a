package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResultCallback;

/**
 * The saving of a searched lesson to the history; a failure only costs the history entry.
 */
class SearchLivingCallback implements ResultCallback<Boolean> {
    SearchLivingCallback(LivingSearchFragment fragment) {
    }

    @Override
    public void onResult(Boolean saved) {
    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
    }
}

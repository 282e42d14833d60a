package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.LivingResult;

/**
 * Keeps the live lessons a user opened from a search.
 */
public interface SearchPresenter {
    void saveHistory(String userId, LivingResult.JiaZhangKeBiaoListBean bean, ResultCallback<Boolean> callback);
}

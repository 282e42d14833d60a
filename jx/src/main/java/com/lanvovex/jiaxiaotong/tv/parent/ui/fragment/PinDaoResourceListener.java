package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoLeiMuResult;

/**
 * The host of PinDaoLeiMuFragment1_8 (a channel's page): a category was clicked, the channel has
 * no categories, or a page of them arrived with the channel's own details.
 */
public interface PinDaoResourceListener {
    void onLeiMuItemClick(int pos, PinDaoLeiMuResult.LeiMuListBean leiMuEntity);

    void onLeiMuLoaded(PinDaoLeiMuResult leiMuResult);

    void bindPinDao(PinDaoLeiMuResult result);
}

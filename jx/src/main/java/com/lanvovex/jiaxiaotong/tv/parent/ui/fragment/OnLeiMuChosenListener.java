package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoLeiMuResult;

/**
 * The host of PinDaoLeiMuFragment: a category was chosen, a page of them arrived, or the channel
 * has none.
 */
public interface OnLeiMuChosenListener {
    void onLeiMuSelected(int position, PinDaoLeiMuResult.LeiMuListBean leimu);

    void onLeiMuListLoaded(PinDaoLeiMuResult result);

    void onLeiMuListUpdated(PinDaoLeiMuResult result);
}

package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.BaseResult;

/**
 * The host of BuyHuiYuanDialog: the membership purchase started, answered, or failed.
 */
public interface OnFragmentInteractionListener {
    void onLoadStart();

    void onBuyResult(BaseResult result);

    void onLoadError(Throwable throwable);
}

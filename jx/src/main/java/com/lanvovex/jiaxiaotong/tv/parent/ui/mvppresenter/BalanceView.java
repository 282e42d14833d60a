package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.YuEResult;

/**
 * Hears the user's balance (before paying for a resource).
 */
public interface BalanceView {

    void onBalanceResult(YuEResult result);
}

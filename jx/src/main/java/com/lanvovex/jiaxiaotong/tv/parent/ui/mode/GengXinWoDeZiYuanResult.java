package com.lanvovex.jiaxiaotong.tv.parent.ui.mode;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.BaseResult;

/**
 * The answer to updating one of the user's resources from the market.
 */
public class GengXinWoDeZiYuanResult extends BaseResult {
}

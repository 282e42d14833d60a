package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.BaseResult;

/**
 * Hears the answer of a call that returns only a code and a message (getting a resource).
 */
public interface BaseResultView {

    void onBaseResult(BaseResult result);
}

/*
 * Single-method callback that is handed a BaseResult through onResult.
 */
package com.talretix.tv.ui.myres.callback;

import com.talretix.tv.model.bean.BaseResult;

public interface BaseResultCallback {
    void onResult(BaseResult baseResult);
}

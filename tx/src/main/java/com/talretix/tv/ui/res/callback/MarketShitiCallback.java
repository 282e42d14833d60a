/*
 * Callback interface that delivers one MarketShitiBaseResponse result to its implementer.
 */
package com.talretix.tv.ui.res.callback;

import com.talretix.tv.model.bean.MarketShitiBaseResponse;

public interface MarketShitiCallback {
    void onResult(MarketShitiBaseResponse baseResponse);
}

/*
 * Sends the sign-in request to the dengLu endpoint on UrlConfig.MARKET_GATEWAY through a
 * caller-supplied MCacheRequest, and the handler attached to that request receives the reply. The
 * constructor sets up the inherited page info, but every doQueryData hook is empty, so login is
 * the only method here that issues a request.
 */
package com.lanvovex.marketresource.tv.parent.model;

import com.lanvovex.marketresource.tv.parent.base.Constants;
import com.lanvovex.marketresource.tv.parent.base.UrlConfig;
import com.lanvovex.marketresource.tv.parent.entity.BaseEntity;
import com.lanvovex.marketresource.tv.parent.entity.BaseInfo;
import com.lanvovex.marketresource.tv.parent.request.MCacheRequest;

import in.srain.cube.request.RequestData;
import in.srain.cube.views.list.ListPageInfo;

import java.io.Serializable;
import java.util.Map;

public class LoginModel extends AbsPagedListDataModel<BaseInfo> implements Serializable{
    public LoginModel(int numPerPage) {
        super();
        mListPageInfo = new ListPageInfo<>(numPerPage);
    }
    public void login(
                      String userName,String password,double jingDu,double weiDu,
                      MCacheRequest<BaseInfo> mCacheRequest1) {
        // The cache key api/login differs from the dengLu endpoint segment, whereas in
        // EasemobModel the key and segment always match.
        mCacheRequest1.setCacheTime(3L).setCacheKey("api/login").setDisableCache(true);
        mCacheRequest1.setTimeout(Constants.TIMEOUT);
        RequestData requestData=mCacheRequest1.getRequestData();
        requestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "dengLu");
        requestData.addQueryData("yongHuMing",userName);
        // miMa goes through addPostData, while the user name, role and coordinates go through
        // addQueryData.
        requestData.addPostData("miMa",password);
        // leiXing is fixed to Constants.ROLE_BOTH and is not taken from the caller.
        requestData.addQueryData("leiXing",Constants.ROLE_BOTH);
        // jingDu and weiDu are added as the doubles passed in, and no range check is applied to
        // them here.
        requestData.addQueryData("jingDu",jingDu);
        requestData.addQueryData("weiDu",weiDu);
        mCacheRequest1.send();
    }

    @Override
    protected void doQueryData() {

    }

    @Override
    protected void doQueryData(Map<String, ?> param) {

    }

    @Override
    protected void doQueryData(MCacheRequest<BaseEntity> mCacheRequest) {

    }

    @Override
    protected void doQueryData(Map<String, ?> param, MCacheRequest<BaseEntity> mCacheRequest) {

    }
}

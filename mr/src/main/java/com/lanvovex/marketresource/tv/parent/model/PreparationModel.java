/*
 * Builds and sends market gateway requests for the current user's phone contact list and for a
 * page of the user's own resources, setting each request's URL and parameters before calling send.
 * The caller supplies the handler or cached request that receives the reply. The parent's
 * doQueryData hooks are empty here, so every request goes through the explicit methods.
 */
package com.lanvovex.marketresource.tv.parent.model;

import com.lanvovex.marketresource.tv.parent.base.Constants;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.base.UrlConfig;
import com.lanvovex.marketresource.tv.parent.entity.BaseEntity;
import com.lanvovex.marketresource.tv.parent.entity.BaseInfo;
import com.lanvovex.marketresource.tv.parent.request.MCacheRequest;

import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestJsonHandler;
import in.srain.cube.request.SimpleRequest;
import in.srain.cube.views.list.ListPageInfo;

import java.io.Serializable;
import java.util.Map;

public class PreparationModel extends AbsPagedListDataModel<BaseInfo> implements Serializable {
    /**
     * Page size for the paged list state the parent class keeps in mListPageInfo.
     */
    public PreparationModel(int numPerPage) {
        mListPageInfo = new ListPageInfo<BaseInfo>(numPerPage);
    }

    /**
     * 手机联系人列表
     */
    public void shouJiLianXiRenLieBiao(String yongHuId, String shouJiHaoMas, RequestJsonHandler requestJsonHandler) {
        // A plain SimpleRequest with a JSON handler sends its parameters as POST data, unlike the
        // overload below, which sends them as query data through a cached request.
        SimpleRequest<JsonData> simpleRequest=new SimpleRequest<JsonData>(requestJsonHandler);
        RequestData mRequestData=simpleRequest.getRequestData();
        mRequestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "shouJiLianXiRenLieBiao");
        // The user id is read from the application's current user rather than from the yongHuId
        // argument, so a user must be logged in.
        mRequestData.addPostData("yongHuId", MyApplication.getInstance().getCurrentUser().getYongHuId());
        mRequestData.addPostData("shouJiHaoMas", shouJiHaoMas);
        simpleRequest.send();
    }
    public void shouJiLianXiRenLieBiao(String yongHuId, String shouJiHaoMas, MCacheRequest<BaseInfo> mCacheRequest){
        // Each request in this file sets a cache time and key and also passes
        // setDisableCache(true).
        mCacheRequest.setCacheTime(3).setCacheKey("api/shouJiLianXiRenLieBiao").setDisableCache(true);
        mCacheRequest.setTimeout(Constants.TIMEOUT);
        RequestData mRequestData=mCacheRequest.getRequestData();
        mRequestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "shouJiLianXiRenLieBiao");
        mRequestData.addQueryData("yongHuId", MyApplication.getInstance().getCurrentUser().getYongHuId());
        mRequestData.addQueryData("shouJiHaoMas", shouJiHaoMas);
        mCacheRequest.send();
    }
    /**
     * num becomes the page number and the page size is fixed at 10, so num 3 asks for the third
     * page of ten resources.
     */
    public void getMyResc(Integer num, String guanJianZi, MCacheRequest<BaseInfo> mCacheRequest){
        mCacheRequest.setCacheTime(3).setCacheKey("api/getMyResc").setDisableCache(true);
        mCacheRequest.setTimeout(Constants.TIMEOUT);
        RequestData mRequestData=mCacheRequest.getRequestData();
        mRequestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "huoQuWoDeZiYuan");
        mRequestData.addQueryData("yongHuId", MyApplication.getInstance().getCurrentUser().getYongHuId());
        // The keyword is optional: with null it is left out of the query.
        if(guanJianZi!=null)
        mRequestData.addQueryData("guanJianZi", guanJianZi);
        mRequestData.addQueryData("dangQianYeMa", num);
        mRequestData.addQueryData("meiYeShuLiang", 10);
        mCacheRequest.send();
    }

    /**
     * Empty override of the parent's query hook, so calling this or the other doQueryData
     * overloads sends nothing.
     */
    @Override
    protected void doQueryData(MCacheRequest<BaseEntity> request) {

    }

    @Override
    protected void doQueryData(Map<String, ?> params) {

    }

    @Override
    protected void doQueryData(Map<String, ?> params, MCacheRequest<BaseEntity> request) {

    }

    @Override
    protected void doQueryData() {

    }
}

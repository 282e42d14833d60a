/*
 * Builds and sends gateway requests for a paged list of resource likes and for single calls on
 * resources, tokens, parents and user details. Each method sets a cache key and timeout on the
 * caller's MCacheRequest, fills the URL and query parameters and calls send, and the reply goes to
 * the handler the caller attached to that request. Paging uses the parent's state: queryFirst
 * clears the collected list before asking for the first page, and queryNext continues from it.
 * Several methods send only when a current user exists.
 */
package com.lanvovex.marketresource.tv.parent.model;

import com.lanvovex.marketresource.tv.parent.base.Constants;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.base.UrlConfig;
import com.lanvovex.marketresource.tv.parent.entity.BaseEntity;
import com.lanvovex.marketresource.tv.parent.entity.BaseInfo;
import com.lanvovex.marketresource.tv.parent.entity.JiaZhangInfo;
import com.lanvovex.marketresource.tv.parent.entity.ResourceDetailfoJiaoAnResult;
import com.lanvovex.marketresource.tv.parent.entity.TokenInfo;
import com.lanvovex.marketresource.tv.parent.entity.WoDeZiYuanYiDuJiLuResult;
import com.lanvovex.marketresource.tv.parent.request.MCacheRequest;

import in.srain.cube.request.RequestData;
import in.srain.cube.views.list.ListPageInfo;

import java.io.Serializable;
import java.util.Map;

public class PreparationModel2 extends AbsPagedListDataModel<BaseEntity> implements Serializable {


    /**
     * numPerPage sizes the parent's ListPageInfo, but the page query below uses its own fixed size
     * of 10.
     */
    public PreparationModel2(int numPerPage) {
        mListPageInfo = new ListPageInfo<BaseEntity>(numPerPage);
    }

    public void queryFirst(Map<String, ?> params) {
        // Clearing the collected items first stops a fresh query from appending to rows of the
        // previous one; a null list is skipped.
        if (mListPageInfo.getDataList() != null) {
            mListPageInfo.getDataList().clear();
        }
        queryFirstPage(params);
    }

    /**
     * Passes straight through to the parent, which keeps the page position, so queryFirst should
     * have run before this.
     */
    public void queryNext(Map<String, ?> params) {
        queryNextPage(params);
    }

    /** 获取发送的资源
     */
    public void huoQuFaSongDeZiYuan(String woDeZiYuanId, MCacheRequest<BaseEntity> mCacheRequest) {
        // Each request in this file sets a cache time and key and also passes
        // setDisableCache(true).
        mCacheRequest.setCacheTime(3).setCacheKey("api/huoQuFaSongDeZiYuan").setDisableCache(true);
        mCacheRequest.setTimeout(Constants.TIMEOUT);
        RequestData mRequestData = mCacheRequest.getRequestData();
        mRequestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "huoQuFaSongDeZiYuan");
        mRequestData.addQueryData("woDeZiYuanId", woDeZiYuanId);
        // With no current user the request is built but never sent, so the caller's handler gets
        // no reply; the same guard appears in several methods below.
        if(MyApplication.getInstance().getCurrentUser()!=null){
            mRequestData.addQueryData("yongHuId", MyApplication.getInstance().getCurrentUser().getYongHuId());
            mCacheRequest.send();
        }
    }
    public void huoQuWoDeZiYuanXueXiDanHtmlXiangQing(String woDeZiYuanId, MCacheRequest<BaseEntity> mCacheRequest) {
        mCacheRequest.setCacheTime(3).setCacheKey("api/huoQuWoDeZiYuanXueXiDanHtmlXiangQing").setDisableCache(true);
        mCacheRequest.setTimeout(Constants.TIMEOUT);
        RequestData mRequestData = mCacheRequest.getRequestData();
        mRequestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "huoQuWoDeZiYuanXueXiDanHtmlXiangQing");
        // The id passed as woDeZiYuanId is sent under the key shiChangZiYuanId.
        mRequestData.addQueryData("shiChangZiYuanId", woDeZiYuanId);
        if(MyApplication.getInstance().getCurrentUser()!=null){
            mRequestData.addQueryData("yongHuId", MyApplication.getInstance().getCurrentUser().getYongHuId());
            mCacheRequest.send();
        }
    }

    public void yanZhengToken(String woDeZiYuanId, Integer ziYuanLeiXing, String token, MCacheRequest<BaseEntity> mCacheRequest) {
        mCacheRequest.setCacheTime(3).setCacheKey("api/yanZhengToken").setDisableCache(true);
        mCacheRequest.setTimeout(Constants.TIMEOUT);
        RequestData mRequestData = mCacheRequest.getRequestData();
        mRequestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "yanZhengToken");
        mRequestData.addQueryData("woDeZiYuanId", woDeZiYuanId);
        // The user id, resource type and token are added only inside the guard, so without a
        // current user none of them is sent.
        if(MyApplication.getInstance().getCurrentUser()!=null){
            mRequestData.addQueryData("yongHuId", MyApplication.getInstance().getCurrentUser().getYongHuId());
            mRequestData.addQueryData("ziYuanLeiXing", ziYuanLeiXing);
            mRequestData.addQueryData("token", token);
            mCacheRequest.send();
        }
    }

    /**
     * Sends no parameters; the reply is typed as a BaseEntity wrapping TokenInfo.
     */
    public void huoQuToken(MCacheRequest<BaseEntity<TokenInfo>> mCacheRequest) {
        mCacheRequest.setCacheTime(3).setCacheKey("api/huoQuToken").setDisableCache(true);
        mCacheRequest.setTimeout(Constants.TIMEOUT);
        RequestData mRequestData = mCacheRequest.getRequestData();
        mRequestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "huoQuToken");
        mCacheRequest.send();
    }

    /**
     * The sender is always the current user; jieShouZheIds and woDeZiYuanIds go out as single
     * strings exactly as the caller built them.
     */
    public void faSongWoDeZiYuan(String token, String jieShouZheIds, String woDeZiYuanIds, MCacheRequest<BaseEntity> mCacheRequest) {
        mCacheRequest.setCacheTime(3).setCacheKey("api/faSongWoDeZiYuan").setDisableCache(true);
        mCacheRequest.setTimeout(Constants.TIMEOUT);
        RequestData mRequestData = mCacheRequest.getRequestData();
        mRequestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "faSongWoDeZiYuan");
        if(MyApplication.getInstance().getCurrentUser()!=null){
            mRequestData.addQueryData("faSongZheId", MyApplication.getInstance().getCurrentUser().getYongHuId());
            mRequestData.addQueryData("jieShouZheIds", jieShouZheIds);
            mRequestData.addQueryData("woDeZiYuanIds", woDeZiYuanIds);
            mRequestData.addQueryData("token", token);
            mCacheRequest.send();
        }
    }


    /**
     * Both the user id and the resource id are added only when a current user exists.
     */
    public void fenXiangShiChangZiYuan(String shiChangZiYuanId, MCacheRequest<BaseEntity> mCacheRequest) {
        mCacheRequest.setCacheTime(3).setCacheKey("api/fenXiangShiChangZiYuan").setDisableCache(true);
        mCacheRequest.setTimeout(Constants.TIMEOUT);
        RequestData mRequestData = mCacheRequest.getRequestData();
        mRequestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "fenXiangShiChangZiYuan");
        if(MyApplication.getInstance().getCurrentUser()!=null){
            mRequestData.addQueryData("yongHuId", MyApplication.getInstance().getCurrentUser().getYongHuId());
            mRequestData.addQueryData("shiChangZiYuanId", shiChangZiYuanId);
            mCacheRequest.send();
        }
    }

    /**
     * The userId argument is sent as laoShiId to the laoShiWo endpoint, and no current-user check
     * is made.
     */
    public void getMyInfo(String userId, MCacheRequest<BaseEntity> mCacheRequest) {
        mCacheRequest.setCacheTime(3).setCacheKey("api/getMyInfo").setDisableCache(true);
        mCacheRequest.setTimeout(Constants.TIMEOUT);
        RequestData mRequestData=mCacheRequest.getRequestData();
        mRequestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "laoShiWo");
        mRequestData.addQueryData("laoShiId", userId);
        mCacheRequest.send();
    }

    /** 我是家长
     */
    public void jiaZhangWo(String jiaZhangId, MCacheRequest<BaseEntity<JiaZhangInfo>> mCacheRequest) {
        // Takes the parent's id as given and sends it with no current-user check; the reply is
        // typed as a BaseEntity wrapping JiaZhangInfo.
        mCacheRequest.setCacheTime(3).setCacheKey("api/jiaZhangWo").setDisableCache(true);
        mCacheRequest.setTimeout(Constants.TIMEOUT);
        RequestData mRequestData=mCacheRequest.getRequestData();
        mRequestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "jiaZhangWo");
        mRequestData.addQueryData("jiaZhangId", jiaZhangId);
        mCacheRequest.send();
    }

    /** 家长资料
     */
    public void jiaZhangZiLiao(String jiaZhangId, MCacheRequest<BaseEntity<JiaZhangInfo>> mCacheRequest) {
        // Same parameter and reply type as jiaZhangWo but aimed at the jiaZhangZiLiao endpoint.
        mCacheRequest.setCacheTime(3).setCacheKey("api/jiaZhangZiLiao").setDisableCache(true);
        mCacheRequest.setTimeout(Constants.TIMEOUT);
        RequestData mRequestData=mCacheRequest.getRequestData();
        mRequestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "jiaZhangZiLiao");
        mRequestData.addQueryData("jiaZhangId", jiaZhangId);
        mCacheRequest.send();
    }

    /** 保存家长资料
     */
    public void baoCunJiaZhangZiLiao(Map<String, Object> params, MCacheRequest<BaseEntity> mCacheRequest) {
        // Every entry of params is handed to the parent's parserMap to fill the request, so the
        // caller's map decides which fields are saved.
        mCacheRequest.setCacheTime(3).setCacheKey("api/baoCunJiaZhangZiLiao").setDisableCache(true);
        mCacheRequest.setTimeout(Constants.TIMEOUT);
        RequestData mRequestData=mCacheRequest.getRequestData();
        mRequestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "baoCunJiaZhangZiLiao");
        parserMap(mRequestData, params);
        mCacheRequest.send();
    }

    /** 用户详情
     */
    public void huoQuYongHuXiangQing(String yongHuId, String beiYongHuId, MCacheRequest<BaseEntity<JiaZhangInfo>> mCacheRequest) {
        // Both ids come from the caller; nothing here reads the current user.
        mCacheRequest.setCacheTime(3).setCacheKey("api/huoQuYongHuXiangQing").setDisableCache(true);
        mCacheRequest.setTimeout(Constants.TIMEOUT);
        RequestData mRequestData=mCacheRequest.getRequestData();
        mRequestData.addQueryData("yongHuId", yongHuId);
        mRequestData.addQueryData("beiYongHuId", beiYongHuId);
        mRequestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "huoQuYongHuXiangQing");
        mCacheRequest.send();
    }

    /** 退出登录
     */
    public void tuiChuDengLu(String yongHuId, MCacheRequest<BaseInfo> mCacheRequest) {
        // No setTimeout call is made here, unlike the other methods, so this request keeps
        // whatever timeout the MCacheRequest already had.
        mCacheRequest.setCacheTime(3).setCacheKey("api/tuiChuDengLu").setDisableCache(true);
        RequestData mRequestData=mCacheRequest.getRequestData();
        mRequestData.addQueryData("yongHuId", yongHuId);
        mRequestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "tuiChuDengLu");
        mCacheRequest.send();
    }

    /**
     * The yongHuId argument is sent under the key woDeZiYuanId.
     */
    public void woDeZiYuanYiDuJiLu(String yongHuId, MCacheRequest<WoDeZiYuanYiDuJiLuResult> mCacheRequest) {
        mCacheRequest.setCacheTime(3).setCacheKey("api/woDeZiYuanYiDuJiLu").setDisableCache(true);
        RequestData mRequestData=mCacheRequest.getRequestData();
        mRequestData.addQueryData("woDeZiYuanId", yongHuId);
        // Page 1 with a size of 1000 fetches the records in one call; any beyond 1000 are not
        // requested.
        mRequestData.addQueryData("dangQianYeMa", 1);
        mRequestData.addQueryData("meiYeShuLiang", 1000);
        mRequestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "woDeZiYuanYiDuJiLu");
        mCacheRequest.setTimeout(Constants.TIMEOUT);
        mCacheRequest.send();
    }
    /**
     * Mirrors woDeZiYuanYiDuJiLu against the woDeZiYuanWeiDuJiLu endpoint, with the same single
     * page of up to 1000 records.
     */
    public void woDeZiYuanWeiDuJiLu(String yongHuId, MCacheRequest<WoDeZiYuanYiDuJiLuResult> mCacheRequest) {
        mCacheRequest.setCacheTime(3).setCacheKey("api/woDeZiYuanWeiDuJiLu").setDisableCache(true);
        RequestData mRequestData=mCacheRequest.getRequestData();
        mRequestData.addQueryData("woDeZiYuanId", yongHuId);
        mRequestData.addQueryData("dangQianYeMa", 1);
        mRequestData.addQueryData("meiYeShuLiang", 1000);
        mRequestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "woDeZiYuanWeiDuJiLu");
        mCacheRequest.setTimeout(Constants.TIMEOUT);
        mCacheRequest.send();
    }

    /**
     * The reply is typed as ResourceDetailfoJiaoAnResult, and no current-user check is made.
     */
    public void huoQuWoDeShiJuanZiYuanXiangQing(String woDeZiYuanId, MCacheRequest<ResourceDetailfoJiaoAnResult> mCacheRequest) {
        mCacheRequest.setCacheTime(3).setCacheKey("api/huoQuWoDeShiJuanZiYuanXiangQing").setDisableCache(true);
        RequestData mRequestData=mCacheRequest.getRequestData();
        mRequestData.addQueryData("woDeZiYuanId", woDeZiYuanId);
        mRequestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "huoQuWoDeShiJuanZiYuanXiangQing");
        mCacheRequest.setTimeout(Constants.TIMEOUT);
        mCacheRequest.send();
    }

    /**
     * Empty override, so calling this overload sends nothing.
     */
    @Override
    protected void doQueryData(MCacheRequest<BaseEntity> request) {

    }

    /**
     * Empty override; only the overload that also takes a request builds a query.
     */
    @Override
    protected void doQueryData(Map<String, ?> params) {

    }

    @Override
    protected void doQueryData(Map<String, ?> params, MCacheRequest<BaseEntity> mCacheRequest) {
        // The caller's params are copied in by parserMap first, then the page fields are added, so
        // both page keys are always set here.
        mCacheRequest.setCacheTime(3).setCacheKey("api/getParise").setDisableCache(true);
        mCacheRequest.setTimeout(Constants.TIMEOUT);
        RequestData mRequestData = mCacheRequest.getRequestData();
        mRequestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "huoQuShiChangZiYuanZanLieBiao");
        parserMap(mRequestData, params);
        // page index derived from the list's start offset, 10 items per page
        mRequestData.addQueryData("dangQianYeMa", mListPageInfo.getStart() / 10);
        // The divisor above and this page size are both 10 and do not read the numPerPage given to
        // the constructor, so changing one alone shifts the page index.
        mRequestData.addQueryData("meiYeShuLiang", 10);
        mCacheRequest.send();
    }

    /**
     * Empty override, so calling this overload sends nothing.
     */
    @Override
    protected void doQueryData() {

    }
}

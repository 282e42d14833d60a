/*
 * Builds and sends gateway requests for a set of endpoints, each named by appending a fixed
 * segment to UrlConfig.MARKET_GATEWAY. Most methods take a caller-owned MCacheRequest, set its
 * timeout and a per-endpoint cache key, fill its RequestData with query or post parameters and
 * call send(). The reply therefore reaches whatever handler the caller attached to that request.
 * Methods that act for the signed-in user read the id from
 * MyApplication.getInstance().getCurrentUser() and send nothing when there is no current user. The
 * paging state inherited from AbsPagedListDataModel is created in the constructor, but every
 * doQueryData hook is empty.
 */
package com.lanvovex.marketresource.tv.parent.model;

import com.lanvovex.marketresource.tv.parent.base.Constants;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.base.UrlConfig;
import com.lanvovex.marketresource.tv.parent.entity.BaseEntity;
import com.lanvovex.marketresource.tv.parent.entity.BaseInfo;
import com.lanvovex.marketresource.tv.parent.entity.DianShiHuoQuDengLuXinXi;
import com.lanvovex.marketresource.tv.parent.entity.DianShiLunXunShouJiDengLuEntity;
import com.lanvovex.marketresource.tv.parent.entity.DianShiLunXunShouJiSaoMaEntity;
import com.lanvovex.marketresource.tv.parent.request.MCacheRequest;

import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestJsonHandler;
import in.srain.cube.request.SimpleRequest;
import in.srain.cube.views.list.ListPageInfo;

import java.io.Serializable;
import java.util.Map;

public class EasemobModel extends AbsPagedListDataModel<BaseInfo> implements Serializable{
    /**
     * numPerPage sizes the ListPageInfo. Assigning mListPageInfo here is what lets the inherited
     * queryFirstPage and queryNextPage pass their null check instead of throwing
     * IllegalArgumentException.
     */
    public EasemobModel(int numPerPage) {
        super();
        mListPageInfo = new ListPageInfo<>(numPerPage);
    }

    /**
     * 获取好友列表
     * @param mCacheRequest
     */
    public void huoQuHaoYouLieBiao(MCacheRequest<BaseInfo> mCacheRequest) {
        // Each endpoint gets its own cache key, formed as api/ plus the same segment used in the
        // URL. The 3L cache time is set in the same chain that also passes setDisableCache(true).
        mCacheRequest.setCacheTime(3L).setCacheKey("api/huoQuHaoYouLieBiao").setDisableCache(true);
        mCacheRequest.setTimeout(Constants.TIMEOUT);
        // The URL and parameters below are written into the RequestData obtained from the caller's
        // request, and that request is the one send() issues.
        RequestData requestData=mCacheRequest.getRequestData();
        requestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "huoQuHaoYouLieBiao");
        // With no current user there is no yongHuId to add, so send() is skipped and the method
        // returns without issuing a request; the caller's MCacheRequest is left configured but
        // unsent.
        if (MyApplication.getInstance().getCurrentUser()!=null)
        {
            requestData.addQueryData("yongHuId", MyApplication.getInstance().getCurrentUser().getYongHuId());
            mCacheRequest.send();
        }
    }

    /**
     * 发送或接收或拒绝好友添加请求
     * @param beiYongHuId
     * @param jsonHandler
     */
    public void jieShouWeiHaoYou(String beiYongHuId,RequestJsonHandler jsonHandler)
    {
        // Unlike the MCacheRequest overload, this one wraps the caller's RequestJsonHandler in a
        // new SimpleRequest<JsonData>. As a result, no timeout or cache key is set for it.
        SimpleRequest<JsonData> mCacheRequest = new SimpleRequest<JsonData>(jsonHandler);
        RequestData requestData=mCacheRequest.getRequestData();
        requestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "jieShouWeiHaoYou");
        if (MyApplication.getInstance().getCurrentUser()!=null)
        {
            requestData.addQueryData("yongHuId",MyApplication.getInstance().getCurrentUser().getYongHuId());
            // beiYongHuId travels next to the current user's id, and both are added only inside
            // the signed-in branch.
            requestData.addQueryData("beiYongHuId",beiYongHuId);
            mCacheRequest.send();
        }
    }


    /**
     * 发送或接收或拒绝好友添加请求
     * @param beiYongHuId
     */
    public void jieShouWeiHaoYou(String beiYongHuId,MCacheRequest<BaseInfo> mCacheRequest)
    {
        // Same endpoint and parameters as the RequestJsonHandler overload, but routed through the
        // caller's MCacheRequest<BaseInfo> with Constants.TIMEOUT and a cache key.
        mCacheRequest.setCacheTime(3L).setCacheKey("api/jieShouWeiHaoYou").setDisableCache(true);
        mCacheRequest.setTimeout(Constants.TIMEOUT);
        RequestData requestData=mCacheRequest.getRequestData();
        requestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "jieShouWeiHaoYou");
        if (MyApplication.getInstance().getCurrentUser()!=null)
        {
            requestData.addQueryData("yongHuId",MyApplication.getInstance().getCurrentUser().getYongHuId());
            requestData.addQueryData("beiYongHuId",beiYongHuId);
            mCacheRequest.send();
        }
    }

    /**
     * 删除好友
     * @param beiYongHuId
     * @param mCacheRequest
     */
    public void shanChuHaoYou(String beiYongHuId,MCacheRequest<BaseInfo> mCacheRequest)
    {
        // Same shape as jieShouWeiHaoYou: yongHuId from the session plus beiYongHuId from the
        // argument, sent only when a user is signed in.
        mCacheRequest.setCacheTime(3L).setCacheKey("api/shanChuHaoYou").setDisableCache(true);
        mCacheRequest.setTimeout(Constants.TIMEOUT);
        RequestData requestData=mCacheRequest.getRequestData();
        requestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "shanChuHaoYou");
        if (MyApplication.getInstance().getCurrentUser()!=null)
        {
            requestData.addQueryData("yongHuId",MyApplication.getInstance().getCurrentUser().getYongHuId());
            requestData.addQueryData("beiYongHuId",beiYongHuId);
            mCacheRequest.send();
        }
    }

    /**
     * 获取群列表
     * @param mCacheRequest1
     */
    public void huoQuQunLieBiao(MCacheRequest<BaseInfo> mCacheRequest1)
    {
        // This request carries only the session's yongHuId as a parameter.
        mCacheRequest1.setCacheTime(3L).setCacheKey("api/huoQuQunLieBiao").setDisableCache(true);
        mCacheRequest1.setTimeout(Constants.TIMEOUT);
        RequestData requestData=mCacheRequest1.getRequestData();
        requestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "huoQuQunLieBiao");
        if (MyApplication.getInstance().getCurrentUser()!=null)
        {
            requestData.addQueryData("yongHuId", MyApplication.getInstance().getCurrentUser().getYongHuId());
            mCacheRequest1.send();
        }
    }

    /**
     * 创建群
     * @param qunMingCheng
     * @param qunJianJie
     * @param chengYuanIds
     * @param qunTouXiang
     * @param mCacheRequest1
     */
    public void chuangJianQun(String qunMingCheng, String qunJianJie,
                              String[] chengYuanIds, String qunTouXiang,
                              MCacheRequest<BaseInfo> mCacheRequest1)
    {
        mCacheRequest1.setCacheTime(3L).setCacheKey("api/chuangJianQun").setDisableCache(true);
        mCacheRequest1.setTimeout(Constants.TIMEOUT);
        RequestData requestData=mCacheRequest1.getRequestData();
        // usePost(true) makes this a POST, so the fields below use addPostData instead of the
        // addQueryData used by the GET endpoints.
        requestData.usePost(true);
        requestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "chuangJianQun");
        if (MyApplication.getInstance().getCurrentUser()!=null)
        {
            requestData.addPostData("yongHuId", MyApplication.getInstance().getCurrentUser().getYongHuId());
            requestData.addPostData("qunMingCheng", qunMingCheng);
            requestData.addPostData("qunJianJie", qunJianJie);
            // Member ids are joined with commas: each id is appended with a trailing comma, and
            // the last comma is then cut off. For example, {"7","9"} gives "7,9," and then "7,9".
            // An empty array leaves "" because the length check skips the substring, and
            // chengYuanIds must be non-null or .length throws NullPointerException.
            String chengyuan="";
            for(int i=0;i<chengYuanIds.length;i++)
            {
                chengyuan+=chengYuanIds[i]+",";
            }
            chengyuan+="";
            // drop the trailing comma
            if (chengyuan.length() > 0)
                chengyuan = chengyuan.substring(0, chengyuan.length() - 1);
            // The joined ids go out as one chengYuanIds field holding a comma-separated value, not
            // as repeated keys.
            requestData.addPostData("chengYuanIds",chengyuan);
            mCacheRequest1.send();
        }

    }

    /**
     * 创建群
     * @param qunMingCheng
     * @param qunJianJie
     * @param chengYuanIds
     * @param qunTouXiang
     * @param mCacheRequest1
     */
    public void chuangJianQun(String qunMingCheng, String qunJianJie,
                              String[] chengYuanIds, String qunTouXiang,
                              RequestJsonHandler mCacheRequest1)
    {
        // Mirrors the MCacheRequest overload's POST fields and comma joining. It wraps the
        // caller's RequestJsonHandler in a fresh SimpleRequest instead, so no timeout or cache
        // settings are applied.
        SimpleRequest<JsonData> mCacheRequest=new SimpleRequest<JsonData>(mCacheRequest1);
        RequestData requestData=mCacheRequest.getRequestData();
        requestData.usePost(true);
        requestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "chuangJianQun");
        if (MyApplication.getInstance().getCurrentUser()!=null)
        {
            requestData.addPostData("yongHuId", MyApplication.getInstance().getCurrentUser().getYongHuId());
            requestData.addPostData("qunMingCheng", qunMingCheng);
            requestData.addPostData("qunJianJie", qunJianJie);
            String chengyuan="";
            // Same joining as the other overload: "3","4","5" become "3,4,5," and then "3,4,5".
            for(int i=0;i<chengYuanIds.length;i++)
            {
                chengyuan+=chengYuanIds[i]+",";
            }
            chengyuan+="";
            // drop the trailing comma
            if (chengyuan.length() > 0)
                chengyuan = chengyuan.substring(0, chengyuan.length() - 1);
            requestData.addPostData("chengYuanIds",chengyuan);
            mCacheRequest.send();
        }

    }

    /**
     * 根据环信账号或获取用户信息
     * @param yongHuIds
     * @param mCacheRequest1
     */
    public void huoQuYiZuYongHuXinXi(String yongHuIds,MCacheRequest<BaseInfo> mCacheRequest1)
    {
        // yongHuIds is passed through unchanged as one string, so any joining of several ids must
        // already be done by the caller; nothing here splits or joins it.
        mCacheRequest1.setCacheTime(3L).setCacheKey("api/huoQuYiZuYongHuXinXi").setDisableCache(true);
        mCacheRequest1.setTimeout(Constants.TIMEOUT);
        RequestData requestData=mCacheRequest1.getRequestData();
        requestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "huoQuYiZuYongHuXinXi");
        if (MyApplication.getInstance().getCurrentUser()!=null)
        {
            requestData.addQueryData("yongHuId", MyApplication.getInstance().getCurrentUser().getYongHuId());
            requestData.addQueryData("yongHuIds", yongHuIds);
            mCacheRequest1.send();
        }
    }

    /**
     *根据群环信账号或获取群信息
     * @param qunIds
     * @param mCacheRequest1
     */
    public void huoQuYiZuQunXinXi(String qunIds,MCacheRequest<BaseInfo> mCacheRequest1)
    {
        // Same pattern as huoQuYiZuYongHuXinXi: the qunIds string is sent as given, next to the
        // session's yongHuId, and only when a user is signed in.
        mCacheRequest1.setCacheTime(3L).setCacheKey("api/huoQuYiZuQunXinXi").setDisableCache(true);
        mCacheRequest1.setTimeout(Constants.TIMEOUT);
        RequestData requestData=mCacheRequest1.getRequestData();
        requestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "huoQuYiZuQunXinXi");
        if (MyApplication.getInstance().getCurrentUser()!=null)
        {
            requestData.addQueryData("yongHuId", MyApplication.getInstance().getCurrentUser().getYongHuId());
            requestData.addQueryData("qunIds",qunIds);
            mCacheRequest1.send();
        }
    }

    /**
     * 获取群成员列表
     * @param qunId
     * @param mCacheRequest1
     */
    public void huoQuQunChengYuanLieBiao(String qunId,MCacheRequest<BaseInfo> mCacheRequest1)
    {
        // Adds qunId beside the session's yongHuId; no request goes out without a current user.
        mCacheRequest1.setCacheTime(3L).setCacheKey("api/huoQuQunChengYuanLieBiao").setDisableCache(true);
        mCacheRequest1.setTimeout(Constants.TIMEOUT);
        RequestData requestData=mCacheRequest1.getRequestData();
        requestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "huoQuQunChengYuanLieBiao");
        if (MyApplication.getInstance().getCurrentUser()!=null)
        {
            requestData.addQueryData("yongHuId", MyApplication.getInstance().getCurrentUser().getYongHuId());
            requestData.addQueryData("qunId",qunId);
            mCacheRequest1.send();
        }
    }

    /**
     * 修改群名字群简介
     * @param qunId
     * @param qunMingCheng
     * @param qunJianJie
     * @param mCacheRequest
     */
    public void xiuGaiQunXinXi(String qunId,String qunMingCheng,String qunJianJie,MCacheRequest<BaseInfo> mCacheRequest)
    {
        // This method has no signed-in check and adds no yongHuId. It sends qunId, qunMingCheng
        // and qunJianJie whatever the session state.
        mCacheRequest.setCacheTime(3L).setCacheKey("api/xiuGaiQunXinXi").setDisableCache(true);
        mCacheRequest.setTimeout(Constants.TIMEOUT);
        RequestData requestData=mCacheRequest.getRequestData();
        requestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "xiuGaiQunXinXi");
        requestData.addQueryData("qunJianJie",qunJianJie);
        requestData.addQueryData("qunMingCheng",qunMingCheng);
        requestData.addQueryData("qunId",qunId);
        mCacheRequest.send();
    }

    /**
     * 群添加多个成员
     * @param qunId
     * @param yongHuIds
     * @param mCacheRequest
     */
    public void qunTianJiaDuoGeChengYuan(String qunId,String yongHuIds,MCacheRequest<BaseInfo> mCacheRequest)
    {
        // Also unguarded: qunId and a caller-built yongHuIds string are sent even when no user is
        // signed in.
        mCacheRequest.setCacheTime(3L).setCacheKey("api/qunTianJiaDuoGeChengYuan").setDisableCache(true);
        mCacheRequest.setTimeout(Constants.TIMEOUT);
        RequestData requestData=mCacheRequest.getRequestData();
        requestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "qunTianJiaDuoGeChengYuan");
        requestData.addQueryData("yongHuIds",yongHuIds);
        requestData.addQueryData("qunId",qunId);
        mCacheRequest.send();
    }

    /**
     * 解散群
     * @param qunId
     * @param mCacheRequest1
     */
    public void jieSanQun(String qunId,MCacheRequest<BaseInfo> mCacheRequest1)
    {
        // Guarded like the other session-based calls, so qunId is sent only together with the
        // current user's yongHuId.
        mCacheRequest1.setCacheTime(3L).setCacheKey("api/jieSanQun").setDisableCache(true);
        mCacheRequest1.setTimeout(Constants.TIMEOUT);
        RequestData requestData=mCacheRequest1.getRequestData();
        requestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "jieSanQun");
        if (MyApplication.getInstance().getCurrentUser()!=null)
        {
            requestData.addQueryData("yongHuId", MyApplication.getInstance().getCurrentUser().getYongHuId());
            requestData.addQueryData("qunId",qunId);
            mCacheRequest1.send();
        }
    }

    /**
     * 退出群
     * @param yongHuId
     * @param qunId
     * @param mCacheRequest
     */
    public void tuiChuQun(String yongHuId,String qunId,MCacheRequest<BaseInfo> mCacheRequest)
    {
        // The user id comes from the yongHuId argument rather than from the session. The request
        // is therefore sent for whatever id is passed, with no signed-in check.
        mCacheRequest.setCacheTime(3L).setCacheKey("api/tuiChuQun").setDisableCache(true);
        mCacheRequest.setTimeout(Constants.TIMEOUT);
        RequestData requestData=mCacheRequest.getRequestData();
        requestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "tuiChuQun");
        requestData.addQueryData("yongHuId",yongHuId);
        requestData.addQueryData("qunId",qunId);
        mCacheRequest.send();
    }

    /**
     * 搜索群
     * @param qunId
     * @param mCacheRequest
     */
    public void souShuoQun(String qunId,MCacheRequest<BaseInfo> mCacheRequest)
    {
        // Sends qunId with the current user's yongHuId and skips send() when no user is signed in.
        mCacheRequest.setCacheTime(3L).setCacheKey("api/souShuoQun").setDisableCache(true);
        mCacheRequest.setTimeout(Constants.TIMEOUT);
        RequestData requestData=mCacheRequest.getRequestData();
        requestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "souShuoQun");
        if (MyApplication.getInstance().getCurrentUser()!=null)
        {
            requestData.addQueryData("yongHuId", MyApplication.getInstance().getCurrentUser().getYongHuId());
            requestData.addQueryData("qunId",qunId);
            mCacheRequest.send();
        }
    }

    /**
     * 电视生成二维码信息
     * @param dianShiId
     * @param dianShiLeiXing
     * @param dianShiShiJian
     * @param mCacheRequest
     */
    public void dianShiShengChengErWeiMa(String dianShiId,int dianShiLeiXing,Long dianShiShiJian,
                                         MCacheRequest<BaseInfo> mCacheRequest)
    {
        // The dianShi methods from here on take every id from their arguments and never read the
        // current user, so they send even before any login. dianShiLeiXing (int) and
        // dianShiShiJian (Long) are added as query values exactly as passed.
        mCacheRequest.setCacheTime(3L).setCacheKey("api/dianShiShengChengErWeiMa").setDisableCache(true);
        mCacheRequest.setTimeout(Constants.TIMEOUT);
        RequestData requestData=mCacheRequest.getRequestData();
        requestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "dianShiShengChengErWeiMa");
        requestData.addQueryData("dianShiId",dianShiId);
        requestData.addQueryData("dianShiLeiXing",dianShiLeiXing);
        requestData.addQueryData("dianShiShiJian",dianShiShiJian);
        mCacheRequest.send();
    }

    /**
     * 电视轮询手机扫码信息
     * @param dianShiId
     * @param mCacheRequest
     */
    public void dianShiLunXunShouJiSaoMa(String dianShiId,MCacheRequest<DianShiLunXunShouJiSaoMaEntity> mCacheRequest)
    {
        // The caller's request is typed to DianShiLunXunShouJiSaoMaEntity rather than BaseInfo,
        // and dianShiId is its only parameter. Each call reuses the same cache key with the cache
        // disabled flag set.
        mCacheRequest.setCacheTime(3L).setCacheKey("api/dianShiLunXunShouJiSaoMa").setDisableCache(true);
        mCacheRequest.setTimeout(Constants.TIMEOUT);
        RequestData requestData=mCacheRequest.getRequestData();
        requestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "dianShiLunXunShouJiSaoMa");
        requestData.addQueryData("dianShiId",dianShiId);
        mCacheRequest.send();
    }

    /**
     * 电视轮询手机登录信息
     * @param dianShiId
     * @param shouJiId
     * @param mCacheRequest
     */
    public void dianShiLunXunShouJiDengLu(String dianShiId,String shouJiId,
                                          MCacheRequest<DianShiLunXunShouJiDengLuEntity> mCacheRequest)
    {
        // Sends dianShiId and shouJiId. The request is typed to DianShiLunXunShouJiDengLuEntity,
        // and its cache key matches the endpoint segment, as in every MCacheRequest method of this
        // class.
        mCacheRequest.setCacheTime(3L).setCacheKey("api/dianShiLunXunShouJiDengLu").setDisableCache(true);
        mCacheRequest.setTimeout(Constants.TIMEOUT);
        RequestData requestData=mCacheRequest.getRequestData();
        requestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "dianShiLunXunShouJiDengLu");
        requestData.addQueryData("dianShiId",dianShiId);
        requestData.addQueryData("shouJiId",shouJiId);
        mCacheRequest.send();
    }

    /**
     * 电视获取登录信息
     * @param dianShiId
     * @param shouJiId
     * @param mCacheRequest
     */
    public void dianShiHuoQuDengLuXinXi(String dianShiId,String shouJiId,
                                          MCacheRequest<DianShiHuoQuDengLuXinXi> mCacheRequest)
    {
        // Takes the same two ids as dianShiLunXunShouJiDengLu, but hits a different endpoint
        // segment and uses a request typed to DianShiHuoQuDengLuXinXi.
        mCacheRequest.setCacheTime(3L).setCacheKey("api/dianShiHuoQuDengLuXinXi").setDisableCache(true);
        mCacheRequest.setTimeout(Constants.TIMEOUT);
        RequestData requestData=mCacheRequest.getRequestData();
        requestData.setRequestUrl(UrlConfig.MARKET_GATEWAY + "dianShiHuoQuDengLuXinXi");
        requestData.addQueryData("dianShiId",dianShiId);
        requestData.addQueryData("shouJiId",shouJiId);
        mCacheRequest.send();
    }

    /**
     * All four doQueryData overrides are empty. Calling the inherited queryFirstPage or
     * queryNextPage on this model therefore reaches an empty body and sends nothing; in this
     * class, requests go out only through the named endpoint methods above.
     */
    @Override
    protected void doQueryData() {

    }

    @Override
    protected void doQueryData(Map<String, ?> param) {

    }

    /**
     * The MCacheRequest<BaseEntity> hooks are equally empty. AbsPagedListDataModel's
     * request-taking paging calls would pass the page-info null check and the lock test, yet issue
     * no request.
     */
    @Override
    protected void doQueryData(MCacheRequest<BaseEntity> mCacheRequest) {

    }

    @Override
    protected void doQueryData(Map<String, ?> param, MCacheRequest<BaseEntity> mCacheRequest) {

    }
}

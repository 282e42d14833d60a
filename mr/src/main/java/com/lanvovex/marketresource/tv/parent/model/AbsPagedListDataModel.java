/*
 * Adds query-driven paging on top of the cube PagedListDataModel. queryFirstPage rewinds
 * mListPageInfo to the head and queryNextPage advances it. Either path calls the subclass's
 * doQueryData only if the page info's lock can be entered. Each of these comes in two parallel
 * forms: one takes only a parameter map, and one also takes an MCacheRequest<BaseEntity>.
 */
package com.lanvovex.marketresource.tv.parent.model;

import com.lanvovex.marketresource.tv.parent.entity.BaseEntity;
import com.lanvovex.marketresource.tv.parent.request.MCacheRequest;

import in.srain.cube.request.RequestData;
import in.srain.cube.views.list.PagedListDataModel;

import java.util.Map;

public abstract class AbsPagedListDataModel<T> extends PagedListDataModel<T>  {
   /**
    * Copies every map entry into requestData as query data and returns the same object so calls
    * can be chained; an empty map adds nothing.
    */
   protected RequestData parserMap(RequestData requestData,Map<String, ?> param){
       for (Map.Entry<String, ?> e:param.entrySet()){
           requestData.addQueryData(e.getKey(),e.getValue());
       }
       return requestData;
    }
    protected void queryFirstPage(Map<String, ?> param) {
        // Subclasses must assign mListPageInfo before paging, or this throws
        // IllegalArgumentException.
        checkPageInfo();
        mListPageInfo.goToHead();
        doQueryDataInner(param);
    }
    protected abstract void doQueryData(Map<String, ?> param);
    protected void queryNextPage(Map<String, ?> param) {
        checkPageInfo();
        // When nextPage() returns false, no query is made and the call returns without any signal.
        if (mListPageInfo.nextPage()) {
            doQueryDataInner(param);
        }
    }
    private void checkPageInfo() {
        if (mListPageInfo == null) {
            throw new IllegalArgumentException(" mListPageInfo has not been initialized.");
        }
    }
    private void doQueryDataInner(Map<String, ?> param) {
        // A query that cannot enter the lock is dropped rather than queued, so overlapping page
        // loads do not both reach doQueryData.
        if (mListPageInfo.tryEnterLock()) {
            doQueryData(param);
        }
    }
    protected void queryFirstPage(Map<String, ?> param,MCacheRequest<BaseEntity> mCacheRequest) {
        checkPageInfo();
        mListPageInfo.goToHead();
        doQueryDataInner(param,mCacheRequest);
    }
    protected abstract void doQueryData(MCacheRequest<BaseEntity> mCacheRequest);
    protected abstract void doQueryData(Map<String, ?> param,MCacheRequest<BaseEntity> mCacheRequest);
    protected void queryNextPage(Map<String, ?> param,MCacheRequest<BaseEntity> mCacheRequest) {
        checkPageInfo();
        if (mListPageInfo.nextPage()) {
            doQueryDataInner(param,mCacheRequest);
        }
    }
    private void doQueryDataInner(Map<String, ?> param,MCacheRequest<BaseEntity> mCacheRequest) {
        if (mListPageInfo.tryEnterLock()) {
            doQueryData(param,mCacheRequest);
        }
    }
}

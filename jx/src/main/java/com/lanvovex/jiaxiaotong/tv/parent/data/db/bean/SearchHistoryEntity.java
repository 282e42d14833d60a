package com.lanvovex.jiaxiaotong.tv.parent.data.db.bean;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyResourceResult.MyResourceEntity;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.ResourceResult.ResourceEntity;

/**
 * A resource the user opened from a search: the resource as the list showed it, its id (sourceid),
 * whose entry it is and which search (SearchType value) it came from.
 */
public class SearchHistoryEntity extends ResourceEntity {
    private String sourceid;
    private String userId;
    private int searchType;

    public SearchHistoryEntity() {
    }

    public SearchHistoryEntity(String sourceid, String title) {
        this.sourceid = sourceid;
        setZiYuanBiaoTi(title);
    }

    /** Takes the fields a list shows from a market or own resource. */
    public void copy(Object resource) {
        if (resource instanceof ResourceEntity) {
            ResourceEntity entity = (ResourceEntity) resource;
            setShiChangZiYuanId(entity.getShiChangZiYuanId());
            setZiYuanBiaoTi(entity.getZiYuanBiaoTi());
            setZiYuanTuPian(entity.getZiYuanTuPian());
            setZiYuanLeiXing(entity.getZiYuanLeiXing());
            setXiaZaiShu(entity.getXiaZaiShu());
            setJiaGe(entity.getJiaGe());
        } else if (resource instanceof MyResourceEntity) {
            MyResourceEntity entity = (MyResourceEntity) resource;
            setZiYuanBiaoTi(entity.getZiYuanBiaoTi());
            setZiYuanTuPian(entity.getZiYuanTuPianUrl());
            setZiYuanLeiXing(entity.getZiYuanLeiXing());
        }
    }

    /** The text the history shows: the title it was saved with. */
    public String getMiaoshu() {
        return getZiYuanBiaoTi();
    }

    public String getSourceid() {
        return sourceid;
    }

    public void setSourceid(String sourceid) {
        this.sourceid = sourceid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }
}

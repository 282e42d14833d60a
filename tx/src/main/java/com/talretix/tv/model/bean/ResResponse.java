package com.talretix.tv.model.bean;

/**
 * A paged resource reply: the page in list, the page's count and the total count.
 */
public class ResResponse<T> extends BaseResult {
    private T list;
    private long ziYuanCount;
    private long ziYuanZongShu;

    public T getList() {
        return list;
    }

    public void setList(T list) {
        this.list = list;
    }

    public long getZiYuanCount() {
        return ziYuanCount;
    }

    public void setZiYuanCount(long ziYuanCount) {
        this.ziYuanCount = ziYuanCount;
    }

    public long getZiYuanZongShu() {
        return ziYuanZongShu;
    }

    public void setZiYuanZongShu(long ziYuanZongShu) {
        this.ziYuanZongShu = ziYuanZongShu;
    }
}

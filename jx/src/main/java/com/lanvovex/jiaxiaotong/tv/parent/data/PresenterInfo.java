package com.lanvovex.jiaxiaotong.tv.parent.data;

/**
 * Paging state of a list request, handed back with each result: the page asked for, the page
 * size, the number of pages the server reports, and whether this result is the first page (the
 * list is replaced rather than extended).
 */
public class PresenterInfo {
    private int requestPageNum = 1;
    private int currentPage;
    private int pageSize = 15;
    private int totalPage;
    private boolean first = true;

    public int getRequestPageNum() {
        return requestPageNum;
    }

    public void setRequestPageNum(int requestPageNum) {
        this.requestPageNum = requestPageNum;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }
}

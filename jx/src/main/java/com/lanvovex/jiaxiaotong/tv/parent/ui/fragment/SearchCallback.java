package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/**
 * The host of SearchLeanbackFragment (SearchLeanbackActivity): the search's state, the page the
 * focused result is on, and whether the focus is in the results' first row.
 */
public interface SearchCallback {

    void onSearchLoading(boolean searching);

    void onSearch(String query, int status, int size);

    /** pageInfo is "page/pages", e.g. "2/5". */
    default void onPageInfoChanged(String pageInfo, int page, int pages) {
    }

    default void onEmptyStateChanged(boolean firstRow) {
    }
}

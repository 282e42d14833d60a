package com.lanvovex.jiaxiaotong.tv.parent.listener;

/**
 * Told by a list adapter how its data stands: a refresh or a next page is wanted or under way,
 * the list became empty or not, and whether more pages remain.
 */
public interface DataListener {

    void onRefreshChanged(boolean refreshing);

    void onLoadStateChanged(boolean loading);

    void onEmptyChanged(boolean empty);

    void onHasMoreChanged(boolean hasMore);
}

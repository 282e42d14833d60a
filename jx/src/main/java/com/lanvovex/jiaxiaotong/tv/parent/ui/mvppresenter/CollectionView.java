package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter;

/**
 * Told when a request of the CollectionPresenter fails.
 */
public interface CollectionView {

    void onLoadError(Throwable e);
}

package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.FoldDirectorysEntity;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.FoldDirectorysResult;

/**
 * The host of a folder's list of folders: opens the chosen folder, and hears the folder's counts
 * and loading.
 */
public interface FoldDirectoryListener {

    void onDirectoryClick(View view, int pos, FoldDirectorysEntity folder);

    void onLoadingChanged(boolean loading);

    void showCounts(FoldDirectorysResult result);
}

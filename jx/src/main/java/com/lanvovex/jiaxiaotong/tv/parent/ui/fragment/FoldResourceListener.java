package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.FoldResourcesEntity;

/**
 * The host of a folder's list of resources: opens the chosen resource.
 */
public interface FoldResourceListener {

    void onResourceClick(View view, int pos, FoldResourcesEntity resource);
}

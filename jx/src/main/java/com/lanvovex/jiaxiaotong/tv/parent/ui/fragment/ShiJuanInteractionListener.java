package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/**
 * The host of an exam paper's pages: hears the page turned to, and refreshes the content (stops its audio).
 */
public interface ShiJuanInteractionListener {

    void onPageSelected(int position);

    void refreshShiJuanContent();
}

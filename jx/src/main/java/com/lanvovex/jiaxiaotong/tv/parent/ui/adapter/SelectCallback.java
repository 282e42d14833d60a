package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

/**
 * Hears the item picked from a list of choices.
 */
public interface SelectCallback {

    int onSelected(Object object);
}

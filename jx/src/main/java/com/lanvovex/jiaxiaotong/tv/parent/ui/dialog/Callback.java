package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

/**
 * Hears what was chosen in a dialog.
 */
public interface Callback<T> {

    void onComplete(T result);
}

package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

/**
 * The host of the role dialog: told whether the user chose to switch or left things as they are.
 */
public interface UpdateCallback {

    void onUpdate();

    void onCancel();
}

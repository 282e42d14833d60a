package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/**
 * The host of LoginAccountFragment (LoginActivity).
 */
public interface OnAccountFragmentListener {
    /** Shows the login page of that index (0 QR code, 1 account). */
    void onSwitchLoginType(int item);
}

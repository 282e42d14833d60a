package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/**
 * The host of LoginQRCodeFragment (LoginActivity).
 */
public interface OnQRCodeFragmentListener {
    /** Shows the login page of that index (0 QR code, 1 account). */
    void onSwitchLoginType(int item);
}

package com.lanvovex.jiaxiaotong.tv.parent.base;

/**
 * Which of the personal page's amounts the user last looked at (stored by LoginUtil.saveUserType).
 */
public final class UserTypes {
    /** The wallet balance. */
    public static final int PAY_TYPE = 1;
    /** The coupons. */
    public static final int COUPON_TYPE = 2;

    private UserTypes() {
    }
}

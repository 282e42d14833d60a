/*
 * Carries an optional password-reset flag and activity class name; the no-argument constructor
 * leaves them false and null.
 */
package com.lanvovex.marketresource.tv.parent.event;

/**
 * Finish事件
 * 通知各个界面(Activity)退出
 */
public class FinishEvent {

    //是否通过重置密码登录
    public boolean mPasswordResetSucceed;
    //结束哪个Activity 父Activity类名(全称)
    public String mFinishActivityName;

    public FinishEvent(boolean passwordResetSucceed) {
        mPasswordResetSucceed = passwordResetSucceed;
    }

    public FinishEvent() {
    }

}

// Stand-in for the NetEase NIM SDK's StatusBarNotificationConfig: the fields the callers set.
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public Class<? extends android.app.Activity> notificationEntrance;
    public int notificationSmallIconId;
    public String notificationSound;
}

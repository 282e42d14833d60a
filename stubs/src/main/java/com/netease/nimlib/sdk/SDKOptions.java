// Stand-in for the NetEase NIM SDK's SDKOptions: the fields the callers set (the stand-in reads none).
package com.netease.nimlib.sdk;

public class SDKOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public String sdkStorageRootPath;
    public String databaseEncryptKey;
    public boolean preloadAttach;
    public int thumbnailSize;
    /** The user info provider; the callers set null. */
    public Object userInfoProvider;
    /** The notification text customisation; the callers set null. */
    public Object messageNotifierCustomization;
}

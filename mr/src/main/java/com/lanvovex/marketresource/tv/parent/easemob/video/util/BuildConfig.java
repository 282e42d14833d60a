package com.lanvovex.marketresource.tv.parent.easemob.video.util;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}

package com.lanvovex.jiaxiaotong.tv.parent.util;

/**
 * The application's configuration object (made once in TalretixApplication.onCreate); its settings
 * are added as callers read them.
 */
public class AppConfig {
}

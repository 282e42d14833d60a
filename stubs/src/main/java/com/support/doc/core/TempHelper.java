package com.support.doc.core;

/**
 * Stand-in for com.support.doc.core.TempHelper (not a public library). Its only caller,
 * BaiduDocActivity, constructs it and calls nothing on it, so it has no members.
 */
public class TempHelper {
}

package com.netease.im.session;

/**
 * Marks the screen that hosts a live session's modules (the NetEase live fragments implement it).
 */
public interface ModuleProxy {
}

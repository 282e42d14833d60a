package com.netease.yuv;

/**
 * The source of the frames a GLFrameRenderer draws: told when frames of a new size start.
 */
public interface ISimplePlayer {
    void onPlayStart();
}

package com.netease.entertainment.constant;

/**
 * How an audience member asks to join the mic: with video or with audio only.
 */
public enum MicApplyEnum {
    VIDEO_MODE,
    AUDIO_MODE
}

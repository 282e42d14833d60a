package com.lanvovex.jiaxiaotong.tv.parent.openlive.model;

/** The engine's settings and the channel it is in. */
public class EngineConfig {

    public int mVideoProfile;

    public String mChannel;

    public int mUid;

    EngineConfig() {
    }
}

/*
 * Mutable holder for the client role, video profile, channel and uid, created only inside this
 * package.
 */
package com.sydaren.model;

public class EngineConfig {

    public int mClientRole;

    public int mVideoProfile;

    public String mChannel;

    public int mUid;

    /**
     * Clears only the channel, leaving the role, profile and uid as they were.
     */
    public void reset() {
        mChannel
                = null;
    }

    EngineConfig() {
    }
}

package com.sydaren.propeller.headset;

/**
 * Takes headset plug and unplug events; nothing in TX listens for them.
 */
public class HeadsetPlugManager {
    private static final HeadsetPlugManager INSTANCE = new HeadsetPlugManager();

    public static HeadsetPlugManager getInstance() {
        return INSTANCE;
    }

    public void notifyHeadsetPlugged(boolean plugged, Object... args) {
    }
}

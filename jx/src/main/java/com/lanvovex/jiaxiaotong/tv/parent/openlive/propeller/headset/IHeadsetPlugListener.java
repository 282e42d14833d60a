package com.lanvovex.jiaxiaotong.tv.parent.openlive.propeller.headset;

/** Told when a headset is plugged in or out. */
public interface IHeadsetPlugListener {

    void notifyHeadsetPlugged(boolean plugged, Object... args);
}

/*
 * Callback for headset plug changes, carrying optional extra arguments.
 */
package com.sydaren.propeller.headset;

public interface IHeadsetPlugListener {

    void notifyHeadsetPlugged(boolean plugged, Object... args);

}

/*
 * Native switch for video preprocessing; the native library loads when the class is first
 * initialized.
 */
package com.sydaren.propeller.preprocessing;

public class VideoPreProcessing {

    public native void enablePreProcessing(boolean enabled);

    static {
        System.loadLibrary("apm-plugin-video-preprocessing");
    }
}

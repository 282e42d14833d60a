/*
 * Scans the device's cameras for one facing the wanted way.
 */
package com.lanvovex.jiaxiaotong.tv.parent.util;

import android.hardware.Camera;

/**
 * Which cameras the device has (a live room without one warns the user).
 */
public class CameraUtil {

    public static boolean hasFrontCamera() {
        return hasCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public static boolean hasBackCamera() {
        return hasCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    private static boolean hasCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // One CameraInfo is filled again for each index; the first match returns true, and a
        // device with no cameras gives false.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return true;
            }
        }
        return false;
    }
}

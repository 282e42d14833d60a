// Stand-in for the NetEase NIM AVChat SDK's AVChatCameraCapturer: a camera source with no camera.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatCameraCapturer {

    public boolean setAutoFocus(boolean enable) {
        return true;
    }
}

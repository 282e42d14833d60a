// Stand-in for the NetEase NIM AVChat SDK's AVChatVideoCapturerFactory.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatVideoCapturerFactory {

    public static AVChatCameraCapturer createCameraCapturer() {
        return new AVChatCameraCapturer();
    }
}

// Stand-in for the NetEase NIM AVChat SDK's AVChatVideoFrame: a captured video frame's size, as
// handed to AVChatStateObserver.onVideoFrameFilter (the stand-in captures no frames).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatVideoFrame {
    public int width;
    public int height;
}

// Stand-in for the NetEase NIM AVChat SDK's AVChatExternalVideoRender: a render that the program
// draws itself, from the frames handed to onFrame (the stand-in has no frames to hand).
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nrtc.video.render.IVideoRender;

public abstract class AVChatExternalVideoRender implements IVideoRender {

    public abstract boolean initialize();

    public abstract void onReceiveState(int state);

    public abstract void onPlayStart();

    public abstract void onFrame(AVChatI420Frame frame, int rotation);
}

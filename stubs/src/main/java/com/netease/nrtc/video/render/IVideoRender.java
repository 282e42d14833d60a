// Stand-in for the NetEase nrtc SDK's IVideoRender: what AVChatManager binds a video stream to.
package com.netease.nrtc.video.render;

public interface IVideoRender {
}

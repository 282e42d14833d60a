// Stand-in for the NetEase NIM AVChat SDK's AVChatAudioFrame: an audio frame handed to AVChatStateObserver.onAudioFrameFilter
// (the stand-in carries no media, and the callers read no member).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatAudioFrame {
}

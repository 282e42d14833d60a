// Stand-in for the NetEase NIM AVChat SDK's AVChatSessionStats: the session statistics of AVChatStateObserver.onSessionStats
// (the stand-in carries no media, and the callers read no member).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatSessionStats {
}

// Stand-in for the NetEase NIM AVChat SDK's AVChatNetworkStats: the network statistics of AVChatStateObserver.onNetworkQuality
// (the stand-in carries no media, and the callers read no member).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatNetworkStats {
}

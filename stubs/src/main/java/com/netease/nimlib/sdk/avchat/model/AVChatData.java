// Stand-in for the NetEase NIM AVChat SDK's AVChatData: the call that joinRoom2 joined, of which
// the callers read nothing.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatData {
}

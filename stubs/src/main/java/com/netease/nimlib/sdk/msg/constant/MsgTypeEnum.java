// Stand-in for the NetEase NIM SDK's MsgTypeEnum: the message kinds the stand-in carries.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text, custom
}

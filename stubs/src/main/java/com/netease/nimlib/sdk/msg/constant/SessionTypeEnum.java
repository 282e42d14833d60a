// Stand-in for the NetEase NIM SDK's SessionTypeEnum: the stand-in delivers to single accounts only.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P
}

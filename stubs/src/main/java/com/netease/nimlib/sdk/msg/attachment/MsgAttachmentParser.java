// Stand-in for the NetEase NIM SDK's MsgAttachmentParser: turns a received attachment's JSON back
// into the program's attachment class.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}

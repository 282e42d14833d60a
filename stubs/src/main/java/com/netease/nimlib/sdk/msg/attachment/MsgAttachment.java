// Stand-in for the NetEase NIM SDK's MsgAttachment: a custom message body, sent as JSON.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}

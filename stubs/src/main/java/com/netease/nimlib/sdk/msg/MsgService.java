// Stand-in for the NetEase NIM SDK's MsgService: sends custom notifications to the observers of the
// receiving account in this process. No attachment message passes here (see ChatRoomMessage), so
// the attachment parser is not kept.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalHost;
import com.netease.nimlib.sdk.PostedFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

public class MsgService {
    private final String account;

    /** The service of the signed-in account. */
    public MsgService() {
        this(null);
    }

    /** A service that sends as the given account (another party in this process). */
    public MsgService(String account) {
        this.account = account;
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
    }

    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        if (account == null && LocalHost.account() == null) {
            return PostedFuture.failure(LocalHost.CODE_NOT_ALLOWED);
        }
        MsgServiceObserve.deliver(notification);
        return PostedFuture.success(null);
    }
}

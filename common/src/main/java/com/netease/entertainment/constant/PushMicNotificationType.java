package com.netease.entertainment.constant;

/**
 * The command of a mic notification (a custom notification between the anchor and an audience
 * member): the anchor connects a member to the mic, and the member can refuse.
 */
public enum PushMicNotificationType {
    CONNECTING_MIC(1),
    REJECT_CONNECTING(2);

    private final int value;

    PushMicNotificationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

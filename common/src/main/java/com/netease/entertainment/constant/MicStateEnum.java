package com.netease.entertainment.constant;

/**
 * The state of an audience member's entry in a room's mic queue (the entry's "state" value).
 */
public enum MicStateEnum {
    WAITING(0),
    CONNECTING(1),
    CONNECTED(2);

    private final int value;

    MicStateEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The state with this value, or null for an unknown value. */
    public static MicStateEnum typeOfValue(int value) {
        for (MicStateEnum state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return null;
    }
}

package com.netease.entertainment.constant;

/**
 * What a live room is streaming, as the room's "type" value says.
 */
public enum LiveType {
    NOT_ONLINE(0),
    VIDEO_TYPE(1),
    AUDIO_TYPE(2);

    private final int value;

    LiveType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The type with this value; an unknown value counts as not online. */
    public static LiveType typeOfValue(int value) {
        for (LiveType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return NOT_ONLINE;
    }
}

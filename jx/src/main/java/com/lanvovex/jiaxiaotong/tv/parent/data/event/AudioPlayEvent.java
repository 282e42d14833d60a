package com.lanvovex.jiaxiaotong.tv.parent.data.event;

import com.lanvovex.jiaxiaotong.tv.parent.openlive.model.StringMessage;

/** LiveRoomActivity's MediaPlayEvent: a teacher's sound starts (3) or video stops (1). */
public class AudioPlayEvent extends MediaPlayEvent {

    public AudioPlayEvent(int state, StringMessage message) {
        super(state, message);
    }
}

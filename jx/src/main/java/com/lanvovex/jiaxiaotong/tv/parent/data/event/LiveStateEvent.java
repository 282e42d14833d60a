package com.lanvovex.jiaxiaotong.tv.parent.data.event;

import com.lanvovex.jiaxiaotong.tv.parent.openlive.model.StringMessage;

/** LiveRoomActivity's LivePlayEvent: a teacher's video starts (3) or sound stops (1). */
public class LiveStateEvent extends LivePlayEvent {

    public LiveStateEvent(int state, StringMessage message) {
        super(state, message);
    }
}

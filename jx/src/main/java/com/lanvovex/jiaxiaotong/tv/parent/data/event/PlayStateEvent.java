package com.lanvovex.jiaxiaotong.tv.parent.data.event;

import com.lanvovex.jiaxiaotong.tv.parent.openlive.model.StringMessage;

/** The Agora room's LivePlayEvent: a teacher's video starts (3) or sound stops (1). */
public class PlayStateEvent extends LivePlayEvent {

    public PlayStateEvent(int state, StringMessage message) {
        super(state, message);
    }
}

package com.lanvovex.jiaxiaotong.tv.parent.data.event;

import com.lanvovex.jiaxiaotong.tv.parent.openlive.model.StringMessage;

/** The Agora room's MediaPlayEvent: a teacher's sound starts (3) or video stops (1). */
public class PlaybackEvent extends MediaPlayEvent {

    public PlaybackEvent(int state, StringMessage message) {
        super(state, message);
    }
}

package com.lanvovex.jiaxiaotong.tv.parent.data.event;

import com.lanvovex.jiaxiaotong.tv.parent.openlive.model.StringMessage;

/**
 * Posted by the live room when a teacher's video starts (3) or sound stops (1): the sound player closes.
 */
public class LivePlayEvent {
    public final int state;
    public final StringMessage message;

    public LivePlayEvent(int state, StringMessage message) {
        this.state = state;
        this.message = message;
    }
}

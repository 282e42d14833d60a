package com.lanvovex.jiaxiaotong.tv.parent.data.event;

import com.lanvovex.jiaxiaotong.tv.parent.openlive.model.StringMessage;

/**
 * Posted by the live room when a teacher's sound starts (3) or video stops (1): the video player closes.
 */
public class MediaPlayEvent {
    public final int state;
    public final StringMessage message;

    public MediaPlayEvent(int state, StringMessage message) {
        this.state = state;
        this.message = message;
    }
}

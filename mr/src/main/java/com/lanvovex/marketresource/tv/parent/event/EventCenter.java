package com.lanvovex.marketresource.tv.parent.event;

import de.greenrobot.event.EventBus;

/**
 * Posts on the default EventBus, where MR's subscribers listen.
 */
public class EventCenter {

    private static final EventCenter INSTANCE = new EventCenter();

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}

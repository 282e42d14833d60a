package com.sydaren.propeller.headset;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands headset plug and unplug events to the registered listeners.
 */
public class HeadsetPlugManager {
    private static final HeadsetPlugManager INSTANCE = new HeadsetPlugManager();

    private final List<IHeadsetPlugListener> listeners = new ArrayList<>();

    public static HeadsetPlugManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerHeadsetPlugListener(IHeadsetPlugListener listener) {
        listeners.add(listener);
    }

    public synchronized void unregisterHeadsetPlugListener(IHeadsetPlugListener listener) {
        listeners.remove(listener);
    }

    public synchronized void notifyHeadsetPlugged(boolean plugged, Object... args) {
        for (IHeadsetPlugListener listener : listeners) {
            listener.notifyHeadsetPlugged(plugged, args);
        }
    }
}

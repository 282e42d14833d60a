/*
 * Carries one traffic-stats snapshot as a Runnable and hands it to
 * LiveRoomActivity.updateSignalStrength when run.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import io.agora.rtc.IRtcEngineEventHandler;

/** The channel's traffic, shown as the signal icon. */
class RtcStatsTask implements Runnable {
    private final LiveRoomActivity activity;
    private final IRtcEngineEventHandler.RtcStats stats;

    RtcStatsTask(LiveRoomActivity activity, IRtcEngineEventHandler.RtcStats stats) {
        this.activity = activity;
        // The snapshot is held as given, and run reads it whenever it executes.
        this.stats = stats;
    }

    @Override
    public void run() {
        activity.updateSignalStrength(stats);
    }
}

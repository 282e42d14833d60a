/*
 * Runnable that applies a mute order for one user: only the local user's own microphone is
 * switched through muteControl, while the user's tile in videoLayout gets the mute mark whatever
 * the id.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

/** The teacher muted or unmuted a user's microphone: the mute marks follow. */
class AudioMuteTask implements Runnable {
    private final LiveRoomActivity activity;
    private final String lanvovexId;
    private final boolean mute;

    AudioMuteTask(LiveRoomActivity activity, String lanvovexId, boolean mute) {
        this.activity = activity;
        this.lanvovexId = lanvovexId;
        this.mute = mute;
    }

    @Override
    public void run() {
        if (activity.isLocalUid(lanvovexId)) {
            activity.muteControl.muteAudio(mute);
        }
        // Integer.valueOf needs a decimal id string; any other text throws NumberFormatException.
        activity.videoLayout.muteAudio(Integer.valueOf(lanvovexId), mute);
    }
}

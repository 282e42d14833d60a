/*
 * Applies a mute change to the right view. If the id is this user's own, the local mute control
 * changes; otherwise the mark on that user's tile in livingLayout changes.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/** The teacher muted or unmuted a user's microphone: the mute marks follow. */
class MuteAudioRunnable implements Runnable {
    private final LiveAgoraFragment fragment;
    private final String lanvovexId;
    private final boolean muted;

    MuteAudioRunnable(LiveAgoraFragment fragment, String lanvovexId, boolean muted) {
        this.fragment = fragment;
        this.lanvovexId = lanvovexId;
        this.muted = muted;
    }

    @Override
    public void run() {
        if (fragment.isSelfUid(lanvovexId)) {
            fragment.muteControl.muteAudio(muted);
        } else {
            // Integer.valueOf throws NumberFormatException if a non-self id is not a decimal
            // number.
            fragment.livingLayout.muteAudio(Integer.valueOf(lanvovexId), muted);
        }
    }
}

/*
 * Applies one teacher reply for the local user: it stops any pending call timer, then either puts
 * the user on the microphone or clears the raised-hand tag and status text.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.openlive.model.StringMessage;

/** The teacher's answer to this user's raised hand: yes (state 1) puts the user on the microphone. */
class LiveStateTask implements Runnable {
    private final LiveRoomActivity activity;
    private final StringMessage message;

    LiveStateTask(LiveRoomActivity activity, StringMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        String uid = message.getRuakoId();
        // Replies with no user id, or meant for another user, change nothing here, not even the
        // timer.
        if (uid == null || !activity.isLocalUid(uid)) {
            return;
        }
        if (activity.callTimer != null) {
            activity.callTimer.cancel();
        }
        if (message.getState() == 1) {
            activity.readyToCall = false;
            activity.setCallState(true);
        } else {
            // Any state other than 1 counts as a refusal.
            activity.audioButton.setTag(null);
            activity.callStatusText.setVisibility(View.INVISIBLE);
        }
    }
}

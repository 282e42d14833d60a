/*
 * Handles a teacher's hang-up message by resetting the room's call controls when the message names
 * this device's user, or by removing that user's video tile otherwise.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import com.lanvovex.jiaxiaotong.tv.parent.openlive.model.StringMessage;

/** The teacher hung up a user: this user leaves the microphone, another's video goes. */
class MessageUiTask implements Runnable {
    private final LiveRoomActivity activity;
    private final StringMessage message;

    MessageUiTask(LiveRoomActivity activity, StringMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        String uid = message.getRuakoId();
        // A message without an id changes nothing.
        if (uid == null) {
            return;
        }
        if (activity.isLocalUid(uid)) {
            activity.setCallState(false);
            activity.audioButton.setTag(null);
            activity.callStatusText.setText("老师已结束通话");
            activity.callTimerHelper.stop();
            activity.readyToCall = true;
        } else {
            // The id must parse as an int, or Integer.valueOf throws NumberFormatException.
            activity.videoLayout.onUserOffline(Integer.valueOf(uid));
        }
    }
}

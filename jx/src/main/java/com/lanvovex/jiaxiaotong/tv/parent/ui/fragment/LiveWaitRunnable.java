/*
 * Acts on a hang-up message by its user id: a null id is ignored, this client's own id shows a
 * toast and lowers the hand, and any other id loses its remote video view.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.widget.Toast;

import com.lanvovex.jiaxiaotong.tv.parent.openlive.model.StringMessage;

/** The teacher hung up a user: this user leaves the microphone and waits again, another's video goes. */
class LiveWaitRunnable implements Runnable {
    private final LiveAgoraFragment fragment;
    private final StringMessage message;

    LiveWaitRunnable(LiveAgoraFragment fragment, StringMessage message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        String userId = message.getRuakoId();
        if (userId == null) {
            return;
        }
        if (fragment.isSelfUid(userId)) {
            Toast.makeText(fragment.activity, "老师已结束通话", Toast.LENGTH_SHORT).show();
            // Comparing from the Integer side makes a null or non-Integer tag simply fail the
            // check.
            if (Integer.valueOf(2).equals(fragment.handUpButton.getTag())) {
                fragment.switchLocalStreams(false);
            }
            fragment.lowerHand();
        } else {
            fragment.removeRemoteView(Integer.valueOf(userId));
        }
    }
}

/*
 * Ignores the intent's contents and calls stopAudio on the ShiJuanOtherFragment it was built with.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * BROADCAST_STOP_AUDIO: the exam page stops its sound.
 */
class StopAudioReceiver extends BroadcastReceiver {

    private final ShiJuanOtherFragment fragment;

    StopAudioReceiver(ShiJuanOtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.stopAudio();
    }
}

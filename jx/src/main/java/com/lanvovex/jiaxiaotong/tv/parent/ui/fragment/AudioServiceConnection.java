/*
 * Gives YuLanShiJuanOtherFragment its audio service. On connect, the binder is cast to
 * AudioPalyCallbackService.AudioBinder and its service is stored in the fragment's audioService
 * field; on disconnect the field is cleared, so code using it must allow for null.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanvovex.jiaxiaotong.tv.parent.service.AudioPalyCallbackService;

/**
 * Hands YuLanShiJuanOtherFragment the audio service once bound, and forgets it when it goes.
 */
class AudioServiceConnection implements ServiceConnection {

    private final YuLanShiJuanOtherFragment fragment;

    AudioServiceConnection(YuLanShiJuanOtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        fragment.audioService = ((AudioPalyCallbackService.AudioBinder) service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        fragment.audioService = null;
    }
}

/*
 * Turns the numbered results sent by AudioPalyCallbackService back into four callbacks, run
 * through the main-looper handler it is built with.
 */
package com.lanvovex.jiaxiaotong.tv.parent.service;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

/**
 * What AudioPalyCallbackService reports to the screen that started the audio (extra
 * "result_receiver"), on the main thread. The player itself stays in the service (mp is null).
 */
public abstract class AudioResultReceiver extends ResultReceiver {

    /**
     * These values must match the codes the service passes to report.
     */
    public static final int PREPARED = 1;
    public static final int COMPLETION = 2;
    public static final int ERROR = 3;
    public static final int PROGRESS = 4;

    public AudioResultReceiver() {
        super(new Handler(Looper.getMainLooper()));
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle data) {
        // PREPARED and COMPLETION arrive with no bundle, so data is not read for them.
        if (resultCode == PREPARED) {
            onAudioPlayPrepared(null);
        } else if (resultCode == COMPLETION) {
            onAudioPlayCompletion(null);
        } else if (resultCode == ERROR) {
            onAudioPlayError(null, data.getInt("what"), data.getInt("extra"));
        } else if (resultCode == PROGRESS && data.getInt("duration") > 0) {
            onAudioPlayProgress(null, data.getInt("position"), data.getInt("duration"), data.getInt("position"));
        }
    }

    protected abstract void onAudioPlayPrepared(MediaPlayer mp);

    protected abstract void onAudioPlayCompletion(MediaPlayer mp);

    protected abstract void onAudioPlayError(MediaPlayer mp, int framework_err, int impl_err);

    protected abstract void onAudioPlayProgress(MediaPlayer mp, int position, int duration, long progress);
}

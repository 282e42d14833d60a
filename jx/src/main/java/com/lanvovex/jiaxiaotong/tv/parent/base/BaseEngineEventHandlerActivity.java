/*
 * Base activity offering RTC engine callbacks, such as warnings, stream messages, stats, muted
 * audio and leaving a channel, as empty methods. A subclass overrides only the events it handles.
 * The class also builds a click listener bound to itself.
 */
package com.lanvovex.jiaxiaotong.tv.parent.base;

import android.view.View;

import io.agora.rtc.IRtcEngineEventHandler;

public class BaseEngineEventHandlerActivity extends BaseActivity {
    private View.OnClickListener clickListener = new ClickListener(this);

    /**
     * Empty, so this class does no component setup during onCreate.
     */
    @Override
    protected void setupActivityComponent() {
    }

    public void onEngineWarning(int warn) {
    }

    public void onEngineEventPair(int sent, int rcvd) {
    }

    public void onEngineStats4(int sentBitrate, int sentKBitrate, int rcvdBitrate, int rcvdKBitrate) {
    }

    public void onEngineEvent5(int v, int vt, int a, int at, int vq) {
    }

    public void onStreamMessage(int uid, int streamID, byte[] data) {
    }

    public void onUserInteraction(View view) {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }

    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
    }

    public void onEngineNotice(int code) {
    }

    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
    }
}

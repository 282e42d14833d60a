package com.lanvovex.jiaxiaotong.tv.parent.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * BaseTvFragment's handler on the main looper: 1 starts the focused item's scrolling title (its
 * view is selected), 2 stops it, 3 unlocks item clicks again; other messages go to the fragment's
 * handleMessage. It holds the fragment weakly, so a queued message does not keep it alive.
 */
public class TvHandler extends Handler {
    private final WeakReference<BaseTvFragment> fragment;

    public TvHandler(BaseTvFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        BaseTvFragment target = fragment.get();
        if (target == null) {
            return;
        }
        switch (msg.what) {
            case 1:
            case 2:
                if (msg.obj instanceof View) {
                    ((View) msg.obj).setSelected(msg.what == 1);
                }
                break;
            case 3:
                target.clickLocked = false;
                break;
            default:
                target.handleMessage(msg);
        }
    }
}

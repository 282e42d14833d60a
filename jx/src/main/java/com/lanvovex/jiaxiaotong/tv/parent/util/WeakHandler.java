package com.lanvovex.jiaxiaotong.tv.parent.util;

import android.os.Handler;
import android.os.Looper;

/**
 * A main-thread handler made for an owner (a fragment or activity), which it keeps no reference to.
 */
public class WeakHandler extends Handler {

    public WeakHandler(Object owner) {
        super(Looper.getMainLooper());
    }
}

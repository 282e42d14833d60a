package com.common.os.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for com.common.os.handler.AppLogger (not a public library): despite its name, a Handler
 * on the main looper. The one-argument form hands each message to the given callback, which the
 * application uses to show posted errors.
 */
public class AppLogger extends Handler {

    public AppLogger() {
        super(Looper.getMainLooper());
    }

    public AppLogger(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }
}

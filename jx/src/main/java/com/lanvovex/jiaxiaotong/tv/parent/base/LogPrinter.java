package com.lanvovex.jiaxiaotong.tv.parent.base;

import android.util.Log;
import android.util.Printer;

/**
 * Prints LogHelper's messages to the Android log under the tag "Talretix".
 */
class LogPrinter implements Printer {
    @Override
    public void println(String x) {
        Log.d("Talretix", x);
    }
}

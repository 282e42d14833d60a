/*
 * Broadcast receiver that reads the "from" and "type" string extras from each incoming intent.
 */
package com.lanvovex.marketresource.tv.parent.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    	String from = intent.getStringExtra("from");
    	String type = intent.getStringExtra("type");
    }
}

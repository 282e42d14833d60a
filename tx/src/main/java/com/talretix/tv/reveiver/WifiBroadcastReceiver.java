/*
 * Subclasses implement the three abstract callbacks and onReceive routes both broadcast actions to
 * them. A WIFI_STATE_CHANGED broadcast only yields a callback for the disabled and unknown states;
 * enabling, enabled and disabling produce nothing, so a connection is reported only from
 * NETWORK_STATE_CHANGED.
 */
package com.talretix.tv.reveiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Reports Wi-Fi state changes (WIFI_STATE_CHANGED and NETWORK_STATE_CHANGED) as connected with
 * the SSID, disconnected, or unknown.
 */
public abstract class WifiBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            // A broadcast without the state extra falls back to WIFI_STATE_UNKNOWN and so ends in
            // onWifiUnknown.
            int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
            if (state == WifiManager.WIFI_STATE_DISABLED) {
                onWifiDisconnected();
            } else if (state == WifiManager.WIFI_STATE_UNKNOWN) {
                onWifiUnknown();
            }
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // A missing NetworkInfo extra counts as a disconnect, the same as a network that is
            // not connected.
            if (info != null && info.isConnected()) {
                WifiInfo wifiInfo = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
                // The SSID passed on is null when the broadcast carries no WifiInfo.
                onWifiConnected(wifiInfo == null ? null : wifiInfo.getSSID());
            } else {
                onWifiDisconnected();
            }
        }
    }

    protected abstract void onWifiConnected(String ssid);

    protected abstract void onWifiDisconnected();

    protected abstract void onWifiUnknown();
}

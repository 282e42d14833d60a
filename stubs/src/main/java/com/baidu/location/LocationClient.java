// Stand-in for the Baidu location SDK's LocationClient (no positioning service). The fix is the
// point in the system property stubs.location, written "latitude,longitude"; start() hands it to
// the registered listeners on the main Looper, and without the setting no fix arrives.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        final BDLocation fix = settingFix();
        if (fix == null) {
            return;
        }
        main.post(new Runnable() {
            public void run() {
                for (BDLocationListener listener : listeners) {
                    if (started) {
                        listener.onReceiveLocation(fix);
                    }
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private static BDLocation settingFix() {
        String setting = System.getProperty("stubs.location");
        if (setting == null) {
            return null;
        }
        String[] parts = setting.split(",");
        try {
            return new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }
}

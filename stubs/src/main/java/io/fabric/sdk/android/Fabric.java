// Stand-in for the Fabric SDK's Fabric: starting the given kits; the only kit used is the
// Crashlytics stand-in, which has nothing to start.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static Fabric instance;

    public static synchronized Fabric with(Context context, Object... kits) {
        if (instance == null) {
            instance = new Fabric();
        }
        return instance;
    }
}

// Stand-in for the Baidu location SDK's BDLocation: a fix. The jx code calls the latitude and
// longitude getters by their obfuscated names b() and c(), so those are here too.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;

    public BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** getLatitude under its obfuscated name. */
    public double b() {
        return latitude;
    }

    /** getLongitude under its obfuscated name. */
    public double c() {
        return longitude;
    }
}

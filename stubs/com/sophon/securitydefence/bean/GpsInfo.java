// Stands in for the com.sophon securitydefence SDK's GPS fix bean.
package com.sophon.securitydefence.bean;

import android.location.Location;

public class GpsInfo {
    public final Location location;
    public final long ts;

    public GpsInfo(Location location, long ts) {
        this.location = location;
        this.ts = ts;
    }
}

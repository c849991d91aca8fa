// Stands in for the AMap location SDK's fix: an Android Location; its UTC time is the fix time.
package com.amap.location.support.bean.location;

import android.location.Location;

public class AmapLocation extends Location {

    /** The two ints (source type and error code in the SDK) are not kept here. */
    public AmapLocation(String provider, int type, int errorCode) {
        super(provider);
    }

    public AmapLocation(Location location) {
        super(location);
    }

    public long getLocationUtcTime() {
        return getTime();
    }
}

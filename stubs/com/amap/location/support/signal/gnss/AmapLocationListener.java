// Stands in for the AMap location SDK's GNSS listener: a listener of fixes and provider states.
package com.amap.location.support.signal.gnss;

import com.amap.location.support.bean.location.AmapLocation;

public abstract class AmapLocationListener {

    /** The name (the SDK's tag for the listener) is not kept here. */
    public AmapLocationListener(String name) {
    }

    public abstract void onLocationChanged(AmapLocation location);

    public abstract void onStatusChanged(String provider, int status);

    public abstract void onProviderEnabled(String provider);

    public abstract void onProviderDisabled(String provider);
}

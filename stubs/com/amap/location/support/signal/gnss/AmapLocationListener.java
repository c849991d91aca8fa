// Stands in for the AMap location SDK's GNSS listener: a named listener of fixes and provider states.
package com.amap.location.support.signal.gnss;

import com.amap.location.support.bean.location.AmapLocation;

public abstract class AmapLocationListener {
    public final String name;

    public AmapLocationListener(String name) {
        this.name = name;
    }

    public abstract void onLocationChanged(AmapLocation location);

    public abstract void onStatusChanged(String provider, int status);

    public abstract void onProviderEnabled(String provider);

    public abstract void onProviderDisabled(String provider);
}

package unnamed;

import android.location.LocationManager;

import com.amap.location.support.bean.location.AmapLocation;

public class LocationFilter {
    /** A GNSS fix with coordinates in range and not at 0,0. */
    public static boolean isValid(AmapLocation location) {
        return location != null && LocationManager.GPS_PROVIDER.equals(location.getProvider())
                && Math.abs(location.getLatitude()) <= 90 && Math.abs(location.getLongitude()) <= 180
                && (location.getLatitude() != 0 || location.getLongitude() != 0);
    }
}

package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

/**
 * GPS updates from LocationManager; the newest fix is kept in lastLocation and handed to
 * SecurityManager.
 */
public class LocationService {
    public final LocationManager locationManager;
    public Location lastLocation;
    public final LocationListener listener = location -> {
        lastLocation = location;
        SecurityManager.getInstance().onLocationChanged(location);
    };

    public LocationService(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void startLocation() {
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, listener,
                    Looper.getMainLooper());
        } catch (SecurityException e) {
            // The location permission has not been granted.
            ErrorLogger.log(e);
        }
    }

    /** The newest fix from the updates, null before the first; fresh is not used. */
    public Location getLocation(boolean fresh) {
        return lastLocation;
    }

    public void stopLocation() {
        locationManager.removeUpdates(listener);
    }

    public void release() {
        stopLocation();
    }
}

/*
 * Static device checks made against the global application: whether the smallest screen width is
 * under 600dp, and whether location is turned on.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;

import com.valdevia.global.AMapAppGlobal;

public class DeviceConfig {

    /**
     * Phones (smallest width under 600dp) keep the main screen in portrait.
     */
    public static boolean isPortraitOnly() {
        // smallestScreenWidthDp does not change with rotation, so both orientations give the same
        // answer: 599 gives true and 600 gives false.
        return AMapAppGlobal.getApplication().getResources().getConfiguration().smallestScreenWidthDp < 600;
    }

    public static boolean isLocationEnabled() {
        LocationManager manager = (LocationManager) AMapAppGlobal.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as location being disabled.
        return manager != null && manager.isLocationEnabled();
    }
}

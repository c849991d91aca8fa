// Stands in for the AJX engine's unit helper (com.autonavi.minimap.ajx3.util.DimensionUtils).
package com.autonavi.minimap.ajx3.util;

import android.content.res.Resources;

/**
 * AJX standard units: pages are laid out on a 750-unit-wide design for a 375 dp wide screen, so one
 * unit is half a dp.
 */
public class DimensionUtils {

    public static float pixelToStandardUnit(int pixel) {
        return pixel * 2 / Resources.getSystem().getDisplayMetrics().density;
    }

    public static int standardUnitToPixel(float standardUnit) {
        return Math.round(standardUnit * Resources.getSystem().getDisplayMetrics().density / 2);
    }
}

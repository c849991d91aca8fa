// Stands in for the AJX page engine's unit helper: one standard unit is one dp.
package com.autonavi.minimap.ajx3.util;

import android.content.res.Resources;

public class DimensionUtils {
    public static int standardUnitToPixel(float standardUnit) {
        return Math.round(standardUnit * Resources.getSystem().getDisplayMetrics().density);
    }
}

// Stands in for the AMap location SDK's header config: the device from Build; div and product version as the host sets them.
package com.amap.location.support.header;

import android.os.Build;

public class HeaderConfig {
    public static String div = "";
    public static String productVersion = "";

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceMode() {
        return Build.MODEL;
    }

    public static int getSystemVersionInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getDiv() {
        return div;
    }

    public static String getProductVersion() {
        return productVersion;
    }
}

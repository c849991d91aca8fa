// Stands in for the AMap location SDK's log: android.util.Log.
package com.amap.location.support.log;

import android.util.Log;

public class ALLog {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}

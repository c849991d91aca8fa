// Stands in for the AMap location SDK's looper: an Android Looper.
package com.amap.location.support.handler;

import android.os.Looper;

public class AmapLooper {
    public final Looper looper;

    public AmapLooper(Looper looper) {
        this.looper = looper;
    }
}

// Stands in for the AMap location SDK's handler: an Android Handler on the looper.
package com.amap.location.support.handler;

import android.os.Handler;

public class AmapHandler {
    private final AmapLooper looper;
    private final Handler handler;

    public AmapHandler(AmapLooper looper) {
        this.looper = looper;
        this.handler = new Handler(looper.looper);
    }

    public boolean post(Runnable task) {
        return handler.post(task);
    }

    public boolean postDelayed(Runnable task, long delayMillis) {
        return handler.postDelayed(task, delayMillis);
    }

    public void removeCallbacks(Runnable task) {
        handler.removeCallbacks(task);
    }

    public AmapLooper getLooper() {
        return looper;
    }
}

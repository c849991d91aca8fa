// Stands in for the AMap location SDK's context: its handler maker, clock and signal manager, over Android's own classes.
package com.amap.location.support;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.SystemClock;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.gnss.AmapLocationListener;

import java.util.HashMap;
import java.util.Map;

public class AmapContext {
    private static Context context;
    private static final HandlerThreadManager handlerThreadManager = new HandlerThreadManager();
    private static final PlatformStatus platformStatus = new PlatformStatus();
    private static final SignalManager signalManager = new SignalManager();

    /** The host's location service sets the context at its start. */
    public static void init(Context appContext) {
        context = appContext;
    }

    public static HandlerThreadManager getHandlerThreadManager() {
        return handlerThreadManager;
    }

    public static PlatformStatus getPlatformStatus() {
        return platformStatus;
    }

    public static SignalManager getSignalManager() {
        return signalManager;
    }

    public static class HandlerThreadManager {
        public AmapHandler createHandler(AmapLooper looper, Object callback) {
            return new AmapHandler(looper);
        }
    }

    public static class PlatformStatus {
        public long getCurrentTimeMillis() {
            return System.currentTimeMillis();
        }

        public long getElapsedRealtime() {
            return SystemClock.elapsedRealtime();
        }
    }

    public static class SignalManager {
        private final Gnss gnss = new Gnss();

        public Gnss getGnss() {
            return gnss;
        }
    }

    /** Passive GNSS fixes from LocationManager's passive provider. */
    public static class Gnss {
        private final Map<AmapLocationListener, LocationListener> listeners = new HashMap<>();

        public void requestPassiveUpdates(AmapLocationListener listener, AmapLooper looper) {
            LocationListener forward = location -> listener.onLocationChanged(new AmapLocation(location));
            listeners.put(listener, forward);
            locationManager().requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 0, forward, looper.looper);
        }

        public void removePassiveUpdates(AmapLocationListener listener) {
            LocationListener forward = listeners.remove(listener);
            if (forward != null) {
                locationManager().removeUpdates(forward);
            }
        }

        private LocationManager locationManager() {
            return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
    }
}

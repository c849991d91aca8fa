// Stands in for the AMap map SDK's CameraUpdateFactory: makes the camera moves AMap.moveCamera takes.
package com.amap.api.maps;

import android.graphics.Rect;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {

    /** Fits the camera to bounds, keeping the given pixel padding (in the SDK's order left, right, top, bottom). */
    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int left, int right, int top, int bottom) {
        return new CameraUpdate(bounds, new Rect(left, top, right, bottom), null, Float.NaN);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(null, null, target, Float.NaN);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(null, null, target, zoom);
    }
}

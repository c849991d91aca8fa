// Stands in for the AMap map SDK's CameraUpdate: where a camera move sends the map.
package com.amap.api.maps;

import android.graphics.Rect;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdate {

    public final LatLngBounds bounds;

    public final Rect padding;

    public final LatLng target;

    /** NaN keeps the zoom. */
    public final float zoom;

    CameraUpdate(LatLngBounds bounds, Rect padding, LatLng target, float zoom) {
        this.bounds = bounds;
        this.padding = padding;
        this.target = target;
        this.zoom = zoom;
    }
}

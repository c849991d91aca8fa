// Stands in for the AMap map SDK's CameraUpdate: where a camera move sends the map.
package com.amap.api.maps;

import android.graphics.Rect;

import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdate {

    public final LatLngBounds bounds;

    public final Rect padding;

    CameraUpdate(LatLngBounds bounds, Rect padding) {
        this.bounds = bounds;
        this.padding = padding;
    }
}

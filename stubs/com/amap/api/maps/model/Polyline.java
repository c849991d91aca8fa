// Stands in for the AMap map SDK's Polyline: a line on an AMap, until it is removed.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.List;

public class Polyline {

    public final List<LatLng> points;

    public final int color;

    public final float width;

    private final AMap map;

    public Polyline(AMap map, List<LatLng> points, int color, float width) {
        this.map = map;
        this.points = points;
        this.color = color;
        this.width = width;
    }

    public void remove() {
        map.polylines.remove(this);
    }
}

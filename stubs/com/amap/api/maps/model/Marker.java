// Stands in for the AMap map SDK's Marker: a marker on an AMap, until it is removed.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class Marker {

    public final LatLng position;

    /** null for the SDK's default marker. */
    public final BitmapDescriptor icon;

    private final AMap map;

    public Marker(AMap map, LatLng position, BitmapDescriptor icon) {
        this.map = map;
        this.position = position;
        this.icon = icon;
    }

    public void remove() {
        map.markers.remove(this);
    }
}

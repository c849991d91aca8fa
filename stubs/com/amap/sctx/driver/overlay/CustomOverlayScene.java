// Stands in for the SCTX driver SDK's CustomOverlayScene: a named set of points the SDK draws over its map.
package com.amap.sctx.driver.overlay;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class CustomOverlayScene {

    public final String name;

    public final List<LatLng> points;

    public CustomOverlayScene(String name, List<LatLng> points) {
        this.name = name;
        this.points = points;
    }
}

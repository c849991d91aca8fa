// Stands in for the AMap map SDK's AMap: a plain map model that keeps what is added to it and where the camera went.
package com.amap.api.maps;

import android.graphics.Rect;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public final List<Marker> markers = new ArrayList<>();

    public final List<Polyline> polylines = new ArrayList<>();

    /** The centre of the bounds the camera was last fitted to. */
    public LatLng cameraTarget;

    public LatLngBounds cameraBounds;

    /** The screen padding, in pixels, kept around cameraBounds. */
    public Rect cameraPadding;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options.getPosition(), options.getIcon());
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options.getPoints(), options.getColor(), options.getWidth());
        polylines.add(polyline);
        return polyline;
    }

    public void moveCamera(CameraUpdate update) {
        cameraBounds = update.bounds;
        cameraPadding = update.padding;
        cameraTarget = new LatLng((update.bounds.southwest.latitude + update.bounds.northeast.latitude) / 2,
                (update.bounds.southwest.longitude + update.bounds.northeast.longitude) / 2);
    }
}

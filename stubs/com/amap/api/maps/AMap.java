// Stands in for the AMap map SDK's AMap: a plain map model that keeps what is added to it and where the camera went.
package com.amap.api.maps;

import android.graphics.Rect;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.HeatMapLayer;
import com.amap.api.maps.model.HeatMapLayerOptions;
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

    public final List<HeatMapLayer> heatMapLayers = new ArrayList<>();

    /** Where the camera looks: the given point, or the centre of the bounds it was last fitted to. */
    public LatLng cameraTarget;

    public float cameraZoom;

    /** null unless the last move fitted the camera to bounds. */
    public LatLngBounds cameraBounds;

    /** The screen padding, in pixels, kept around cameraBounds. */
    public Rect cameraPadding;

    /** Told when an animated camera move has ended. */
    public interface CancelableCallback {
        void onFinish();
    }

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

    /** No layer is made from null options. */
    public HeatMapLayer addHeatMapLayer(HeatMapLayerOptions options) {
        if (options == null) {
            return null;
        }
        HeatMapLayer layer = new HeatMapLayer(this, options);
        heatMapLayers.add(layer);
        return layer;
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(cameraTarget, cameraZoom);
    }

    /** A move without a zoom (NaN) keeps the zoom. */
    public void moveCamera(CameraUpdate update) {
        cameraBounds = update.bounds;
        cameraPadding = update.padding;
        if (update.bounds != null) {
            cameraTarget = new LatLng((update.bounds.southwest.latitude + update.bounds.northeast.latitude) / 2,
                    (update.bounds.southwest.longitude + update.bounds.northeast.longitude) / 2);
        } else {
            cameraTarget = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            cameraZoom = update.zoom;
        }
    }

    /** The camera ends where moveCamera would put it; the animation itself is not drawn. */
    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }
}

package com.valdevia.ajx3.modules.sdk;

import android.util.LruCache;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AjxOverlay;
import unnamed.Overlay;

/** A point on the map, drawn as a marker whose icon is a snapshot from the shared cache. */
public class PointItem extends Overlay {
    public final LruCache<Integer, AjxOverlay> snapshots;
    public LatLng position;
    public BitmapDescriptor icon;
    public double value;
    public double anchorX;
    public double anchorY;
    public int offsetX;
    public int offsetY;
    public double scale = 1;
    public double[] bounds;
    public int boundsFlag;
    /** null while the item is hidden. */
    public Marker marker;

    public PointItem(AMap map, int id, LruCache<Integer, AjxOverlay> snapshots) {
        super(map, id);
        this.snapshots = snapshots;
    }

    /**
     * Options: latitude and longitude (both needed), snapshot (the icon's snapshot id; the default
     * marker without it) and value. The item is shown once an overlay attaches it.
     */
    public boolean load(String options) {
        try {
            JSONObject json = new JSONObject(options);
            position = latLng(json);
            AjxOverlay snapshot = snapshots.get(json.optInt("snapshot", -1));
            icon = snapshot == null || snapshot.bitmap == null ? null : new BitmapDescriptor(snapshot.bitmap);
            value = json.optDouble("value", 0);
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    public void setVisible(boolean visible) {
        if (marker != null) {
            marker.remove();
            marker = null;
        }
        if (visible) {
            marker = map.addMarker(new MarkerOptions().position(position).icon(icon));
        }
    }

    public void setAnchor(double x, double y, int offsetX, int offsetY) {
        anchorX = x;
        anchorY = y;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    /** x is the longitude, y the latitude. A shown item moves its marker. */
    public void setPosition(double x, double y) {
        position = new LatLng(y, x);
        if (marker != null) {
            setVisible(true);
        }
    }

    public double getValue() {
        return value;
    }

    public void setBounds(double lowerX, double lowerY, double upperX, double upperY, int flag) {
        bounds = new double[]{lowerX, lowerY, upperX, upperY};
        boundsFlag = flag;
    }

    /** {longitude, latitude}. */
    public double[] getCenter() {
        return new double[]{position.longitude, position.latitude};
    }
}

// Stands in for the AMap map SDK's HeatMapLayerOptions: the points and the look of a heat-map layer.
package com.amap.api.maps.model;

import java.util.Collection;

public class HeatMapLayerOptions {

    public Collection<WeightedLatLng> data;
    public int maxIntensity;
    public Gradient gradient;
    /** The side of a grid cell, in metres. */
    public int size;
    public int gap;
    public float minZoom;
    public float maxZoom;
    public float opacity;
    public int type;
    public float zIndex;

    public HeatMapLayerOptions weightedData(Collection<WeightedLatLng> data) {
        this.data = data;
        return this;
    }

    public HeatMapLayerOptions maxIntensity(int maxIntensity) {
        this.maxIntensity = maxIntensity;
        return this;
    }

    public HeatMapLayerOptions gradient(Gradient gradient) {
        this.gradient = gradient;
        return this;
    }

    public HeatMapLayerOptions size(int size) {
        this.size = size;
        return this;
    }

    public HeatMapLayerOptions gap(int gap) {
        this.gap = gap;
        return this;
    }

    public HeatMapLayerOptions minZoom(float minZoom) {
        this.minZoom = minZoom;
        return this;
    }

    public HeatMapLayerOptions maxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
        return this;
    }

    public HeatMapLayerOptions opacity(float opacity) {
        this.opacity = opacity;
        return this;
    }

    public HeatMapLayerOptions type(int type) {
        this.type = type;
        return this;
    }

    public HeatMapLayerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }
}

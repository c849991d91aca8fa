// Stands in for the AMap map SDK's HeatMapItem: one grid cell of a heat map and the weight it holds.
package com.amap.api.maps.model;

public class HeatMapItem {

    public final double intensity;

    public HeatMapItem(double intensity) {
        this.intensity = intensity;
    }

    public double getIntensity() {
        return intensity;
    }
}

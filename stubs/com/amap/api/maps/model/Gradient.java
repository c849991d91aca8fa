// Stands in for the AMap map SDK's Gradient: a heat map's colours and where each starts (0..1).
package com.amap.api.maps.model;

public class Gradient {

    public final int[] colors;

    public final float[] startPoints;

    public Gradient(int[] colors, float[] startPoints) {
        this.colors = colors;
        this.startPoints = startPoints;
    }
}

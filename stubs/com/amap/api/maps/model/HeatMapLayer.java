// Stands in for the AMap map SDK's HeatMapLayer: weighted points summed in square grid cells of options.size metres.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class HeatMapLayer {

    /** Metres in one degree of latitude; the grid uses it for longitude too. */
    private static final double METRES_PER_DEGREE = 111320;

    public final HeatMapLayerOptions options;

    private final AMap map;

    public HeatMapLayer(AMap map, HeatMapLayerOptions options) {
        this.map = map;
        this.options = options;
    }

    /** Visible while it is on its map. */
    public boolean isVisible() {
        return map.heatMapLayers.contains(this);
    }

    public void destroy() {
        map.heatMapLayers.remove(this);
    }

    /** The cell that holds point, with the summed weight of its points; null when it holds none. */
    public HeatMapItem getHeatMapItem(LatLng point) {
        double cell = options.size / METRES_PER_DEGREE;
        double sum = 0;
        boolean found = false;
        for (WeightedLatLng weighted : options.data) {
            if (Math.floor(weighted.latLng.latitude / cell) == Math.floor(point.latitude / cell)
                    && Math.floor(weighted.latLng.longitude / cell) == Math.floor(point.longitude / cell)) {
                sum += weighted.intensity;
                found = true;
            }
        }
        return found ? new HeatMapItem(sum) : null;
    }
}

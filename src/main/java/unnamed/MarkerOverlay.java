package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Markers at the points of its options, all with one icon. */
public class MarkerOverlay extends Overlay {
    public final List<LatLng> points = new ArrayList<>();
    public final List<Marker> markers = new ArrayList<>();
    public BitmapDescriptor icon;

    public MarkerOverlay(AMap map, int id) {
        super(map, id);
    }

    /** Options: points [{latitude, longitude}] and icon (an image file; the default marker without it). */
    public boolean load(String options) {
        try {
            JSONObject json = new JSONObject(options);
            points.addAll(latLngs(json.getJSONArray("points")));
            icon = icon(json.optString("icon"));
            return true;
        } catch (JSONException e) {
            ErrorLogger.log(e);
            return false;
        }
    }

    public void show() {
        for (LatLng point : points) {
            markers.add(map.addMarker(new MarkerOptions().position(point).icon(icon)));
        }
    }

    public void release() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    public LatLng[] getBounds() {
        return points.toArray(new LatLng[0]);
    }
}

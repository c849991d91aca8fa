package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.valdevia.ajx3.modules.sdk.PointItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A group of points: the point items attached to it, and its own data points (set by index and
 * drawn with its icon once attached).
 */
public class PointOverlay extends Overlay {
    public final List<PointItem> items = new ArrayList<>();
    public final Map<Integer, LatLng> data = new HashMap<>();
    public final Map<Integer, Marker> points = new HashMap<>();
    public BitmapDescriptor icon;
    public int mode;
    public int styleFlag;
    public int[] style;
    public LatLng location;

    public PointOverlay(AMap map, int id) {
        super(map, id);
    }

    /** Options: icon, an image file for the data points (the default marker without it). */
    public boolean load(String options) {
        try {
            icon = icon(new JSONObject(options).optString("icon"));
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /** data: {latitude, longitude} of the data point at index. */
    public void setData(int index, String data) {
        try {
            this.data.put(index, latLng(new JSONObject(data)));
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }

    /** Draws the data point of that index; one not set yet is skipped. */
    public void attach(int pointId) {
        LatLng point = data.get(pointId);
        if (point == null) {
            return;
        }
        Marker old = points.put(pointId, map.addMarker(new MarkerOptions().position(point).icon(icon)));
        if (old != null) {
            old.remove();
        }
    }

    /** The item is shown once attached. */
    public void attachItem(PointItem item) {
        items.add(item);
        item.setVisible(true);
    }

    public PointItem find(int id) {
        for (PointItem item : items) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setStyle(int flag, int phih, int phnh, int phbh) {
        styleFlag = flag;
        style = new int[]{phih, phnh, phbh};
    }

    public void updateLocation(LatLng latLng) {
        location = latLng;
    }

    /** Shows or hides the attached item at index. */
    public void setVisible(int index, boolean visible) {
        items.get(index).setVisible(visible);
    }

    /** True when the item was attached here; it leaves the overlay and the map. */
    public boolean removePoint(int id) {
        PointItem item = find(id);
        if (item == null) {
            return false;
        }
        item.setVisible(false);
        items.remove(item);
        return true;
    }

    /** The number of markers the overlay has on the map. */
    public int getStatus() {
        int shown = points.size();
        for (PointItem item : items) {
            if (item.marker != null) {
                shown++;
            }
        }
        return shown;
    }

    public List<Integer> getItemIds() {
        List<Integer> ids = new ArrayList<>();
        for (PointItem item : items) {
            ids.add(item.id);
        }
        return ids;
    }

    /** Takes every marker off the map and forgets the items. */
    public void clear() {
        for (PointItem item : items) {
            item.setVisible(false);
        }
        items.clear();
        for (Marker marker : points.values()) {
            marker.remove();
        }
        points.clear();
    }
}

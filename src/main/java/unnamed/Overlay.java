package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** What every map overlay has: the map it draws on and its id from MapOverlayManager. */
public abstract class Overlay {
    public final AMap map;
    public final int id;

    public Overlay(AMap map, int id) {
        this.map = map;
        this.id = id;
    }

    /** The image file at path as a marker icon; null (the map's default marker) when it does not decode. */
    public static BitmapDescriptor icon(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }

    /** A point of the options: {latitude, longitude}, both needed. */
    public static LatLng latLng(JSONObject point) throws JSONException {
        return new LatLng(point.getDouble("latitude"), point.getDouble("longitude"));
    }

    /** A list of such points. */
    public static List<LatLng> latLngs(JSONArray array) throws JSONException {
        List<LatLng> points = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            points.add(latLng(array.getJSONObject(i)));
        }
        return points;
    }
}

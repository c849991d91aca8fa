package unnamed;

import com.amap.api.maps.model.LatLng;
import com.amap.sctx.driver.overlay.CustomOverlayScene;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SceneParser {

    /** Reads {"name": ..., "points": [{latitude, longitude}]}; null for anything else. */
    public static CustomOverlayScene parse(String scene) {
        try {
            JSONObject json = new JSONObject(scene);
            JSONArray array = json.getJSONArray("points");
            List<LatLng> points = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject point = array.getJSONObject(i);
                points.add(new LatLng(point.getDouble("latitude"), point.getDouble("longitude")));
            }
            return new CustomOverlayScene(json.optString("name"), points);
        } catch (JSONException e) {
            return null;
        }
    }
}

package unnamed;

import com.amap.sctx.driver.overlay.CustomOverlayScene;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneParser {

    /** Reads {"name": ..., "points": [{latitude, longitude}]}; null for anything else. */
    public static CustomOverlayScene parse(String scene) {
        try {
            JSONObject json = new JSONObject(scene);
            return new CustomOverlayScene(json.optString("name"), Overlay.latLngs(json.getJSONArray("points")));
        } catch (JSONException e) {
            return null;
        }
    }
}

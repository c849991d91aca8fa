package unnamed;

import android.util.LruCache;

import com.amap.api.maps.AMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A picture fixed on the screen over the map: a snapshot from the shared cache, at x, y with a
 * width and height in px.
 */
public class ScreenOverlay extends Overlay {
    public final LruCache<Integer, AjxOverlay> snapshots;
    public int x;
    public int y;
    public int width;
    public int height;
    public int snapshotId;
    public int flag;
    /** The snapshot on screen; null while not shown. */
    public AjxOverlay shown;

    public ScreenOverlay(AMap map, int id, LruCache<Integer, AjxOverlay> snapshots) {
        super(map, id);
        this.snapshots = snapshots;
    }

    /** Options: x, y, width, height and snapshot (an id in the cache), all needed. */
    public boolean load(String options) {
        try {
            JSONObject json = new JSONObject(options);
            x = json.getInt("x");
            y = json.getInt("y");
            width = json.getInt("width");
            height = json.getInt("height");
            snapshotId = json.getInt("snapshot");
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public void show() {
        shown = snapshots.get(snapshotId);
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void release() {
        shown = null;
    }

    /** {x, y} of its centre on screen. */
    public double[] getCenter() {
        return new double[]{x + width / 2.0, y + height / 2.0};
    }

    /** A screen overlay has no children: only its own id finds it. */
    public Overlay find(int id) {
        return id == this.id ? this : null;
    }
}

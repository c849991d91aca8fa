package unnamed;

import android.graphics.Bitmap;

import com.autonavi.minimap.ajx3.context.IAjxContext;

import org.json.JSONException;
import org.json.JSONObject;

/** A snapshot: a picture of an AJX node, used as the icon of point items and screen overlays. */
public class AjxOverlay {
    public final String ajxvar;
    public final boolean scaleIsOne;
    public final int id;
    public int width;
    public int height;
    public Bitmap bitmap;

    public AjxOverlay(String ajxvar, boolean scaleIsOne, int id) {
        this.ajxvar = ajxvar;
        this.scaleIsOne = scaleIsOne;
        this.id = id;
    }

    /** Options: width and height in px; false unless both are set. */
    public boolean load(String options) {
        try {
            JSONObject json = new JSONObject(options);
            width = json.optInt("width");
            height = json.optInt("height");
        } catch (JSONException e) {
            return false;
        }
        return width > 0 && height > 0;
    }

    /** Keeps the node's picture, scaled to width x height unless the scale is 1. */
    public void loadSnapshot(IAjxContext context, Bitmap snapshot) {
        bitmap = scaleIsOne || snapshot == null ? snapshot : Bitmap.createScaledBitmap(snapshot, width, height, true);
    }

    public void release() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}

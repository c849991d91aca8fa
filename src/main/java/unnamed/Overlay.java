package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;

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
}

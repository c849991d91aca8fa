package unnamed;

import android.widget.RelativeLayout;

import com.amap.api.maps.AMap;

/**
 * The map layer under the pages: attaching its layout makes the map that route drawing uses.
 */
public class SctxService {
    public RelativeLayout layout;
    public AMap map;

    public void attachSctxView(RelativeLayout sctxLayout) {
        layout = sctxLayout;
        if (map == null) {
            map = new AMap();
        }
    }

    public AMap getMap() {
        return map;
    }
}

package unnamed;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.valdevia.activity.NewMapActivity;

/** A request to draw a route on the map; NewMapActivity.startRouteSearch draws only the newest one. */
public class RouteTask {

    public LatLng start;

    public LatLng end;

    public BitmapDescriptor startIcon;

    public BitmapDescriptor endIcon;

    public int lineColor;

    public float lineWidth;

    public int paddingLeft;

    public int paddingTop;

    public int paddingRight;

    public int paddingBottom;

    public long timestamp;

    /** Draw the searched drive path; otherwise only the start and end markers. */
    public boolean useRouteSearch;

    public boolean cancelled;

    /** A late search result for a discarded task is not drawn. */
    public boolean discarded;

    public NewMapActivity.DriveRouteListener routeListener;

    public RouteLineOverlay routeOverlay;
}

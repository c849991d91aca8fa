/*
 * prepare must run before addPolyline, addThroughMarkers or zoomToPath, because those read the
 * pathPoints and throughPoints lists that prepare fills. prepare also needs a non-null drivePath.
 * With only a start and an end, addStartAndEndMarker and zoomToSpan are the calls to use. Every
 * marker and polyline this overlay adds is kept in its own fields, so removeFromMap can take them
 * all back off the map.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Draws a drive route on an AMap: start and end markers, the path's line and its waypoints. */
public class RouteLineOverlay {

    private final AMap aMap;
    private final DrivePath drivePath;
    private final LatLng start;
    private final LatLng end;
    private final BitmapDescriptor startIcon;
    private final BitmapDescriptor endIcon;
    private final int lineColor;
    private final float lineWidth;
    /**
     * The whole line in drawing order, with start first and end last and consecutive duplicates
     * dropped; each prepare refills it.
     */
    private final List<LatLng> pathPoints = new ArrayList<>();
    /**
     * The last point of every step except the final one, which is where one step hands over to the
     * next.
     */
    private final List<LatLng> throughPoints = new ArrayList<>();
    /**
     * Every marker this overlay added, so that removeFromMap can remove all of them.
     */
    private final List<Marker> markers = new ArrayList<>();
    private Polyline polyline;

    /** drivePath is null when only the start and end are drawn. */
    public RouteLineOverlay(AMap aMap, DrivePath drivePath, LatLng start, LatLng end,
                            BitmapDescriptor startIcon, BitmapDescriptor endIcon, int lineColor, float lineWidth) {
        this.aMap = aMap;
        this.drivePath = drivePath;
        this.start = start;
        this.end = end;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.lineColor = lineColor;
        this.lineWidth = lineWidth;
    }

    /** Reads the line from start through the path's steps to end; where one step meets the next is a waypoint. */
    public void prepare() {
        // Clearing first lets prepare run again without doubling the line or the waypoints.
        pathPoints.clear();
        throughPoints.clear();
        addPathPoint(start);
        List<DriveStep> steps = drivePath.getSteps();
        for (int i = 0; i < steps.size(); i++) {
            for (LatLonPoint point : steps.get(i).getPolyline()) {
                addPathPoint(new LatLng(point.getLatitude(), point.getLongitude()));
            }
            // With three steps, the ends of steps 0 and 1 become waypoints, while step 2 runs
            // straight into end. pathPoints already holds start at this point, so it is never
            // empty. If a step adds no new points, its waypoint repeats the point before it.
            if (i < steps.size() - 1) {
                throughPoints.add(pathPoints.get(pathPoints.size() - 1));
            }
        }
        addPathPoint(end);
    }

    /** Consecutive equal points are kept once. */
    private void addPathPoint(LatLng point) {
        LatLng last = pathPoints.isEmpty() ? null : pathPoints.get(pathPoints.size() - 1);
        // Compares with exact double equality: a step that ends at (30.1, 120.2) and a next step
        // that begins at (30.1, 120.2) yield one point, but values that differ in the last digit
        // are both kept.
        if (last == null || last.latitude != point.latitude || last.longitude != point.longitude) {
            pathPoints.add(point);
        }
    }

    public void addStartAndEndMarker() {
        markers.add(aMap.addMarker(new MarkerOptions().position(start).icon(startIcon)));
        markers.add(aMap.addMarker(new MarkerOptions().position(end).icon(endIcon)));
    }

    public void addPolyline() {
        // Draws pathPoints as they stand, so before prepare the line has no points.
        polyline = aMap.addPolyline(new PolylineOptions().addAll(pathPoints).color(lineColor).width(lineWidth));
    }

    public void addThroughMarkers() {
        for (LatLng point : throughPoints) {
            markers.add(aMap.addMarker(new MarkerOptions().position(point)));
        }
    }

    /** Fits the camera to the whole line, keeping the padding in pixels. */
    public void zoomToPath(int left, int top, int right, int bottom) {
        // Uses the line that prepare built, so prepare has to run first.
        zoomTo(pathPoints, left, top, right, bottom);
    }

    /** Fits the camera to the start and end, keeping the padding in pixels. */
    public void zoomToSpan(int left, int top, int right, int bottom) {
        zoomTo(Arrays.asList(start, end), left, top, right, bottom);
    }

    private void zoomTo(List<LatLng> points, int left, int top, int right, int bottom) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        // newLatLngBoundsRect takes its padding as left, right, top, bottom, while this method's
        // parameters run left, top, right, bottom, so the middle two are swapped here.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), left, right, top, bottom));
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        // Clearing the list and nulling the polyline make a second call do nothing and let the add
        // methods start afresh.
        markers.clear();
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
    }
}

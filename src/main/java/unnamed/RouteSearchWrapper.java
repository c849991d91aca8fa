/*
 * Wraps one AMap RouteSearch built from a context and exposes it through getRouteSearch.
 * DriveQuery builds a single DriveRouteQuery in its constructor, and setExtensions changes that
 * same query. build returns that object itself, not a copy, so a later setExtensions call still
 * changes a query that build has already returned.
 */
package unnamed;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;

import java.util.List;

public class RouteSearchWrapper {

    private final RouteSearch routeSearch;

    public RouteSearchWrapper(Context context) {
        routeSearch = new RouteSearch(context);
    }

    public RouteSearch getRouteSearch() {
        return routeSearch;
    }

    public static class DriveQuery {

        private final RouteSearch.DriveRouteQuery query;

        public DriveQuery(RouteSearch.FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                          List<List<LatLonPoint>> avoidAreas, String avoidRoad) {
            query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, passedByPoints, avoidAreas, avoidRoad);
        }

        public void setExtensions(String extensions) {
            query.setExtensions(extensions);
        }

        public RouteSearch.DriveRouteQuery build() {
            return query;
        }
    }
}

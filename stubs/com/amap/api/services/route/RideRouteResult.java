// Stands in for the AMap search SDK's RideRouteResult: the result of a ride route search (never made here).
package com.amap.api.services.route;

public class RideRouteResult {
}

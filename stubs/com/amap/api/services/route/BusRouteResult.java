// Stands in for the AMap search SDK's BusRouteResult: the result of a bus route search (never made here).
package com.amap.api.services.route;

public class BusRouteResult {
}

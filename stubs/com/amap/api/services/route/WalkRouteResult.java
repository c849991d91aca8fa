// Stands in for the AMap search SDK's WalkRouteResult: the result of a walk route search (never made here).
package com.amap.api.services.route;

public class WalkRouteResult {
}

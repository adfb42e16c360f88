// Stand-in for AMap's search SDK (com.amap.api.services.route): the result type of a bus route search,
// which the app never requests (it appears only in RouteSearch.OnRouteSearchListener).
package com.amap.api.services.route;

/**
 * Empty here, unlike AMap's BusRouteResult, which carries the bus paths found.
 */
public class BusRouteResult {
}

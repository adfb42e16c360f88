// Stand-in for AMap's navigation SDK (com.amap.api.navi.model): the outcome of a route calculation.
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
    private final int errorCode;
    private final int[] routeid;

    /** @param errorCode 0 on success */
    public AMapCalcRouteResult(int errorCode, int[] routeid) {
        this.errorCode = errorCode;
        this.routeid = routeid;
    }

    public int getErrorCode() { return errorCode; }

    public int[] getRouteid() { return routeid; }
}

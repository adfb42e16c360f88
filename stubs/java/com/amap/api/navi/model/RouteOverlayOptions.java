// Stand-in for AMap's navigation SDK (com.amap.api.navi.model): how the navigation view draws the route.
package com.amap.api.navi.model;

public class RouteOverlayOptions {
    private float lineWidth;
    private boolean onRouteCameShow;

    public float getLineWidth() { return lineWidth; }

    public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; }

    /** Whether road cameras on the route are shown. */
    public boolean isOnRouteCameShow() { return onRouteCameShow; }

    public void setOnRouteCameShow(boolean show) { this.onRouteCameShow = show; }
}

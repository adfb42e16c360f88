// Stand-in for AMap's navigation SDK (com.amap.api.navi.view): a route drawn on a map.
package com.amap.api.navi.view;

public class RouteOverLay {
    /**
     * Only stored here; the SDK's overlay also applies it to the route lines it draws on the map.
     */
    private float transparency = 1f;

    /** 0 (invisible) to 1 (opaque). */
    public void setTransparency(float transparency) { this.transparency = transparency; }

    public float getTransparency() { return transparency; }
}

// Stand-in for AMap's navigation SDK (com.amap.api.navi.model): the car's position during guidance.
package com.amap.api.navi.model;

public class AMapNaviLocation {
    private final NaviLatLng coord;
    private final float speed;
    private final long time;

    /** @param speed km/h */
    public AMapNaviLocation(NaviLatLng coord, float speed, long time) {
        this.coord = coord;
        this.speed = speed;
        this.time = time;
    }

    public NaviLatLng getCoord() { return coord; }

    /** km/h. */
    public float getSpeed() { return speed; }

    public long getTime() { return time; }
}

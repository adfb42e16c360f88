// Stand-in for AMap's map SDK (com.amap.api.maps.model): how the map's my-location layer behaves.
package com.amap.api.maps.model;

/**
 * Location types as the map uses them: 0 shows the position once, 1 locates once and moves the
 * camera there, 2-4 follow the position with the camera, 5-7 keep updating without moving the camera.
 */
public class MyLocationStyle {
    private BitmapDescriptor myLocationIcon;
    private int strokeColor;
    private float strokeWidth = 1f;
    private int radiusFillColor;
    private int myLocationType = 4;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.myLocationIcon = icon;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public BitmapDescriptor getMyLocationIcon() { return myLocationIcon; }

    public int getStrokeColor() { return strokeColor; }

    public float getStrokeWidth() { return strokeWidth; }

    public int getRadiusFillColor() { return radiusFillColor; }

    public int getMyLocationType() { return myLocationType; }
}

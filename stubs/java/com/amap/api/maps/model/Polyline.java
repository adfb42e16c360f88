// Stand-in for AMap's map SDK (com.amap.api.maps.model): a line on the map, made by AMap.addPolyline.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
    private final List<Polyline> owner;
    private final List<LatLng> points;
    private final float width;
    private final int color;
    private final List<Integer> colorValues;

    /** Made by the map: owner is the map's line list, which this line leaves on remove(). */
    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.owner = owner;
        this.points = new ArrayList<>(options.getPoints());
        this.width = options.getWidth();
        this.color = options.getColor();
        this.colorValues = new ArrayList<>(options.getColorValues());
    }

    public List<LatLng> getPoints() { return points; }

    public float getWidth() { return width; }

    public int getColor() { return color; }

    public List<Integer> getColorValues() { return colorValues; }

    public void remove() {
        owner.remove(this);
    }
}

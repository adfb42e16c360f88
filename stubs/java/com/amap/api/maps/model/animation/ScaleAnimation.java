// Stand-in for AMap's map SDK (com.amap.api.maps.model.animation): scales a marker's icon. The stand-in
// draws nothing, so the scale has no lasting effect on the marker.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.Marker;

public class ScaleAnimation extends Animation {
    private final float fromX;
    private final float toX;
    private final float fromY;
    private final float toY;

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    public void applyStart(Marker marker) {
    }

    @Override
    protected void applyLast(Marker marker) {
    }
}

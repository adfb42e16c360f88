// Stand-in for AMap's map SDK (com.amap.api.maps.model.animation): fades a marker.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.Marker;

public class AlphaAnimation extends Animation {
    private final float fromAlpha;
    private final float toAlpha;

    public AlphaAnimation(float fromAlpha, float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }

    /**
     * This stub sets only the start and end alpha, with no frames in between, unlike AMap, which
     * fades the marker across the duration.
     */
    @Override
    public void applyStart(Marker marker) {
        marker.setAlpha(fromAlpha);
    }

    @Override
    protected void applyLast(Marker marker) {
        marker.setAlpha(toAlpha);
    }
}

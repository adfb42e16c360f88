// Stand-in for AMap's map SDK (com.amap.api.maps.model.animation): a marker animation.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.Marker;

public abstract class Animation {
    /** Keeps the end state after the animation. */
    public static final int FILL_MODE_FORWARDS = 0;
    /** Returns to the start state after the animation. */
    public static final int FILL_MODE_BACKWARDS = 1;

    private long duration = 250;
    private int fillMode = FILL_MODE_FORWARDS;

    /** Told when a marker's animation starts and ends (on the main looper). */
    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    public long getDuration() { return duration; }

    public void setDuration(long duration) { this.duration = duration; }

    public int getFillMode() { return fillMode; }

    public void setFillMode(int fillMode) { this.fillMode = fillMode; }

    /** Puts the marker in the animation's first frame. */
    public abstract void applyStart(Marker marker);

    /** Puts the marker in the animation's final state, as its fill mode says. */
    public void applyEnd(Marker marker) {
        if (fillMode == FILL_MODE_BACKWARDS) {
            applyStart(marker);
        } else {
            applyLast(marker);
        }
    }

    /** Puts the marker in the animation's last frame. */
    protected abstract void applyLast(Marker marker);
}

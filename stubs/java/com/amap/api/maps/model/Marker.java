// Stand-in for AMap's map SDK (com.amap.api.maps.model): a marker on the map, made by AMap.addMarker.
package com.amap.api.maps.model;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.animation.Animation;

import java.util.List;

public class Marker {
    private static int nextId = 1;

    private final String id;
    private final List<Marker> owner;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LatLng position;
    private BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;
    private String title;
    private String snippet;
    private boolean visible;
    private float alpha = 1f;
    private Object object;
    private boolean infoWindowShown;
    private Animation animation;
    private Animation.AnimationListener animationListener;

    /** Made by the map: owner is the map's marker list, which this marker leaves on remove(). */
    public Marker(MarkerOptions options, List<Marker> owner) {
        synchronized (Marker.class) {
            this.id = "Marker" + nextId++;
        }
        this.owner = owner;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.visible = options.isVisible();
    }

    public String getId() { return id; }

    public LatLng getPosition() { return position; }

    public void setPosition(LatLng position) { this.position = position; }

    public BitmapDescriptor getIcon() { return icon; }

    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }

    public float getAnchorU() { return anchorU; }

    public float getAnchorV() { return anchorV; }

    public String getTitle() { return title; }

    public String getSnippet() { return snippet; }

    public boolean isVisible() { return visible; }

    public float getAlpha() { return alpha; }

    public void setAlpha(float alpha) { this.alpha = alpha; }

    public Object getObject() { return object; }

    public void setObject(Object object) { this.object = object; }

    /** Shows this marker's info window; the map shows one at a time. */
    public void showInfoWindow() {
        for (Marker other : owner) {
            other.infoWindowShown = false;
        }
        infoWindowShown = owner.contains(this);
    }

    public boolean isInfoWindowShown() { return infoWindowShown; }

    public void remove() {
        infoWindowShown = false;
        owner.remove(this);
    }

    public void setAnimation(Animation animation) { this.animation = animation; }

    public void setAnimationListener(Animation.AnimationListener listener) { this.animationListener = listener; }

    /**
     * Runs the animation set with setAnimation: its start state now, onAnimationStart on the main
     * looper, its end state and onAnimationEnd after its duration.
     *
     * @return false when no animation is set
     */
    public boolean startAnimation() {
        final Animation running = animation;
        if (running == null) {
            return false;
        }
        final Animation.AnimationListener listener = animationListener;
        running.applyStart(this);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAnimationStart();
                }
            }
        });
        // The marker jumps from the start state to the end state after the duration, with no
        // frames in between, unlike the SDK, which changes the marker gradually over the duration.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                running.applyEnd(Marker.this);
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        }, Math.max(0L, running.getDuration()));
        return true;
    }
}

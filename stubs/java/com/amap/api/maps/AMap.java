// Stand-in for AMap's map SDK (com.amap.api.maps): the map controller behind a map view. It draws
// nothing: it keeps the camera, markers, lines, settings and listeners the app gives it, answers what the
// app reads back, turns touches on the view into camera drags, marker clicks and map clicks, and runs the
// my-location layer from a LocationSource or, without one, from the stand-in AMapLocationClient.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        /** @return true when the click was handled; false lets the map show the info window and centre it */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    /** The camera of a new map: the centre of Beijing at zoom 10. */
    private static final CameraPosition DEFAULT_CAMERA = new CameraPosition(new LatLng(39.908823, 116.39747), 10f, 0f, 0f);
    private static final String STATE_CAMERA = "com.amap.api.maps.AMap.camera";
    /** Hit box of a marker without an icon, in pixels. */
    private static final int DEFAULT_ICON_SIZE = 48;
    private static final long MY_LOCATION_INTERVAL = 2000;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private final List<Polyline> polylines = new CopyOnWriteArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private volatile CameraPosition camera = DEFAULT_CAMERA;
    private volatile int viewWidth;
    private volatile int viewHeight;
    private volatile Point pointToCenter;
    private float maxZoomLevel = 20f;
    private float minZoomLevel = 3f;
    private CustomMapStyleOptions customMapStyle;

    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapTouchListener mapTouchListener;
    private OnMyLocationChangeListener myLocationChangeListener;

    private LocationSource locationSource;
    private boolean sourceActive;
    private AMapLocationClient internalClient;
    private boolean myLocationEnabled;
    private boolean firstFixPending;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private Location myLocation;
    private final LocationSource.OnLocationChangedListener myLocationSink = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            onMyLocation(location);
        }
    };

    private float downX;
    private float downY;
    private CameraPosition downCamera;
    private boolean dragging;

    /** Made by the map views (MapView, TextureMapView, AMapNaviView) for themselves. */
    public AMap(View view) {
        this.context = view.getContext();
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** Moves the camera at once; the camera listener hears of it on the main looper. */
    public void moveCamera(CameraUpdate update) {
        changeCamera(update);
    }

    /** Moves the camera (without drawing frames in between); the camera listener hears of it on the main looper. */
    public void animateCamera(CameraUpdate update) {
        changeCamera(update);
    }

    private void changeCamera(CameraUpdate update) {
        if (update == null) {
            return;
        }
        setCamera(update.apply(camera, viewWidth, viewHeight));
        final CameraPosition moved = camera;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnCameraChangeListener listener = cameraChangeListener;
                if (listener != null) {
                    listener.onCameraChange(moved);
                    listener.onCameraChangeFinish(moved);
                }
            }
        });
    }

    private void setCamera(CameraPosition position) {
        float zoom = Math.max(minZoomLevel, Math.min(maxZoomLevel, position.zoom));
        camera = new CameraPosition(position.target, zoom, position.tilt, position.bearing);
    }

    public float getMaxZoomLevel() { return maxZoomLevel; }

    public void setMaxZoomLevel(float zoom) {
        maxZoomLevel = zoom;
        setCamera(camera);
    }

    public float getMinZoomLevel() { return minZoomLevel; }

    public void setMinZoomLevel(float zoom) {
        minZoomLevel = zoom;
        setCamera(camera);
    }

    /** Makes the screen point (x, y) of the view the one the camera target is drawn at. */
    public void setPointToCenter(int x, int y) {
        pointToCenter = new Point(x, y);
    }

    public Projection getProjection() {
        Point centre = pointToCenter;
        float centreX = centre != null ? centre.x : viewWidth / 2f;
        float centreY = centre != null ? centre.y : viewHeight / 2f;
        return new Projection(camera, viewWidth, viewHeight, centreX, centreY);
    }

    /** Metres per screen pixel at the camera target. */
    public float getScalePerPixel() {
        CameraPosition current = camera;
        double circumference = 2 * Math.PI * 6378137.0 * Math.cos(Math.toRadians(current.target.latitude));
        return (float) (circumference / Projection.worldSize(current.zoom));
    }

    // ---- overlays ----

    public Marker addMarker(MarkerOptions options) {
        if (options == null) {
            return null;
        }
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        if (options == null) {
            return null;
        }
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    /** The visible markers whose position is inside the view. */
    public List<Marker> getMapScreenMarkers() {
        LatLngBounds bounds = getProjection().getVisibleRegion().latLngBounds;
        List<Marker> shown = new ArrayList<>();
        for (Marker marker : markers) {
            if (marker.isVisible() && bounds.contains(marker.getPosition())) {
                shown.add(marker);
            }
        }
        return shown;
    }

    /** Removes every marker and line. */
    public void clear() {
        markers.clear();
        polylines.clear();
    }

    // ---- settings and listeners ----

    public UiSettings getUiSettings() { return uiSettings; }

    public void setCustomMapStyle(CustomMapStyleOptions options) { this.customMapStyle = options; }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) { this.cameraChangeListener = listener; }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { this.markerClickListener = listener; }

    public void setOnMapClickListener(OnMapClickListener listener) { this.mapClickListener = listener; }

    public void setOnMapTouchListener(OnMapTouchListener listener) { this.mapTouchListener = listener; }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.myLocationChangeListener = listener;
    }

    // ---- my-location layer ----

    public MyLocationStyle getMyLocationStyle() { return myLocationStyle; }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style != null ? style : new MyLocationStyle();
        if (myLocationEnabled && locationSource == null) {
            startMyLocation();
        }
    }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    /** Switching on asks for positions again; with style type 1 the next fix moves the camera. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        firstFixPending = true;
        if (enabled) {
            startMyLocation();
        } else {
            stopMyLocation();
        }
    }

    public void setLocationSource(LocationSource source) {
        stopMyLocation();
        this.locationSource = source;
        if (myLocationEnabled) {
            startMyLocation();
        }
    }

    private void startMyLocation() {
        if (locationSource != null) {
            if (!sourceActive) {
                sourceActive = true;
                locationSource.activate(myLocationSink);
            }
            return;
        }
        if (internalClient == null) {
            try {
                internalClient = new AMapLocationClient(context);
            } catch (Exception e) {
                // no privacy consent yet: the layer stays without a position
                return;
            }
            internalClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    if (location != null && location.getErrorCode() == 0) {
                        if (myLocationStyle.getMyLocationType() <= 1 && internalClient != null) {
                            internalClient.stopLocation(); // the locate-once styles stop at the first good fix
                        }
                        onMyLocation(location);
                    }
                }
            });
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setNeedAddress(false);
        option.setOnceLocation(false); // asks at the interval until a fix comes, whatever the style
        // Positions are asked for every 2 s whatever the style's interval, whereas AMap uses the
        // interval set on MyLocationStyle.
        option.setInterval(MY_LOCATION_INTERVAL);
        internalClient.setLocationOption(option);
        internalClient.startLocation();
    }

    private void stopMyLocation() {
        if (sourceActive && locationSource != null) {
            sourceActive = false;
            locationSource.deactivate();
        }
        if (internalClient != null) {
            internalClient.stopLocation();
        }
    }

    private void onMyLocation(Location location) {
        if (!myLocationEnabled || location == null) {
            return;
        }
        myLocation = location;
        int type = myLocationStyle.getMyLocationType();
        // Types 3 and 4 only recentre here, whereas AMap also rotates the map (3) or the location
        // marker (4) with the device heading.
        boolean follow = type >= 2 && type <= 4;
        if (follow || (type == 1 && firstFixPending)) {
            moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
        firstFixPending = false;
        if (myLocationChangeListener != null) {
            myLocationChangeListener.onMyLocationChange(location);
        }
    }

    // ---- hooks for the map views ----

    /** Called by the map view when its size changes. */
    public void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    /** Called by the map view with its touches: drags move the camera, taps click markers or the map. */
    public boolean onTouchEvent(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
        // UiSettings is never consulted, so drags move the camera whatever its gesture switches
        // say, and pinch, double-tap and rotate gestures are not handled, unlike AMap.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downCamera = camera;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                drag(event);
                break;
            case MotionEvent.ACTION_UP:
                drag(event);
                if (dragging) {
                    finishDrag();
                } else {
                    tap(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    finishDrag();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void drag(MotionEvent event) {
        if (downCamera == null) {
            return;
        }
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        if (!dragging && Math.hypot(dx, dy) <= ViewConfiguration.get(context).getScaledTouchSlop()) {
            return;
        }
        dragging = true;
        Projection atDown = new Projection(downCamera, viewWidth, viewHeight, 0, 0);
        LatLng target = atDown.fromScreenLocation(new Point(Math.round(-dx), Math.round(-dy)));
        setCamera(new CameraPosition(target, downCamera.zoom, downCamera.tilt, downCamera.bearing));
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
        }
    }

    private void finishDrag() {
        dragging = false;
        downCamera = null;
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    private void tap(float x, float y) {
        downCamera = null;
        Marker hit = markerAt(x, y);
        if (hit != null) {
            boolean handled = markerClickListener != null && markerClickListener.onMarkerClick(hit);
            if (!handled) {
                hit.showInfoWindow();
                animateCamera(CameraUpdateFactory.newLatLng(hit.getPosition()));
            }
        } else if (mapClickListener != null) {
            mapClickListener.onMapClick(getProjection().fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }

    /** The topmost visible marker whose icon covers (x, y). */
    private Marker markerAt(float x, float y) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (!marker.isVisible() || marker.getPosition() == null) {
                continue;
            }
            Point point = projection.toScreenLocation(marker.getPosition());
            int width = marker.getIcon() != null && marker.getIcon().getWidth() > 0
                    ? marker.getIcon().getWidth() : DEFAULT_ICON_SIZE;
            int height = marker.getIcon() != null && marker.getIcon().getHeight() > 0
                    ? marker.getIcon().getHeight() : DEFAULT_ICON_SIZE;
            float left = point.x - marker.getAnchorU() * width;
            float top = point.y - marker.getAnchorV() * height;
            if (x >= left && x <= left + width && y >= top && y <= top + height) {
                return marker;
            }
        }
        return null;
    }

    /** Called by the map view to keep the camera across re-creation. */
    public void saveState(Bundle outState) {
        CameraPosition current = camera;
        outState.putDoubleArray(STATE_CAMERA, new double[]{current.target.latitude, current.target.longitude,
                current.zoom, current.tilt, current.bearing});
    }

    /** Called by the map view with the state saveState wrote. */
    public void restoreState(Bundle savedState) {
        double[] saved = savedState == null ? null : savedState.getDoubleArray(STATE_CAMERA);
        if (saved != null && saved.length == 5) {
            setCamera(new CameraPosition(new LatLng(saved[0], saved[1]), (float) saved[2], (float) saved[3],
                    (float) saved[4]));
        }
    }

    /** Called by the map view when it is destroyed: positions stop and pending callbacks are dropped. */
    public void destroy() {
        stopMyLocation();
        if (internalClient != null) {
            internalClient.onDestroy();
            internalClient = null;
        }
        mainHandler.removeCallbacksAndMessages(null);
    }
}

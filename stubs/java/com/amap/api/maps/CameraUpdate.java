// Stand-in for AMap's map SDK (com.amap.api.maps): a change of the map camera, made by CameraUpdateFactory.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    enum Kind { ZOOM_TO, ZOOM_BY, POSITION, TARGET, BOUNDS }

    private final Kind kind;
    private final float zoom;
    private final CameraPosition position;
    private final LatLng target;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(Kind kind, float zoom, CameraPosition position, LatLng target, LatLngBounds bounds, int padding) {
        this.kind = kind;
        this.zoom = zoom;
        this.position = position;
        this.target = target;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera after this change, before the map clamps the zoom. */
    CameraPosition apply(CameraPosition current, int viewWidth, int viewHeight) {
        switch (kind) {
            case ZOOM_TO:
                return new CameraPosition(current.target, zoom, current.tilt, current.bearing);
            case ZOOM_BY:
                return new CameraPosition(current.target, current.zoom + zoom, current.tilt, current.bearing);
            case POSITION:
                if (position == null) {
                    return current;
                }
                return new CameraPosition(position.target != null ? position.target : current.target,
                        position.zoom, position.tilt, position.bearing);
            case TARGET:
                return new CameraPosition(target != null ? target : current.target, current.zoom,
                        current.tilt, current.bearing);
            default:
                if (bounds == null) {
                    return current;
                }
                return fit(current, viewWidth, viewHeight);
        }
    }

    /** Centres the bounds and takes the largest zoom at which they fit inside the padded view. */
    private CameraPosition fit(CameraPosition current, int viewWidth, int viewHeight) {
        double size0 = Projection.worldSize(0);
        double west = Projection.worldX(bounds.southwest.longitude, size0);
        double east = Projection.worldX(bounds.northeast.longitude, size0);
        double north = Projection.worldY(bounds.northeast.latitude, size0);
        double south = Projection.worldY(bounds.southwest.latitude, size0);
        LatLng centre = Projection.fromWorld((west + east) / 2, (north + south) / 2, size0);
        double spanX = Math.max(east - west, 1e-9);
        double spanY = Math.max(south - north, 1e-9);
        int usableWidth = viewWidth - 2 * padding;
        int usableHeight = viewHeight - 2 * padding;
        float fitZoom = current.zoom;
        if (usableWidth > 0 && usableHeight > 0) {
            fitZoom = (float) (Math.log(Math.min(usableWidth / spanX, usableHeight / spanY)) / Math.log(2));
        }
        return new CameraPosition(centre, fitZoom, current.tilt, current.bearing);
    }
}

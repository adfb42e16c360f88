// Stand-in for AMap's search SDK (com.amap.api.services.geocoder): what a reverse geocode looks up.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private LatLonPoint point;
    private float radius;
    private String latLonType;
    private String extensions = "base";

    /**
     * @param point      where
     * @param radius     metres around point in which places count
     * @param latLonType the coordinate system (GeocodeSearch.AMAP)
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }

    public LatLonPoint getPoint() { return point; }

    public void setPoint(LatLonPoint point) { this.point = point; }

    public float getRadius() { return radius; }

    public String getLatLonType() { return latLonType; }

    /** "base" (the default) gives the address only; "all" adds the nearby places and roads. */
    public String getExtensions() { return extensions; }

    public void setExtensions(String extensions) { this.extensions = extensions; }
}

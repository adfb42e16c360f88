// Stand-in for AMap's search SDK (com.amap.api.services.core): a place (point of interest).
package com.amap.api.services.core;

public class PoiItem {
    private final String poiId;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private String typeCode = "";
    private String provinceName = "";
    private String cityName = "";
    private String adName = "";
    private String adCode = "";
    private String businessArea = "";
    private int distance = -1;

    /**
     * @param poiId   the place's id
     * @param point   where it is
     * @param title   its name
     * @param snippet its address
     */
    public PoiItem(String poiId, LatLonPoint point, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = point;
        this.title = title;
        this.snippet = snippet;
    }

    public String getPoiId() { return poiId; }

    public LatLonPoint getLatLonPoint() { return latLonPoint; }

    public String getTitle() { return title; }

    public String getSnippet() { return snippet; }

    public String getTypeCode() { return typeCode; }

    public void setTypeCode(String typeCode) { this.typeCode = typeCode; }

    public String getProvinceName() { return provinceName; }

    public void setProvinceName(String provinceName) { this.provinceName = provinceName; }

    public String getCityName() { return cityName; }

    public void setCityName(String cityName) { this.cityName = cityName; }

    /** The district's name. */
    public String getAdName() { return adName; }

    public void setAdName(String adName) { this.adName = adName; }

    /** The district's administrative code. */
    public String getAdCode() { return adCode; }

    public void setAdCode(String adCode) { this.adCode = adCode; }

    public String getBusinessArea() { return businessArea; }

    public void setBusinessArea(String businessArea) { this.businessArea = businessArea; }

    /** Metres from the centre of a bounded search, -1 outside such a search. */
    public int getDistance() { return distance; }

    public void setDistance(int distance) { this.distance = distance; }

    /** A copy with the same fields, for handing out in results. */
    public PoiItem copy() {
        PoiItem item = new PoiItem(poiId, latLonPoint == null ? null : latLonPoint.copy(), title, snippet);
        item.typeCode = typeCode;
        item.provinceName = provinceName;
        item.cityName = cityName;
        item.adName = adName;
        item.adCode = adCode;
        item.businessArea = businessArea;
        item.distance = distance;
        return item;
    }

    @Override
    public String toString() {
        return title;
    }
}

// Stand-in for AMap's search SDK: NOT an AMap class. The places that the stand-in's searches
// (PoiSearch, GeocodeSearch) and the location client's addresses work over; a run or test registers them.
package com.amap.api.services.core;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class StubPlaceRegistry {
    private static final List<PoiItem> PLACES = new ArrayList<>();
    private static int nextId = 1;

    private StubPlaceRegistry() {
    }

    /** Registers a place and returns it. */
    public static PoiItem add(String name, String address, String city, LatLonPoint point, String type) {
        return add(name, address, "", city, "", "", point, type);
    }

    /**
     * Registers a place with its administrative names and returns it.
     *
     * @param district the district's name (PoiItem.getAdName)
     * @param adCode   the district's administrative code
     * @param type     its type (name or code), matched by PoiSearch.Query's type
     */
    public static synchronized PoiItem add(String name, String address, String province, String city,
                                           String district, String adCode, LatLonPoint point, String type) {
        PoiItem item = new PoiItem(String.format("B%09d", nextId++), point, name, address);
        item.setProvinceName(nz(province));
        item.setCityName(nz(city));
        item.setAdName(nz(district));
        item.setAdCode(nz(adCode));
        item.setBusinessArea(nz(district));
        item.setTypeCode(nz(type));
        PLACES.add(item);
        return item;
    }

    public static synchronized void clear() {
        PLACES.clear();
    }

    /** Copies of every registered place, in the order they were added. */
    public static synchronized List<PoiItem> all() {
        List<PoiItem> copies = new ArrayList<>();
        for (PoiItem item : PLACES) {
            copies.add(item.copy());
        }
        return copies;
    }

    /** Metres between two points (great circle). */
    public static float distance(LatLonPoint a, LatLonPoint b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }

    /** Copies of the places within radius metres of point, nearest first, each with its distance set. */
    public static List<PoiItem> near(LatLonPoint point, double radius) {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem item : all()) {
            int metres = Math.round(distance(point, item.getLatLonPoint()));
            if (metres <= radius) {
                item.setDistance(metres);
                found.add(item);
            }
        }
        found.sort((a, b) -> Integer.compare(a.getDistance(), b.getDistance()));
        return found;
    }

    /** A copy of the place nearest to point within radius metres, or null. */
    public static PoiItem nearest(LatLonPoint point, double radius) {
        List<PoiItem> found = near(point, radius);
        return found.isEmpty() ? null : found.get(0);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}

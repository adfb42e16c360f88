// Stand-in for AMap's search SDK (com.amap.api.services.geocoder): the address of a reverse-geocoded point.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class RegeocodeAddress {
    private final String formatAddress;
    private final String province;
    private final String city;
    private final String district;
    private final String adCode;
    private final List<PoiItem> pois;

    public RegeocodeAddress(String formatAddress, String province, String city, String district, String adCode,
                            List<PoiItem> pois) {
        this.formatAddress = formatAddress;
        this.province = province;
        this.city = city;
        this.district = district;
        this.adCode = adCode;
        this.pois = pois;
    }

    public String getFormatAddress() { return formatAddress; }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getDistrict() { return district; }

    public String getAdCode() { return adCode; }

    /** The stand-in knows no townships: always "". */
    public String getTownship() { return ""; }

    /** The stand-in knows no neighbourhoods: always "". */
    public String getNeighborhood() { return ""; }

    /** The stand-in knows no buildings: always "". */
    public String getBuilding() { return ""; }

    /** The stand-in knows no roads: always empty. */
    public List<RegeocodeRoad> getRoads() { return new ArrayList<>(); }

    /** Registered places within the query's radius, nearest first (only with extensions "all"). */
    public List<PoiItem> getPois() { return pois; }
}

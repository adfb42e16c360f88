// Stand-in for AMap's search SDK (com.amap.api.services.geocoder): reverse geocoding over the places
// registered in StubPlaceRegistry; the result reaches the listener on the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StubPlaceRegistry;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    /** AMap's own coordinate system. */
    public static final String AMAP = "autonavi";
    /** How far the nearest registered place may be to lend its province, city and district. */
    private static final double AREA_RADIUS_METRES = 50000;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    /**
     * The context is ignored here, unlike in the SDK, where the search uses it.
     */
    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) { this.listener = listener; }

    /**
     * Looks the point up now and hands the address to the listener on the main looper: province, city
     * and district of the nearest registered place (within 50 km), the address of the nearest one
     * within the query's radius, and with extensions "all" the places within the radius.
     */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final RegeocodeResult result;
        final int code;
        if (query == null || query.getPoint() == null) {
            result = null;
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        } else {
            result = new RegeocodeResult(query, lookUp(query));
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, code);
                }
            }
        });
    }

    private static RegeocodeAddress lookUp(RegeocodeQuery query) {
        PoiItem area = StubPlaceRegistry.nearest(query.getPoint(), AREA_RADIUS_METRES);
        List<PoiItem> near = StubPlaceRegistry.near(query.getPoint(), query.getRadius());
        String province = area == null ? "" : area.getProvinceName();
        String city = area == null ? "" : area.getCityName();
        String district = area == null ? "" : area.getAdName();
        String adCode = area == null ? "" : area.getAdCode();
        String street = near.isEmpty() ? "" : near.get(0).getSnippet();
        List<PoiItem> pois = "all".equalsIgnoreCase(query.getExtensions()) ? near : new ArrayList<PoiItem>();
        return new RegeocodeAddress(province + city + district + street, province, city, district, adCode, pois);
    }
}

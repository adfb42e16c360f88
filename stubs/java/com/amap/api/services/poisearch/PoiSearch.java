// Stand-in for AMap's search SDK (com.amap.api.services.poisearch): searches the places registered in
// StubPlaceRegistry by keyword (in name or address), type, city and, with a bound, distance; the result
// reaches the listener on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StubPlaceRegistry;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** What to look for: keyword, type and city ("" for any), page size and page number. */
    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private boolean cityLimit;

        /**
         * @param query    matched in a place's name or address ("" matches every place)
         * @param category place types separated by "|" ("" for any)
         * @param city     the city to search in ("" for every city)
         */
        public Query(String query, String category, String city) {
            this.queryString = query == null ? "" : query;
            this.category = category == null ? "" : category;
            this.city = city == null ? "" : city;
        }

        public String getQueryString() { return queryString; }

        public String getCategory() { return category; }

        public String getCity() { return city; }

        public int getPageSize() { return pageSize; }

        public void setPageSize(int pageSize) { this.pageSize = pageSize; }

        /** Pages count from 1; 0 is taken as the first page too. */
        public int getPageNum() { return pageNum; }

        public void setPageNum(int pageNum) { this.pageNum = pageNum; }

        /** Whether only the query's city may give results. */
        public boolean getCityLimit() { return cityLimit; }

        public void setCityLimit(boolean cityLimit) { this.cityLimit = cityLimit; }
    }

    /** A circle to search in. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }

        public LatLonPoint getCenter() { return center; }

        public int getRange() { return radiusInMeters; }

        public boolean isDistanceSort() { return distanceSort; }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * The context is ignored here, unlike in the SDK, where the search uses it.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) { this.listener = listener; }

    public Query getQuery() { return query; }

    public void setQuery(Query query) { this.query = query; }

    public SearchBound getBound() { return bound; }

    public void setBound(SearchBound bound) { this.bound = bound; }

    /** Searches now and hands the result to the listener on the main looper. */
    public void searchPOIAsyn() {
        final Query searched = query;
        final SearchBound within = bound;
        final PoiResult result;
        final int code;
        if (searched == null) {
            result = null;
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        } else {
            result = search(searched, within);
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, code);
                }
            }
        });
    }

    private static PoiResult search(Query query, SearchBound bound) {
        List<PoiItem> candidates = bound == null || bound.getCenter() == null
                ? StubPlaceRegistry.all()
                : StubPlaceRegistry.near(bound.getCenter(), bound.getRange());
        if (bound != null && !bound.isDistanceSort()) {
            // registration order (the registry's ids rise in that order) instead of nearest first
            candidates.sort((a, b) -> a.getPoiId().compareTo(b.getPoiId()));
        }
        List<PoiItem> matches = new ArrayList<>();
        for (PoiItem item : candidates) {
            if (matchesKeyword(item, query.getQueryString()) && matchesType(item, query.getCategory())) {
                matches.add(item);
            }
        }
        List<PoiItem> inCity = new ArrayList<>();
        for (PoiItem item : matches) {
            if (matchesCity(item, query.getCity())) {
                inCity.add(item);
            }
        }
        List<SuggestionCity> suggestions = new ArrayList<>();
        if (inCity.isEmpty() && !query.getCity().isEmpty() && !query.getCityLimit()) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (PoiItem item : matches) {
                Integer count = counts.get(item.getCityName());
                counts.put(item.getCityName(), count == null ? 1 : count + 1);
            }
            for (Map.Entry<String, Integer> entry : counts.entrySet()) {
                suggestions.add(new SuggestionCity(entry.getKey(), entry.getValue()));
            }
        }
        int pageSize = Math.max(1, query.getPageSize());
        int first = (Math.max(1, query.getPageNum()) - 1) * pageSize;
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = first; i < inCity.size() && i < first + pageSize; i++) {
            page.add(inCity.get(i));
        }
        int pageCount = (inCity.size() + pageSize - 1) / pageSize;
        return new PoiResult(query, bound, page, suggestions, pageCount);
    }

    private static boolean matchesKeyword(PoiItem item, String keyword) {
        String wanted = keyword.trim().toLowerCase(Locale.ROOT);
        if (wanted.isEmpty()) {
            return true;
        }
        return lower(item.getTitle()).contains(wanted) || lower(item.getSnippet()).contains(wanted);
    }

    private static boolean matchesType(PoiItem item, String category) {
        if (category.trim().isEmpty()) {
            return true;
        }
        String type = lower(item.getTypeCode());
        for (String wanted : category.split("\\|")) {
            String w = wanted.trim().toLowerCase(Locale.ROOT);
            if (!w.isEmpty() && type.contains(w)) {
                return true;
            }
        }
        return false;
    }

    /** The city matches by name (with or without a trailing 市) or by district code. */
    private static boolean matchesCity(PoiItem item, String city) {
        String wanted = city.trim();
        if (wanted.isEmpty()) {
            return true;
        }
        String name = item.getCityName() == null ? "" : item.getCityName();
        return strip(name).equalsIgnoreCase(strip(wanted)) || wanted.equals(item.getAdCode());
    }

    private static String strip(String city) {
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }
}

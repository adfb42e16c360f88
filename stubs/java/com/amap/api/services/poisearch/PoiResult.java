// Stand-in for AMap's search SDK (com.amap.api.services.poisearch): one page of a place search's matches.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.List;

public class PoiResult {
    private final PoiSearch.Query query;
    private final PoiSearch.SearchBound bound;
    private final ArrayList<PoiItem> pois;
    private final List<SuggestionCity> searchSuggestionCitys;
    private final int pageCount;

    PoiResult(PoiSearch.Query query, PoiSearch.SearchBound bound, ArrayList<PoiItem> pois,
              List<SuggestionCity> searchSuggestionCitys, int pageCount) {
        this.query = query;
        this.bound = bound;
        this.pois = pois;
        this.searchSuggestionCitys = searchSuggestionCitys;
        this.pageCount = pageCount;
    }

    /** The query object the search was made with. */
    public PoiSearch.Query getQuery() { return query; }

    public PoiSearch.SearchBound getBound() { return bound; }

    public ArrayList<PoiItem> getPois() { return pois; }

    /** Cities holding matches when the requested city had none. */
    public List<SuggestionCity> getSearchSuggestionCitys() { return searchSuggestionCitys; }

    public int getPageCount() { return pageCount; }
}

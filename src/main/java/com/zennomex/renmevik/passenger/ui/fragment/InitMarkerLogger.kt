package com.zennomex.renmevik.passenger.ui.fragment

import android.util.Log
import com.amap.api.maps.model.Marker
import com.zennomex.renmevik.passenger.model.CarBean

/**
 * this is the default implement
 * so just log the data
 */
internal object InitMarkerLogger : (Marker, List<CarBean>) -> Unit {

    override fun invoke(marker: Marker, clusterItems: List<CarBean>) {

        // Reads only the first item, so an empty list throws here.
        Log.e("TAG", "initMarker: ${clusterItems[0].plateNo}" )

    }
}

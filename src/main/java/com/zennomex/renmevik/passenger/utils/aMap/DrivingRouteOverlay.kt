/*
 * Draws a DrivePath as one polyline, with optional step markers. Every map object it adds is kept
 * in polylines and stationMarkers, so removeFromMap can take all of them off again. The style
 * setters only change fields that addToMap reads, so they must be called before addToMap; anything
 * already drawn keeps its look. Calling addToMap twice without removeFromMap draws a second copy,
 * and both copies stay tracked.
 */
package com.zennomex.renmevik.passenger.utils.aMap

import android.content.Context
import android.graphics.Color
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.DrivePath

/**
 * Draws one driving route on the map: the line through every step's points from start to end, and,
 * when node icons are on, a marker at the start of each step. zoomToSpan fits the camera to it.
 */
class DrivingRouteOverlay(
    private val context: Context,
    private val aMap: AMap,
    private val drivePath: DrivePath,
    private val startPoint: LatLonPoint,
    private val endPoint: LatLonPoint,
    private val throughPointList: List<LatLonPoint>?
) {
    /**
     * Holds every line addToMap has added, until removeFromMap empties it.
     */
    private val polylines = mutableListOf<Polyline>()
    private val stationMarkers = mutableListOf<Marker>()
    private var nodeIconVisible = true
    private var isColorfulline = true
    private var isXianluHui = false
    private var routeWidth = 18f

    fun setNodeIconVisibility(visible: Boolean) {
        nodeIconVisible = visible
    }

    /** A coloured (green) line when true, the plain blue line when false. */
    fun setIsColorfulline(colorful: Boolean) {
        isColorfulline = colorful
    }

    /** Draws the route in grey (a route already driven or not active). */
    fun setIsXianluHui(grey: Boolean) {
        isXianluHui = grey
    }

    fun setRouteWidth(width: Float) {
        routeWidth = width
    }

    fun addToMap() {
        val points = mutableListOf<LatLng>()
        points.add(toLatLng(startPoint))
        // Through points join the line only when the path has no steps. Otherwise the line runs
        // from start, through each step's points in order, to end.
        if (drivePath.steps.isEmpty()) throughPointList?.forEach { points.add(toLatLng(it)) }
        for (step in drivePath.steps) {
            val stepPoints = step.polyline
            // A step with no points gets no marker, because its first point is the marker
            // position.
            if (nodeIconVisible && stepPoints.isNotEmpty()) {
                stationMarkers.add(aMap.addMarker(MarkerOptions().position(toLatLng(stepPoints[0])).title("step")))
            }
            stepPoints.forEach { points.add(toLatLng(it)) }
        }
        points.add(toLatLng(endPoint))
        // All points go into a single polyline whose colour and width are fixed at this moment.
        polylines.add(aMap.addPolyline(PolylineOptions().addAll(points).width(routeWidth).color(lineColor())))
    }

    /**
     * Emptying the lists after removal lets addToMap start fresh and makes a second removeFromMap
     * call do nothing.
     */
    fun removeFromMap() {
        polylines.forEach { it.remove() }
        polylines.clear()
        stationMarkers.forEach { it.remove() }
        stationMarkers.clear()
    }

    /** Moves the camera so that the start, the end and every point of the route show. */
    fun zoomToSpan() {
        val builder = LatLngBounds.builder()
        builder.include(toLatLng(startPoint))
        builder.include(toLatLng(endPoint))
        // Unlike addToMap, this includes the through points even when the path has steps.
        throughPointList?.forEach { builder.include(toLatLng(it)) }
        for (step in drivePath.steps) {
            step.polyline.forEach { builder.include(toLatLng(it)) }
        }
        // The second argument is the padding kept between the bounds and the map's edges.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100))
    }

    /**
     * Grey wins: when isXianluHui and isColorfulline are both true, the line is grey.
     */
    private fun lineColor(): Int = when {
        isXianluHui -> Color.parseColor("#A0A0A0")
        isColorfulline -> Color.parseColor("#2DBE60")
        else -> Color.parseColor("#537EDC")
    }

    private fun toLatLng(point: LatLonPoint) = LatLng(point.latitude, point.longitude)
}

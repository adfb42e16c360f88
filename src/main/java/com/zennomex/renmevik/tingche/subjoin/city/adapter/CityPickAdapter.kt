/*
 * A multi-style RecyclerView adapter over a City list. Four row styles are registered at
 * construction, and all of them share one InnerListener. The location row's state lives in
 * locationAdapter. updateLocateState writes the located city into the list and redraws every row,
 * while setLocationState only marks the change so refreshLocationItem can redraw that single row
 * later. scrollToSection needs setLayoutManager to have been called first.
 */
package com.zennomex.renmevik.tingche.subjoin.city.adapter

import android.support.v7.widget.LinearLayoutManager
import com.zennomex.renmevik.baseAdapter.base.RViewAdapter
import com.zennomex.renmevik.tingche.subjoin.city.bean.City
import com.zennomex.renmevik.tingche.subjoin.city.bean.LocateState
import com.zennomex.renmevik.tingche.subjoin.city.bean.LocatedCity
import com.zennomex.renmevik.tingche.subjoin.city.inter.InnerListener

/**
 * The picker list: the location row, the hot and history grids and one row per city, each drawn
 * by its own row style.
 */
class CityPickAdapter(data: MutableList<City>) : RViewAdapter<City>(data) {

    private val locationAdapter = LocationAdapter(LocateState.LOADING)
    private val hotCityAdapter = HotCityAdapter()
    private val hisCityAdapter = HisCityAdapter()
    private val cityListAdapter = CityListAdapter()
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Set when the location state changes, cleared once the location row is drawn again.
     */
    private var locateStateChanged = false

    init {
        addItemStyles(locationAdapter)
        addItemStyles(hotCityAdapter)
        addItemStyles(hisCityAdapter)
        addItemStyles(cityListAdapter)
    }

    fun setInnerListener(innerListener: InnerListener<City>) {
        locationAdapter.setInnerListener(innerListener)
        hotCityAdapter.setInnerListener(innerListener)
        hisCityAdapter.setInnerListener(innerListener)
        cityListAdapter.setInnerListener(innerListener)
    }

    fun setLayoutManager(manager: LinearLayoutManager) {
        this.layoutManager = manager
    }

    fun setLocationState(@LocateState.State state: Int) {
        locationAdapter.setLocationState(state)
        // The flag stays set until refreshLocationItem finds a location row; a
        // notifyDataSetChanged elsewhere does not clear it.
        locateStateChanged = true
    }

    /**
     * Puts the located city in the location row (added at the top when the list has none) and
     * redraws it.
     */
    fun updateLocateState(location: LocatedCity, @LocateState.State state: Int) {
        val list = data as MutableList<City>
        val index = locationIndex()
        if (index >= 0) {
            // Replacing in place keeps every other row's position, while inserting at 0 shifts all
            // later rows down by one.
            list[index] = location
        } else {
            list.add(0, location)
        }
        setLocationState(state)
        notifyDataSetChanged()
    }

    /**
     * Scrolls so that the first row of the section (e.g. "A") is at the top of the list.
     */
    fun scrollToSection(section: String) {
        // An empty section would make substring(0, 1) throw, so it returns early. Only the first
        // character is matched, so "B" scrolls to the first row whose section starts with B.
        if (section.isEmpty()) return
        for (i in data.indices) {
            if (data[i].getSection().startsWith(section.substring(0, 1))) {
                // Offset 0 puts the row at the very top; without a layout manager nothing scrolls.
                layoutManager?.scrollToPositionWithOffset(i, 0)
                return
            }
        }
    }

    /**
     * Redraws the location row after a state change, once the list is at rest.
     */
    fun refreshLocationItem() {
        if (!locateStateChanged) return
        val index = locationIndex()
        if (index >= 0) {
            notifyItemChanged(index)
            locateStateChanged = false
        }
    }

    private fun locationIndex(): Int {
        return data.indexOfFirst { it.type == City.VIEW_TYPE_LOCATION }
    }
}

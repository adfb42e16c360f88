/*
 * Lists the callbacks for a collected-parks screen: the collect list, one park's details, and
 * whether an add to the collection succeeded.
 */
package com.zennomex.renmevik.passenger.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.passenger.model.MapPark
import com.zennomex.renmevik.passenger.model.ParkDetailBean

interface ParkingCollectView : BaseView {
    fun getCollectList(result: List<MapPark>)
    fun getParkDetail(t: ParkDetailBean)
    fun showAddCollect(b: Boolean)
}

/*
 * Lists the callbacks for a park list screen: a BaseEntity of MapPark items and one park's
 * details.
 */
package com.zennomex.renmevik.passenger.presenter.view

import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.passenger.model.MapPark
import com.zennomex.renmevik.passenger.model.ParkDetailBean

interface ParkingListView : BaseView {
    fun getParkList(parks: BaseEntity<MapPark>)
    fun getParkDetail(parks: ParkDetailBean)
}

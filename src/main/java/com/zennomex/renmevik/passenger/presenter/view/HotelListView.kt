/*
 * Lists the callbacks a screen implements so that a presenter can deliver hotel and tour results,
 * each wrapped in BaseNewEntity.
 */
package com.zennomex.renmevik.passenger.presenter.view

import com.zennomex.renmevik.base.entity.BaseNewEntity
import com.zennomex.renmevik.base.model.HotelBean
import com.zennomex.renmevik.base.model.TourBean
import com.zennomex.renmevik.base.presenter.view.BaseView

interface HotelListView  : BaseView {
    fun getHotelList(parks: BaseNewEntity<HotelBean>)
    fun getTourList(parks: BaseNewEntity<TourBean>)


}

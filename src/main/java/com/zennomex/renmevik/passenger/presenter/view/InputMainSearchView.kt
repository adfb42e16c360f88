/*
 * Lists the callbacks for a search input screen. Address suggestions arrive as a BaseListEntity,
 * while hotel and tour results arrive as BaseNewEntity wrappers.
 */
package com.zennomex.renmevik.passenger.presenter.view

import com.zennomex.renmevik.base.entity.BaseListEntity
import com.zennomex.renmevik.base.entity.BaseNewEntity
import com.zennomex.renmevik.base.model.AddressBean
import com.zennomex.renmevik.base.model.HotelBean
import com.zennomex.renmevik.base.model.TourBean
import com.zennomex.renmevik.base.presenter.view.BaseView

interface InputMainSearchView : BaseView {
    /**
     * Uses a different wrapper type from the two methods below.
     */
    fun showCommontList(parks : BaseListEntity<AddressBean>)
    fun getTourList(parks: BaseNewEntity<TourBean>)
    fun getHotelList(parks: BaseNewEntity<HotelBean>)

}

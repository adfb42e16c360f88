/*
 * Lists the callbacks for the main parking content screen. They cover cars, plates, notices,
 * hotels, tours, customer info, app state and the user's ongoing trip.
 */
package com.zennomex.renmevik.passenger.presenter.view

import com.zennomex.renmevik.base.data.protocol.BaseResp
import com.zennomex.renmevik.base.entity.BaseListEntity
import com.zennomex.renmevik.base.entity.BaseNewEntity
import com.zennomex.renmevik.base.model.AddressBean
import com.zennomex.renmevik.base.model.CustomerBean
import com.zennomex.renmevik.base.model.HotelBean
import com.zennomex.renmevik.base.model.TourBean
import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.passenger.model.CarBean
import com.zennomex.renmevik.passenger.model.NoticeMsgBean
import com.zennomex.renmevik.passenger.model.PublishTripOrderBean

interface ParkingContentView : BaseView {
    fun getCarList(result: BaseNewEntity<CarBean>)
    fun getPlateList(result: BaseListEntity<AddressBean>)
    /**
     * This method and the two below receive the whole BaseResp rather than its unwrapped data, so
     * the implementer reads the payload out of the response.
     */
    fun getNoticeMsgBeanInfo(result: BaseResp<NoticeMsgBean>)
    fun queryNoticeCount(result: Int)
    fun getHotelList(parks: BaseNewEntity<HotelBean>)
    fun getTourList(parks: BaseNewEntity<TourBean>)
    fun getCustoInfo(result: BaseResp<CustomerBean>)
    /**
     * Reports a plate lookup failure as a message, separately from getPlateList.
     */
    fun getPlateError(msg: String)
    fun getApp(result: Boolean)
    fun getUserOngoingItinerary(result: BaseResp<PublishTripOrderBean>)
}

/*
 * Backs a search input view by loading the common address list and pages of hotels and scenic
 * spots near given coordinates. Every method returns early when checkNetWork fails. Otherwise it
 * calls the field-injected ParkingService and runs the call through execute with
 * lifecycleProvider. It then passes the result to its own InputMainSearchView callback. Hotel and
 * scenic requests send the fixed 5E7 after the target longitude.
 */
package com.zennomex.renmevik.passenger.presenter

import com.zennomex.renmevik.base.ext.execute
import com.zennomex.renmevik.base.entity.BaseListEntity
import com.zennomex.renmevik.base.entity.BaseNewEntity
import com.zennomex.renmevik.base.model.AddressBean
import com.zennomex.renmevik.base.model.HotelBean
import com.zennomex.renmevik.base.model.TourBean
import com.zennomex.renmevik.base.presenter.BasePresenter
import com.zennomex.renmevik.base.rx.BaseObserver
import com.zennomex.renmevik.passenger.presenter.view.InputMainSearchView
import com.zennomex.renmevik.passenger.service.ParkingService

import javax.inject.Inject

class InputMainSearchPresenter @Inject constructor() : BasePresenter<InputMainSearchView>(){

    /**
     * This field must be injected before any request method runs, or reading the lateinit field
     * throws.
     */
    @Inject
    lateinit var parkingService: ParkingService

    /**
     *  获取常用地址
     */
    fun getCommonList(){
        // No network means no request and no view callback.
        if(!checkNetWork())
            return
        parkingService.getCommonList().execute(object :BaseObserver<BaseListEntity<AddressBean>>(mView){
            // Unlike the two entity callbacks below, this override does not call super.onNext, so
            // only the view handles the list.
            override fun onNext(t: BaseListEntity<AddressBean>) {
                mView?.showCommontList(t)
            }
        },lifecycleProvider)
    }

    /**
     * 获取酒店列表
     * @param latNow
     * @param lngNow
     * @param latTarget
     * @param lngTarget
     * @param scenicTypes
     * @param openStates
     * @param chargeModes
     * @param hotelType
     * @param page
     */
    fun getHotelList(latNow: Double,lngNow: Double,latTarget: Double,lngTarget: Double,scenicTypes:String,openStates:String,chargeModes:String,hotelType:String,page:Int,pageSize:Int){
        if (!checkNetWork())
            return

        // Same as HotelListPresenter.getHotelList: the filters and paging pass through unchanged,
        // and 5E7 fills the slot after lngTarget.
        parkingService.getHotelList(latNow, lngNow, latTarget, lngTarget, 5E7, scenicTypes, openStates, chargeModes, hotelType, page, pageSize).execute(object : BaseObserver<BaseNewEntity<HotelBean>>(mView) {
            override fun onNext(t: BaseNewEntity<HotelBean>) {
                super.onNext(t)
                mView?.getHotelList(t)
            }
        }, lifecycleProvider)
    }

    /**
     * 获取景区列表
     * @param latNow
     * @param lngNow
     * @param latTarget
     * @param lngTarget
     * @param scenicTypes
     * @param openStates
     * @param chargeModes
     * @param hotelType
     * @param page
     */
    fun getTourList(latNow: Double,lngNow: Double,latTarget: Double,lngTarget: Double,scenicTypes:String,openStates:String,chargeModes:String,hotelType:String,page:Int,pageSize:Int) {
        if (!checkNetWork())
            return
        // The scenic request differs from the hotel one only in the service method and the
        // TourBean result type.
        parkingService.getTourList(latNow, lngNow, latTarget, lngTarget, 5E7, scenicTypes, openStates, chargeModes, hotelType, page, pageSize).execute(object : BaseObserver<BaseNewEntity<TourBean>>(mView) {
            override fun onNext(t: BaseNewEntity<TourBean>) {
                super.onNext(t)
                mView?.getTourList(t)
            }
        }, lifecycleProvider)
    }
}

/*
 * Lists the callbacks for the advert screen: a login result, which may be null, and a cid update
 * flag.
 */
package com.zennomex.renmevik.passenger.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.user.bean.User

interface ParkingAdvertView : BaseView {
    fun getLoginResult(result: User?)
    fun updateCid(result: Boolean)
}

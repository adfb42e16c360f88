/*
 * Lists the callbacks for the main screen. They cover login, customers, version checks, APK
 * download, trip cancelling and publishing, and cid updates.
 */
package com.zennomex.renmevik.passenger.presenter.view

import com.zennomex.renmevik.base.entity.BaseNewEntity
import com.zennomex.renmevik.base.model.CustomerBean
import com.zennomex.renmevik.base.model.VersionBean
import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.passenger.model.PublishTripBean
import com.zennomex.renmevik.user.bean.User

interface MainView : BaseView {
    /**
     * The result can be null, so an implementation must handle a login that yields no user.
     */
    fun getLoginResult(result: User?)
    fun getCustomers(result: BaseNewEntity<CustomerBean>)
    fun newVersion(result: VersionBean)
    /**
     * These Boolean callbacks report only whether each operation succeeded.
     */
    fun apkDownload(result: Boolean)
    fun cancelTrip(result: Boolean)
    fun updateCid(result: Boolean)
    fun getPublishResult(result: PublishTripBean)

}

/*
 * Lists the callbacks for the startup advert screen. StartupPresenter calls only
 * getShowAdvertMessage and showAdvertPicture.
 */
package com.zennomex.renmevik.passenger.presenter.view

import android.graphics.Bitmap
import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.passenger.bean.AdMessageBean

interface StartupView : BaseView {
    fun getShowAdvert(result: String)
    fun getShowAdvertMessage(result: AdMessageBean)
    /**
     * The picture may be null, for example when the cached file cannot be loaded.
     */
    fun showAdvertPicture(result: Bitmap?)
    fun getDownloadAdvertRs()
}

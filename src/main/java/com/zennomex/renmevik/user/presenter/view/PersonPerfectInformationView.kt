/*
 * Extends BaseView with callbacks that receive an UploadImageBean for an uploaded header and a
 * User holding person info.
 */
package com.zennomex.renmevik.user.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.tingche.subjoin.bean.UploadImageBean
import com.zennomex.renmevik.user.bean.User

interface PersonPerfectInformationView: BaseView {

    fun uploadHeader(t: UploadImageBean)

    fun getPersonInfo(user: User)
}

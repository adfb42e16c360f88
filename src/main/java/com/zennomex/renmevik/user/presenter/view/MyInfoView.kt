/*
 * Extends BaseView with callbacks that receive an UploadImageBean after an upload and that signal
 * a head icon change.
 */
package com.zennomex.renmevik.user.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.tingche.subjoin.bean.UploadImageBean

interface MyInfoView :BaseView {
    fun getUploadName(imageName: UploadImageBean)

    /**
     * 修改头像
     */
    fun modifyIcon()

}

/*
 * Lists the callback for the user info screen, which receives a User that may be null.
 */
package com.zennomex.renmevik.passenger.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.user.bean.User

interface UserView : BaseView {
    fun getUserPerInfo(user: User?)
}

/*
 * Extends BaseView with one Boolean callback reporting a pay password check.
 */
package com.zennomex.renmevik.user.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView

interface UpdatePayPasswordView :BaseView{
    fun checkPayPassword(result: Boolean)
}

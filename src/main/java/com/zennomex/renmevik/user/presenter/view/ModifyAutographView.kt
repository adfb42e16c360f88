/*
 * Extends BaseView with a single Boolean callback reporting an update's result.
 */
package com.zennomex.renmevik.user.presenter.view

import com.zennomex.renmevik.base.presenter.view.BaseView

interface ModifyAutographView :BaseView {
    /**
     * 更新结果
     */
    fun updateResult(result: Boolean)
}

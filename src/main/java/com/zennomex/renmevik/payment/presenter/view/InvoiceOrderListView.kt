/*
 * A single callback that hands a screen a BaseEntity-wrapped page of OrderBean results to display.
 */
package com.zennomex.renmevik.payment.presenter.view

import com.zennomex.renmevik.base.entity.BaseEntity
import com.zennomex.renmevik.base.presenter.view.BaseView
import com.zennomex.renmevik.payment.entity.bean.OrderBean

interface InvoiceOrderListView : BaseView {

    fun showOrder(result: BaseEntity<OrderBean>)
}

/*
 * Binds each payment detail of a parking record into one item_payment_result row.
 * onCreateViewHolder inflates the row, and onBindViewHolder fills in its order number, pay time,
 * pay type and amount from the dataList held by the base adapter.
 */
package com.zennomex.renmevik.park.manager.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.park.manager.R
import com.zennomex.renmevik.park.manager.bean.ParkingRecordDetail

import javax.inject.Inject

import kotlinx.android.synthetic.main.item_payment_result.view.*

/**
 * 车辆缴费记录
 */
class VehiclePaymentResultAdapter @Inject constructor(context: Context) : BaseRecyclerViewAdapter<ParkingRecordDetail.PayDetailBean,
        VehiclePaymentResultAdapter.ViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false for attachToRoot leaves it to the RecyclerView to add the inflated row to
        // the parent.
        return ViewHolder(inflater.inflate(R.layout.item_payment_result, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Reads the bean through holder.adapterPosition rather than the position argument.
        val bean = dataList[holder.adapterPosition]
        holder.itemView.tvOrderCode.text = bean.orderno
        holder.itemView.tvPayTime.text = bean.paytime
        holder.itemView.tvPayType.text = bean.importPaytype
        holder.itemView.pay.setPrice(bean.amount)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

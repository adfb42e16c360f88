/*
 * Shows a parking lot's detail screen as a list whose rows are chosen by each
 * LayoutParkingDetailBean's type: a header, space and fee details, accepted payment methods,
 * booking, charging piles, or an empty row. setData keeps the ParkDetailBean that most rows read
 * and passes the row list to the base adapter. setChargeData fills a separate list that only the
 * charging row shows, then rebinds every row. Rows that need the ParkDetailBean stay as inflated
 * while it is null, and the charging row's divider is built once and shared by every charging-row
 * bind.
 */
package com.zennomex.renmevik.passenger.ui.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.amap.api.maps.AMapUtils
import com.zennomex.renmevik.base.common.RenmeVikApp
import com.zennomex.renmevik.base.ext.getColorExt
import com.zennomex.renmevik.base.ext.getDrawableExt
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.base.utils.DecimalUtils
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.model.ParkDetailBean
import com.zennomex.renmevik.passenger.ui.adapter.layoutBean.ChargeBean
import com.zennomex.renmevik.passenger.ui.adapter.layoutBean.LayoutParkingDetailBean
import com.zennomex.renmevik.passenger.utils.VehicleUtils
import com.zennomex.renmevik.passenger.utils.aMap.AMapConfigUtils
import com.zennomex.renmevik.passenger.utils.aMap.AMapUtil
import com.zennomex.renmevik.utils.RecyclerViewDivider
import java.util.Locale

class ParkingContentAdapter(context: Context) : BaseRecyclerViewAdapter<LayoutParkingDetailBean, RecyclerView.ViewHolder>(context) {

    /**
     * Shared by the header, plate-details, payment and booking rows; while null, the header,
     * plate-details and booking binds change nothing, and the payment bind only clears the row.
     */
    private var parkDetailBean: ParkDetailBean? = null
    /**
     * Lazily created and refilled in place by setChargeData; each charging-row bind hands this
     * same list to its inner adapter.
     */
    private val chargeData: MutableList<ChargeBean> by lazy { mutableListOf<ChargeBean>() }
    /**
     * Made on the first charging-row bind and reused afterwards, so the remove-then-add in
     * onBindViewHolder leaves a recycled inner list with exactly one divider.
     */
    private var itemDecoration: RecyclerViewDivider? = null

    /**
     * The bean is stored before the rows reach the base adapter, so any bind that follows reads
     * the new bean. The list is copied into a mutable one for the base type.
     */
    fun setData(data: List<LayoutParkingDetailBean>, parkDetailBean: ParkDetailBean) {
        this.parkDetailBean = parkDetailBean
        super.setData(data.toMutableList())
    }

    /**
     * Copies the entries rather than keeping the caller's list, so later changes to that list show
     * only after another call. notifyDataSetChanged rebinds all rows, not just the charging row.
     */
    fun setChargeData(chargeData: List<ChargeBean>) {
        this.chargeData.clear()
        this.chargeData.addAll(chargeData)
        notifyDataSetChanged()
    }


    /**
     * viewType comes from getItemViewType. Any value outside 1 to 5, such as 0 or 6, gets the
     * empty layout instead of failing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            1 -> {//head
                val itemView = inflater.inflate(R.layout.layout_parking_detail_head_v2, parent, false)
                return HeaderViewHolder(itemView)
            }
            2 -> {//车位及收费信息
                val itemView = inflater.inflate(R.layout.layout_parking_plate_details, parent, false)
                return PlateDetailsViewHolder(itemView)
            }
            3 -> {//可用支付方式
                val itemView = inflater.inflate(R.layout.layout_parking_usable_pay, parent, false)
                return UsablePayViewHolder(itemView)
            }
            4 -> {//预约车位
                val itemView = inflater.inflate(R.layout.layout_subscribe_plate, parent, false)
                return SubscribeViewHolder(itemView)
            }
            5 -> {//充电桩
                val itemView = inflater.inflate(R.layout.layout_parking_charge_pile, parent, false)
                return ChargeViewHolder(itemView)
            }
            else -> {//空
                val itemView = inflater.inflate(R.layout.layout_null, parent, false)
                return NullViewHolder(itemView)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is HeaderViewHolder) {
            parkDetailBean?.apply {
                holder.itemView.findViewById<TextView>(R.id.parkingName).text = this.parkname
                val address = holder.itemView.findViewById<TextView>(R.id.address)
                address.text = this.address ?: mContext.getStringExt(R.string.parking_default_address)

                //获取当前停车场距离
                val currentLat = RenmeVikApp.getInstance().currentLat
                currentLat?.apply {
                    // Straight-line distance in meters from the user's stored position to the lot.
                    // toInt truncates it, so 1234.7 becomes 1234 before getFriendlyLength formats
                    // it. With no stored position this block is skipped and the distance view
                    // keeps its layout text.
                    val distance = AMapUtils.calculateLineDistance(this, AMapConfigUtils.getParkingLatLng(lat, lng))
                    val distanceTv = holder.itemView.findViewById<TextView>(R.id.distance)
                    distanceTv.text = String.format(Locale.getDefault(), mContext.getString(R.string.parking_distance), AMapUtil.getInstance().getFriendlyLength(distance.toInt()))
                }

                //停车场类型
                holder.itemView.findViewById<TextView>(R.id.parkingType).text = mContext.getStringExt(VehicleUtils.getInstance().getParkingType(this.parktype))

                //可用车位
                holder.itemView.findViewById<TextView>(R.id.parkUsable).text = "${this.unuse}"

            }
        } else if (holder is PlateDetailsViewHolder) {
            parkDetailBean?.apply {
                // A missing total, cap or free time shows "-", but a missing start price is passed
                // on as "0" through DecimalUtils.stripTrailizingValue, so it prints a price rather
                // than a dash.
                holder.itemView.findViewById<TextView>(R.id.parkTotal).text = String.format(Locale.getDefault(), mContext.getString(R.string.unit_entries), this.totalspace ?: "-")
                holder.itemView.findViewById<TextView>(R.id.startPrice).text = String.format(Locale.getDefault(), mContext.getString(R.string.yuan_4), DecimalUtils.stripTrailizingValue(this.price ?: "0"))
                holder.itemView.findViewById<TextView>(R.id.highestPrice).text = String.format(Locale.getDefault(), mContext.getString(R.string.yuan_4), this.cappingamount ?: "-")
                holder.itemView.findViewById<TextView>(R.id.freeCharge).text = String.format(Locale.getDefault(), mContext.getString(R.string.unit_minute), this.freetime ?: "-")

            }
        } else if (holder is UsablePayViewHolder) {
            // Clears the views added by an earlier bind, since a recycled holder would otherwise
            // keep its old payment items and then repeat them.
            holder.itemView.findViewById<LinearLayout>(R.id.payLayout).removeAllViews()
            if (parkDetailBean != null && parkDetailBean?.paytypelist != null) {
                val list = parkDetailBean?.paytypelist
                if (list != null && list.isNotEmpty()) {
                    // Each code adds one TextView, and the weight of 1 set below makes the items
                    // split the row width evenly. A code outside 0 to 4 still adds an item, with
                    // the item layout's own text and no icon.
                    list.forEach {
                        val payView = View.inflate(mContext, R.layout.pay_layout_item, null) as TextView
                        when (it) {
                            0 -> {//支付宝
                                payView.text = mContext.getStringExt(R.string.parking_pay_aliPay)
                                payView.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getDrawableExt(R.drawable.home_detail_alipay), null, null)
                            }
                            1 -> {//微信
                                payView.text = mContext.getStringExt(R.string.parking_pay_weChat)
                                payView.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getDrawableExt(R.drawable.home_detail_wechat), null, null)
                            }
                            2 -> {//etc
                                payView.text = mContext.getStringExt(R.string.parking_pay_etc)
                                payView.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getDrawableExt(R.drawable.home_detail_etc), null, null)
                            }
                            3 -> {//现金
                                payView.text = mContext.getStringExt(R.string.parking_pay_cash)
                                payView.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getDrawableExt(R.drawable.home_detail_cash), null, null)

                            }
                            4 -> {//钱包
                                payView.text = mContext.getStringExt(R.string.parking_pay_wallet)
                                payView.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getDrawableExt(R.drawable.home_detail_wallet), null, null)
                            }
                        }
                        holder.itemView.findViewById<LinearLayout>(R.id.payLayout).addView(payView)
                        // The params are read only after addView, because a view inflated with a
                        // null root has no layout params until the LinearLayout gives it some;
                        // reading them earlier would make this cast throw.
                        val layoutParams = payView.layoutParams as LinearLayout.LayoutParams
                        layoutParams.weight = 1F
                        payView.layoutParams = layoutParams
                    }
                }
            }
        } else if (holder is ChargeViewHolder) {

            // The inner list is set up again on every bind, including a new LinearLayoutManager.
            // Focus is turned off so the nested list does not take focus.
            holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
            holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).isFocusable = false
            holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).isFocusableInTouchMode = false
            holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)

            if (itemDecoration == null) {
                itemDecoration = RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, AndroidUtils.px2dip(mContext, 1F), mContext.getColorExt(R.color.user_center_divider_line))
            }
            holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).removeItemDecoration(itemDecoration!!)
            holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(itemDecoration!!)

            // A new ParkingChargeAdapter is created on each bind and given the shared chargeData
            // list.
            val adapter = ParkingChargeAdapter(mContext)
            holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

            adapter.setData(chargeData)

        } else if (holder is SubscribeViewHolder) {
            parkDetailBean?.apply {
                // A count of zero or below shows "0" and disables the booking button; otherwise
                // the real count is shown and booking is enabled.
                if (this.unuse <= 0) {
                    holder.itemView.findViewById<TextView>(R.id.blockNumber).text = String.format(Locale.getDefault(), mContext.getString(R.string.unit_entries), "0")
                    holder.itemView.findViewById<TextView>(R.id.goBook).isEnabled = false
                } else {
                    holder.itemView.findViewById<TextView>(R.id.blockNumber).text = String.format(Locale.getDefault(), mContext.getString(R.string.unit_entries), this.unuse)
                    holder.itemView.findViewById<TextView>(R.id.goBook).isEnabled = true
                }

                holder.itemView.onClick {
                }
            }

        }

    }

    override fun getItemViewType(position: Int): Int {
        // Each row's type decides its layout in onCreateViewHolder. position must be within
        // dataList.
        return dataList[position].type
    }

    /**
     * The holders hold no fields. onBindViewHolder tells rows apart by holder class and looks
     * views up by id on every bind.
     */
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class PlateDetailsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class UsablePayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class SubscribeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class ChargeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class NullViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}

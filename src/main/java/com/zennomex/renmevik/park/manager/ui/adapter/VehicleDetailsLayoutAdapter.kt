/*
 * Fills a vehicle order detail screen from one VehicleOrderBean: each row in dataList only picks a
 * layout through its layoutType, while every shown value is read from the bean held in the
 * adapter. Type 0 is a header with park name and order number, type 1 shows the plate, times, lot,
 * payment state and an authentication badge, and type 2 shows the amount and the coupon.
 * setVehicleBean and setCouponPrice store state and trigger rebinds. Each bind of the pay row
 * works out the amount to pay and pushes it to the PaymentChangeListener, which also gets asked to
 * pick a coupon when the coupon row is tapped.
 */
package com.zennomex.renmevik.park.manager.ui.adapter

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zennomex.renmevik.base.ext.getColorExt
import com.zennomex.renmevik.base.ext.getDrawableExt
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.base.utils.DecimalUtils
import com.zennomex.renmevik.base.utils.TextViewUtils
import com.zennomex.renmevik.park.manager.R
import com.zennomex.renmevik.park.manager.bean.BindCarBean
import com.zennomex.renmevik.park.manager.bean.VehicleDetailLayoutBean
import com.zennomex.renmevik.park.manager.bean.VehicleOrderBean
import com.zennomex.renmevik.park.manager.ui.activity.AuthVehicleActivity
import com.zennomex.renmevik.park.manager.ui.activity.BindVehicleActivity

import java.util.Locale

import javax.inject.Inject

/**
 * Adapter built through injection with a Context; mContext is later cast to Activity to launch
 * screens, so the injected context must be an Activity for the authentication row clicks to work.
 */
class VehicleDetailsLayoutAdapter @Inject
    constructor(context: Context) :
    BaseRecyclerViewAdapter<VehicleDetailLayoutBean, RecyclerView.ViewHolder>(context) {

    // Receives coupon requests and recomputed amounts; stays null until setPaymentChangeListener
    // is called, and every call on it is null-safe, so binding before that just skips the
    // callbacks.
    private var paymentChangeListener: PaymentChangeListener? = null
    // Order shown by all three row types; while it is null, the bind methods fill no text at all.
    private var bean: VehicleOrderBean? = null
    // Coupon amount as a decimal string, null while no coupon has been set; it must parse as a
    // number, since the pay row calls toFloat on it.
    private var couponPrice: String? = null

    // Redraws every row, because the header, parking and pay rows all read their contents from
    // this bean.
    fun setVehicleBean(bean: VehicleOrderBean) {
        this.bean = bean
        notifyDataSetChanged()
    }

    // Only adapter position 2 is refreshed, so the pay row is expected at index 2 of dataList;
    // rebinding it also recomputes and reports the amount through paymentChangeListener.
    fun setCouponPrice(price : String) {
        this.couponPrice = price
        notifyItemChanged(2)
    }

    // Maps layoutType values 0, 1 and 2, as returned by getItemViewType, to the header, parking
    // and pay layouts, inflated without attaching to the parent, as RecyclerView requires.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> return HeadViewHolder(
                inflater.inflate(
                    R.layout.layout_vehicle_detail_item,
                    parent,
                    false
                )
            )
            1 -> return ParkingViewHolder(
                inflater.inflate(
                    R.layout.layout_vehicle_detail_park,
                    parent,
                    false
                )
            )
            2 -> return PayViewHolder(
                inflater.inflate(
                    R.layout.layout_vehicle_detail_pay,
                    parent,
                    false
                )
            )
            else ->
                return onCreateViewHolder(parent, viewType)


        }
    }

    // Views are looked up with findViewById on each bind, since the holders keep no references;
    // the branch is chosen by holder class, which follows the view type picked in
    // onCreateViewHolder.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val layoutBean = dataList[position] as VehicleDetailLayoutBean?
        when (holder) {
            is HeadViewHolder -> {
                // Missing park name or order number shows as empty text rather than a placeholder.
                bean?.apply {
                    holder.itemView.findViewById<TextView>(R.id.parking_name).text =
                        parkname ?: ""
                    holder.itemView.findViewById<TextView>(R.id.order_number).text = serialno ?: ""
                }
            }
            is ParkingViewHolder -> {
                // Missing in-time, park time and lot code fall back to the shared "none" string;
                // the plate is set as it is.
                bean?.apply {
                    holder.itemView.findViewById<TextView>(R.id.parkingNumber).text = carno  //车牌号
                    holder.itemView.findViewById<TextView>(R.id.startTime).text =
                        intime ?: mContext.getStringExt(R.string.none)
                    holder.itemView.findViewById<TextView>(R.id.shop_duration).text =
                        parktime ?: mContext.getStringExt(R.string.none)
                    holder.itemView.findViewById<TextView>(R.id.parkingLot).text =
                        carportcode ?: mContext.getStringExt(R.string.none)
                    // Status 0 shows vehicle_payment_state_2 in red and status 1 shows
                    // vehicle_payment_state_1 in blue; any other status leaves the text and color
                    // as they were, which on a recycled view can be values from an earlier bind.
                    when (status) {
                        0 -> {
                            holder.itemView.findViewById<TextView>(R.id.status).text =
                                mContext.getStringExt(R.string.vehicle_payment_state_2)
                            holder.itemView.findViewById<TextView>(R.id.status).setTextColor(
                                mContext.getColorExt(
                                    R.color.common_text_red
                                )
                            )
                        }
                        1 -> {
                            holder.itemView.findViewById<TextView>(R.id.status).text =
                                mContext.getStringExt(R.string.vehicle_payment_state_1)
                            holder.itemView.findViewById<TextView>(R.id.status).setTextColor(
                                mContext.getColorExt(
                                    R.color.common_text_blue
                                )
                            )
                        }
                        else -> {

                        }
                    }


                    // Each carflag value sets the badge text, left icon, text color, background
                    // and enabled flag together; the badge is enabled for 0, 3 and 4 and disabled
                    // for 1 and 2. Any other value changes none of these.
                    when (carflag) {
                        0 -> {
                            //未认证
                            val drawable: Drawable =
                                mContext.getDrawableExt(R.drawable.car_identify_pre)!!
                            holder.itemView.findViewById<TextView>(R.id.authState)
                                .setText(R.string.vehicle_auth_0)
                            holder.itemView.findViewById<TextView>(R.id.authState)
                                .setCompoundDrawablesWithIntrinsicBounds(
                                    drawable,
                                    null,
                                    null,
                                    null
                                );
                            holder.itemView.findViewById<TextView>(R.id.authState).setTextColor(
                                mContext.getColorExt(
                                    R.color.common_gray_2
                                )
                            )
                            holder.itemView.findViewById<TextView>(R.id.authState)
                                .setBackgroundResource(R.drawable.vehicle_item_auth_grey_bg)
                            // Enabled so the badge can start the bind flow from the
                            // not-authenticated state.
                            holder.itemView.findViewById<TextView>(R.id.authState).setEnabled(true)
                        }
                        1 -> {
                            //认证成功
                            val drawable: Drawable =
                                mContext.getDrawableExt(R.drawable.car_identify_success)!!
                            holder.itemView.findViewById<TextView>(R.id.authState)
                                .setText(R.string.vehicle_auth_1)
                            holder.itemView.findViewById<TextView>(R.id.authState)
                                .setCompoundDrawablesWithIntrinsicBounds(
                                    drawable,
                                    null,
                                    null,
                                    null
                                );
                            holder.itemView.findViewById<TextView>(R.id.authState).setTextColor(
                                mContext.getColorExt(
                                    R.color.common_text_blue
                                )
                            )
                            holder.itemView.findViewById<TextView>(R.id.authState)
                                .setBackgroundResource(R.drawable.vehicle_item_auth_blue_bg)
                            // Disabled once authentication succeeded.
                            holder.itemView.findViewById<TextView>(R.id.authState).setEnabled(false)
                        }
                        2 -> {
                            //审核中
                            val drawable: Drawable =
                                mContext.getDrawableExt(R.drawable.car_identify_ing)!!
                            holder.itemView.findViewById<TextView>(R.id.authState)
                                .setText(R.string.vehicle_auth_2)
                            holder.itemView.findViewById<TextView>(R.id.authState)
                                .setCompoundDrawablesWithIntrinsicBounds(
                                    drawable,
                                    null,
                                    null,
                                    null
                                );
                            holder.itemView.findViewById<TextView>(R.id.authState).setTextColor(
                                mContext.getColorExt(
                                    R.color.common_text_yellow
                                )
                            )
                            holder.itemView.findViewById<TextView>(R.id.authState)
                                .setBackgroundResource(R.drawable.vehicle_item_auth_yellow_bg)
                            // Disabled while the review is pending.
                            holder.itemView.findViewById<TextView>(R.id.authState).setEnabled(false)
                        }
                        3 -> {
                            //审核失败
                            val drawable: Drawable =
                                mContext.getDrawableExt(R.drawable.car_identify_fail)!!
                            holder.itemView.findViewById<TextView>(R.id.authState)
                                .setText(R.string.vehicle_auth_3)
                            holder.itemView.findViewById<TextView>(R.id.authState)
                                .setCompoundDrawablesWithIntrinsicBounds(
                                    drawable,
                                    null,
                                    null,
                                    null
                                );
                            holder.itemView.findViewById<TextView>(R.id.authState).setTextColor(
                                mContext.getColorExt(
                                    R.color.common_text_red
                                )
                            )
                            holder.itemView.findViewById<TextView>(R.id.authState)
                                .setBackgroundResource(R.drawable.vehicle_item_auth_red_bg)
                            // Enabled so a rejected vehicle can be sent to authentication again.
                            holder.itemView.findViewById<TextView>(R.id.authState).setEnabled(true)
                        }
                        4 -> {
                            //未绑定
                            val drawable: Drawable =
                                mContext.getDrawableExt(R.drawable.car_identify_unbind)!!
                            holder.itemView.findViewById<TextView>(R.id.authState)
                                .setText(R.string.vehicle_auth_4)
                            holder.itemView.findViewById<TextView>(R.id.authState)
                                .setCompoundDrawablesWithIntrinsicBounds(
                                    drawable,
                                    null,
                                    null,
                                    null
                                );
                            holder.itemView.findViewById<TextView>(R.id.authState).setTextColor(
                                mContext.getColorExt(
                                    R.color.common_gray_2
                                )
                            )
                            holder.itemView.findViewById<TextView>(R.id.authState)
                                .setBackgroundResource(R.drawable.vehicle_item_auth_grey_bg)
                            // Enabled so an unbound vehicle can be sent to the bind screen.
                            holder.itemView.findViewById<TextView>(R.id.authState).setEnabled(true)
                        }
                    }

                    // The listener reads carflag and carno from the bean at tap time; flag 3 opens
                    // AuthVehicleActivity and every other flag opens BindVehicleActivity, both
                    // with a BindCarBean carrying the plate.
                    holder.itemView.findViewById<TextView>(R.id.authState).onClick {
                        val bindCarBean = BindCarBean(0,carno,"",0)
                        if (carflag ==3) {//审核失败
                            AuthVehicleActivity.actionStart(mContext as Activity, bindCarBean)
                        }else {
                            //其他状态进入绑定车辆页面
                            BindVehicleActivity.actionStart(mContext as Activity, bindCarBean)
                        }
                    }


                }

            }
            is PayViewHolder -> {
                bean?.apply {
                    // Amount starts from totalfee, or "0" when that is null, and is reduced step
                    // by step below; price holds the amount after the coupon.
                    var totleFee = totalfee ?: "0"
                    var price="0"
                    // The total line always shows the full totalfee, before any deduction.
                    holder.itemView.findViewById<TextView>(R.id.totalPrice_tv).setText(
                        String.format(
                            Locale.getDefault(),
                            mContext.getString(R.string.payment_add_price_lab),
                            totleFee
                        )
                    )
                    TextViewUtils.getInstance().spannableTextSmallToBig(
                        mContext,
                        holder.itemView.findViewById<TextView>(R.id.totalPrice_tv),
                        2, 12, 16
                    )


                    // haspay is asserted non-null, so a null value throws here; an empty string
                    // skips the deduction and leaves already_pay_tv untouched.
                    if (haspay!!.isNotEmpty()) {
                        // From here on totleFee is the remaining amount, so the coupon is taken
                        // off what is still owed, not off the full fee.
                        totleFee =DecimalUtils.subtract(totleFee, haspay)
                        val reduceText = String.format(
                            Locale.getDefault(),
                            mContext.getString(R.string.payment_reduce_price_lab),
                            haspay
                        )
                        holder.itemView.findViewById<TextView>(R.id.already_pay_tv).setText(reduceText)
                        TextViewUtils.getInstance().spannableTextSmallToBig(
                            mContext,
                            holder.itemView.findViewById<TextView>(R.id.already_pay_tv),
                            4, 12, 16
                        )
                    }

                    //扣除优惠券金额，结果不低于0
                    if (couponPrice!=null) {
                        // Example: 15 remaining and a coupon of 20 make the subtraction -5, which
                        // the check below turns into "0", so the payable amount never goes
                        // negative.
                        price = DecimalUtils.subtract(totleFee,couponPrice!!)
                        if(price.toFloat() < 0){
                            price ="0"
                        }
                        // A coupon of exactly "0" still runs the subtraction above but shows the
                        // coupon prompt instead of a deduction.
                        if (couponPrice!!.toFloat() > 0) {
                            val couponTxt = String.format(
                                Locale.getDefault(),
                                mContext.getString(R.string.payment_reduce_price_lab),
                                couponPrice
                            )
                            holder.itemView.findViewById<TextView>(R.id.coupon_price).setText(couponTxt)

                            TextViewUtils.getInstance().spannableTextSmallToBig(
                                mContext,
                                holder.itemView.findViewById<TextView>(R.id.coupon_price),
                                4, 12, 16
                            )
                        } else {
                            val choiceCoupon =
                                mContext.getStringExt(R.string.parking_manager_choice_coupon)
                            holder.itemView.findViewById<TextView>(R.id.coupon_price).setText(
                                choiceCoupon
                            )

                        }
                        // Reported on every bind of the pay row, so each setCouponPrice call sends
                        // the new amount to the listener again.
                        paymentChangeListener?.paymentChange(price)
                    } else {
                        // With no coupon the listener gets the amount after only the already-paid
                        // part is taken off.
                        paymentChangeListener?.paymentChange(totleFee)
                    }


                }

                // Wired outside bean?.apply, so tapping the coupon row asks for a coupon even
                // before a bean is set.
                holder.itemView.findViewById<TextView>(R.id.coupon_price).onClick {
                    paymentChangeListener?.choiceCoupon()
                }
            }

        }
    }

    // Each row must be a non-null VehicleDetailLayoutBean, or the cast throws; its layoutType
    // selects the holder created in onCreateViewHolder.
    override fun getItemViewType(position: Int): Int {
        val layoutBean = dataList[position] as VehicleDetailLayoutBean
        return layoutBean.layoutType
    }

    // Replaces any earlier listener; only one is kept.
    fun setPaymentChangeListener(paymentChangeListener: PaymentChangeListener) {
        this.paymentChangeListener = paymentChangeListener
    }

    // The three holders are plain wrappers whose classes drive the when branches in
    // onBindViewHolder.
    class HeadViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class ParkingViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class PayViewHolder(view: View) : RecyclerView.ViewHolder(view)

    // Implemented by the screen using this adapter: choiceCoupon is called when the coupon row is
    // tapped, and paymentChange gets the payable amount as a decimal string on each pay row bind.
    interface PaymentChangeListener {
        /**
         * 选择优惠券
         */
        fun choiceCoupon()

        /**
         * 根据选择的优惠卷来进行修改
         */
        fun paymentChange(payment: String)
    }


}

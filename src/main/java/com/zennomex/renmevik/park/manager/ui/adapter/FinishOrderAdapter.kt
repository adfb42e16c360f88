/*
 * Renders ParkingOrderBean entries as item_finish_order rows and sends taps on them to other
 * screens or to callbacks. onBindViewHolder first fills the fixed text fields. It then branches on
 * status to pick the time caption and time value, and to decide which of the state label, menu
 * icon and evaluate button are visible. A second branch on carflag styles and enables the vehicle
 * auth label. Click handlers are set again on every bind, and the three that start activities cast
 * mContext to Activity, so any other Context makes those taps throw ClassCastException.
 */
package com.zennomex.renmevik.park.manager.ui.adapter

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zennomex.renmevik.base.ext.getColorExt
import com.zennomex.renmevik.base.ext.getDrawableExt
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.park.manager.R
import com.zennomex.renmevik.park.manager.bean.BindCarBean
import com.zennomex.renmevik.park.manager.bean.ParkingBean
import com.zennomex.renmevik.park.manager.bean.ParkingOrderBean
import com.zennomex.renmevik.park.manager.ui.activity.AuthVehicleActivity
import com.zennomex.renmevik.park.manager.ui.activity.BindVehicleActivity
import com.zennomex.renmevik.park.manager.ui.activity.ParkingEvaluateActivity

import java.util.Locale

class FinishOrderAdapter(context: Context) :
    BaseRecyclerViewAdapter<ParkingOrderBean, FinishOrderAdapter.ViewHolder>(context) {

    /**
     * The single menu callback shared by all rows. It is null until setOnMenuClickListener is
     * called, and menu taps do nothing while it is null.
     */
    private var clickListener: OnMenuClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_finish_order, parent, false)
        return ViewHolder(view)
    }

    /**
     * The parameter is ignored. The row is read at holder.adapterPosition, and the details click
     * handler captures that same index.
     */
    override fun onBindViewHolder(holder: ViewHolder, lastPosition: Int) {
        val currentPosition = holder.adapterPosition
        val item = dataList[currentPosition]
        holder.itemView.findViewById<TextView>(R.id.cname).text = item.parkname
        holder.itemView.findViewById<TextView>(R.id.address).text = item.address
        holder.itemView.findViewById<TextView>(R.id.tvOrderCode).text = item.serialno
        holder.itemView.findViewById<TextView>(R.id.tvParkingNumber).text = item.carno
        holder.itemView.findViewById<TextView>(R.id.price).text =
            String.format(Locale.getDefault(), mContext.getStringExt(R.string.yuan_3), item.totalfee)
        // A status other than 0, 1 or 2 matches no branch. The state label, menu, caption, time
        // and evaluate visibility then keep whatever the previous row bound to this recycled
        // holder left behind.
        when (item.status) {
            // Statuses 0 and 1 differ only in the state text. Both show the state label, hide the
            // menu icon and the evaluate button, and show the entry time.
            0 -> {
                holder.itemView.findViewById<TextView>(R.id.state).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.menu).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.state).text =
                    mContext.getStringExt(R.string.vehicle_payment_state_2)
                holder.itemView.findViewById<TextView>(R.id.tvOrderTimeLab).text =
                    mContext.getStringExt(R.string.park_lab_in_time)
                holder.itemView.findViewById<TextView>(R.id.tvOrderTime).text =
                    item.intime
                holder.itemView.findViewById<TextView>(R.id.tvEvaluate).visibility = View.GONE

            }
            1 -> {
                holder.itemView.findViewById<TextView>(R.id.state).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.menu).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.state).text =
                    mContext.getStringExt(R.string.vehicle_payment_state_1)
                holder.itemView.findViewById<TextView>(R.id.tvOrderTimeLab).text =
                    mContext.getStringExt(R.string.park_lab_in_time)
                holder.itemView.findViewById<TextView>(R.id.tvOrderTime).text = item.intime
                holder.itemView.findViewById<TextView>(R.id.tvEvaluate).visibility = View.GONE
            }
            2 -> { //离场
                // A departed order swaps the state label for the menu icon, shows the exit time,
                // and shows the evaluate button unless the isevaluation check below hides it
                // again.
                holder.itemView.findViewById<TextView>(R.id.state).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.menu).visibility = View.VISIBLE
                // Status 2 relabels the time caption; statuses 0 and 1 set the entry-time caption
                // back.
                holder.itemView.findViewById<TextView>(R.id.tvOrderTimeLab).text =
                    mContext.getStringExt(R.string.park_order_end_time)
                holder.itemView.findViewById<TextView>(R.id.tvOrderTime).text = item.outtime
                holder.itemView.findViewById<TextView>(R.id.tvEvaluate).visibility = View.VISIBLE
            }
        }
        // The drawable is only used as the left compound drawable inside each branch.
        var authStateDrawable: Drawable? = null
        // carflag 0 and 4 use the grey style and 3 the red style, and all three leave the label
        // enabled. 1 is blue and 2 is yellow, and both disable it. Any other value sets nothing,
        // so the label keeps its styling from an earlier bind.
        when (item.carflag) {
            0 -> {
                authStateDrawable =
                    mContext.getDrawableExt(R.drawable.car_identify_pre)
                holder.itemView.findViewById<TextView>(R.id.authState).setText(R.string.vehicle_auth_0)
                holder.itemView.findViewById<TextView>(R.id.authState).setCompoundDrawablesWithIntrinsicBounds(authStateDrawable, null, null, null)
                holder.itemView.findViewById<TextView>(R.id.authState).setTextColor(
                    mContext.getColorExt(R.color.common_gray_2))
                holder.itemView.findViewById<TextView>(R.id.authState).setBackgroundResource(R.drawable.vehicle_item_auth_grey_bg)
                holder.itemView.findViewById<TextView>(R.id.authState).isEnabled = true
            }
            1 -> { //通过认证
                authStateDrawable =
                    mContext.getDrawableExt(R.drawable.car_identify_success)
                holder.itemView.findViewById<TextView>(R.id.authState).setText(R.string.vehicle_auth_1)
                holder.itemView.findViewById<TextView>(R.id.authState).setCompoundDrawablesWithIntrinsicBounds(authStateDrawable, null, null, null)
                holder.itemView.findViewById<TextView>(R.id.authState).setTextColor(
                    mContext.getColorExt(R.color.common_text_blue)
                )
                holder.itemView.findViewById<TextView>(R.id.authState).setBackgroundResource(R.drawable.vehicle_item_auth_blue_bg)
                holder.itemView.findViewById<TextView>(R.id.authState).isEnabled = false
            }
            2 -> { //审核中
                authStateDrawable = mContext.getDrawableExt(R.drawable.car_identify_ing)
                holder.itemView.findViewById<TextView>(R.id.authState).setText(R.string.vehicle_auth_2)
                holder.itemView.findViewById<TextView>(R.id.authState).setCompoundDrawablesWithIntrinsicBounds(authStateDrawable, null, null, null)
                holder.itemView.findViewById<TextView>(R.id.authState).setTextColor(
                    mContext.getColorExt(R.color.common_text_yellow)
                )
                holder.itemView.findViewById<TextView>(R.id.authState).setBackgroundResource(R.drawable.vehicle_item_auth_yellow_bg)
                holder.itemView.findViewById<TextView>(R.id.authState).isEnabled = false
            }
            3 -> { //未通过
                authStateDrawable =
                    mContext.getDrawableExt(R.drawable.car_identify_fail)
                holder.itemView.findViewById<TextView>(R.id.authState).setText(R.string.vehicle_auth_3)
                holder.itemView.findViewById<TextView>(R.id.authState).setCompoundDrawablesWithIntrinsicBounds(authStateDrawable, null, null, null)
                holder.itemView.findViewById<TextView>(R.id.authState).setTextColor(
                    mContext.getColorExt(R.color.common_text_red)
                )
                holder.itemView.findViewById<TextView>(R.id.authState).setBackgroundResource(R.drawable.vehicle_item_auth_red_bg)
                // A failed vehicle stays enabled, and the click handler below sends carflag 3 to
                // AuthVehicleActivity rather than the bind screen.
                holder.itemView.findViewById<TextView>(R.id.authState).isEnabled = true
            }
            4 -> {
                authStateDrawable =
                    mContext.getDrawableExt(R.drawable.car_identify_unbind)
                holder.itemView.findViewById<TextView>(R.id.authState).setText(R.string.vehicle_auth_4)
                holder.itemView.findViewById<TextView>(R.id.authState).setCompoundDrawablesWithIntrinsicBounds(authStateDrawable, null, null, null)
                holder.itemView.findViewById<TextView>(R.id.authState).setTextColor(
                    mContext.getColorExt(R.color.common_gray_2))
                holder.itemView.findViewById<TextView>(R.id.authState).setBackgroundResource(R.drawable.vehicle_item_auth_grey_bg)
                holder.itemView.findViewById<TextView>(R.id.authState).isEnabled = true
            }
        }
        // This handler is set no matter what carflag is, and it reads carflag when the tap
        // happens.
        holder.itemView.findViewById<TextView>(R.id.authState).onClick {
            // Only the plate number from carno carries over from the order. The other constructor
            // arguments are fixed at 0 and "".
            val bindCar = BindCarBean(
                0,
                item.carno, "", 0
            )
            // Only carflag 3 opens AuthVehicleActivity. Every other value, including 0 and 4,
            // opens BindVehicleActivity.
            if (item.carflag == 3) {
                AuthVehicleActivity.actionStart(mContext as Activity, bindCar)
            } else {
                BindVehicleActivity.actionStart(mContext as Activity, bindCar)
            }
        }
        holder.itemView.findViewById<TextView>(R.id.tvSearchDetail).onClick {
            // Reports the order and the adapterPosition read when this row was last bound, not the
            // position at tap time.
            listener1?.onItemClick(item, currentPosition)
        }
        holder.itemView.findViewById<ImageView>(R.id.menu).onClick {
            // The listener is read when the tap happens, so one set after binding still receives
            // taps. The menu view is looked up again and passed along with the order.
            clickListener?.let {
                it.menuClick(holder.itemView.findViewById(R.id.menu), item)
            }
        }
        // Runs after the status branch, so an already evaluated order hides the evaluate button
        // that status 2 shows; statuses 0 and 1 keep it hidden.
        if (item.isevaluation) holder.itemView.findViewById<TextView>(R.id.tvEvaluate).visibility = View.GONE

        // serialno is asserted non-null with !!, so a null serial number throws
        // NullPointerException when the evaluate button is tapped.
        holder.itemView.findViewById<TextView>(R.id.tvEvaluate).onClick {
            // The ParkingBean handed to the evaluate screen is built from the order's park id,
            // name and address.
            var info = ParkingBean(item.parkid, item.parkname, item.address)
            ParkingEvaluateActivity.actionStart(mContext as Activity, info, item.serialno!!)
        }

    }

    /**
     * Holds no cached views, so every bind repeats findViewById on itemView for each field,
     * including the same view several times.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Replaces any earlier listener. Rows bound earlier use the new one too, because their menu
     * handlers read the field when tapped.
     */
    fun setOnMenuClickListener(clickListener: OnMenuClickListener) {
        this.clickListener = clickListener
    }

    /**
     * Implemented by the host to handle the menu icon, which only status 2 rows make visible. It
     * receives the menu view and that row's order.
     */
    interface OnMenuClickListener {
        fun menuClick(view: View, bean: ParkingOrderBean)
    }
}

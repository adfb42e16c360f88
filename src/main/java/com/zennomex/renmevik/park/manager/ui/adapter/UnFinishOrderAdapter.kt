/*
 * Shows parking orders in a RecyclerView and picks one of three row layouts from each order's
 * status. Status 1 and 2 use the full order row, status 0 uses the arrears row, and any other
 * status gets an empty row. onBindViewHolder fills the matching holder from the same
 * ParkingOrderBean and computes an outstanding amount from totalfee and haspay for both kinds of
 * filled row. Taps on the details link go to the base adapter's listener1, and taps on the menu
 * icon go to the listener given to setOnMenuClickListener. Taps on the vehicle label open a bind
 * or verify screen directly.
 */
package com.zennomex.renmevik.park.manager.ui.adapter

import android.app.Activity
import android.content.Context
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
import com.zennomex.renmevik.base.utils.DecimalUtils
import com.zennomex.renmevik.park.manager.R
import com.zennomex.renmevik.park.manager.bean.BindCarBean
import com.zennomex.renmevik.park.manager.bean.ParkingOrderBean
import com.zennomex.renmevik.park.manager.ui.activity.AuthVehicleActivity
import com.zennomex.renmevik.park.manager.ui.activity.BindVehicleActivity
import java.util.Locale

class UnFinishOrderAdapter constructor(context: Context) : BaseRecyclerViewAdapter<ParkingOrderBean, RecyclerView.ViewHolder>(context) {

    /**
     * 菜单点击事件
     */
    interface OnMenuClickListener {
        fun menuClick(view:View, bean: ParkingOrderBean)
    }

    /**
     * Holder for status 1 and 2 rows. It keeps no view references, so every bind looks up each
     * child again with findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    /**
     * Holder for status 0 rows, which show only the plate number, the arrears amount and a details
     * link.
     */
    class ArrearViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    /**
     * Holder for every other status. Neither branch of onBindViewHolder matches it, so the row
     * stays exactly as inflated.
     */
    class NullViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Stays null until setOnMenuClickListener is called. It is invoked with ?., so menu taps do
     * nothing before then.
     */
    private var clickListener: UnFinishOrderAdapter.OnMenuClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1,2-> {
                // attachToRoot is false so RecyclerView attaches the row itself, while the parent
                // still supplies the layout params.
                val view = inflater.inflate(R.layout.item_finish_order, parent, false)
                ViewHolder(view)
            }

            0 -> {
                val view = inflater.inflate(R.layout.item_arrear_order, parent, false)
                ArrearViewHolder(view)
            }


            else -> {
                val view = inflater.inflate(R.layout.null_layout, parent, false)
                NullViewHolder(view)
            }
        }
    }

    // The order status doubles as the view type
    override fun getItemViewType(position: Int): Int {
        // Any status other than 0, 1 or 2 falls to the else branch of onCreateViewHolder and is
        // bound with nothing.
        return dataList[position].status

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position is read from the holder and captured by the details click lambdas, which
        // report it as it was at bind time.
        val index = holder.adapterPosition
        val bean = dataList[index]
        // Missing amounts become "0", so DecimalUtils.subtract always receives two strings. For
        // example, totalfee "15" with haspay null passes "15" and "0".
        val total = bean.totalfee ?:"0"
        val haspayment = bean.haspay ?:"0"
        val balance =DecimalUtils.subtract(total,haspayment)
        if (holder is ViewHolder) {
            with(holder) {
                itemView.findViewById<TextView>(R.id.cname).text = bean.parkname
                itemView.findViewById<TextView>(R.id.address).text = bean.address
                itemView.findViewById<TextView>(R.id.tvOrderCode).text = bean.serialno
                itemView.findViewById<TextView>(R.id.tvParkingNumber).text = bean.carno
                // The yuan_3 format string receives balance as its only argument and is formatted
                // with the device's default locale.
                itemView.findViewById<TextView>(R.id.price).text = String.format(Locale.getDefault(),getStringExt(mContext,R.string.yuan_3),balance)

                when (bean.status) {
                    0 -> {
                        itemView.findViewById<TextView>(R.id.state).visibility = View.VISIBLE
                        itemView.findViewById<ImageView>(R.id.menu).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.state).text = getStringExt(mContext,R.string.vehicle_payment_state_2)
                        itemView.findViewById<TextView>(R.id.tvOrderTime).text = bean.intime
                    }

                    1 -> {
                        itemView.findViewById<TextView>(R.id.state).visibility = View.VISIBLE
                        itemView.findViewById<ImageView>(R.id.menu).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.state).text = getStringExt(mContext,R.string.vehicle_payment_state_1)

                        itemView.findViewById<TextView>(R.id.tvOrderTime).text = bean.intime
                    }

                    // Status 2 hides the state text, shows the menu icon, relabels the time field
                    // as the end time and fills it with outtime instead of intime.
                    2 -> {
                        itemView.findViewById<TextView>(R.id.state).visibility = View.GONE
                        itemView.findViewById<ImageView>(R.id.menu).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tvOrderTimeLab).text = getStringExt(mContext,R.string.park_order_end_time)
                        itemView.findViewById<TextView>(R.id.tvOrderTime).text = bean.outtime
                    }

                }

                // Each carflag case sets the label text, leading icon, text colour, background and
                // enabled state. The label is enabled for flags 0, 3 and 4 and disabled for 1 and
                // 2.
                when (bean.carflag) {
                    0 -> {
                        val dra = getDrawableExt(mContext,R.drawable.car_identify_pre)
                        itemView.findViewById<TextView>(R.id.authState).setText(R.string.vehicle_auth_0)
                        itemView.findViewById<TextView>(R.id.authState).setCompoundDrawablesWithIntrinsicBounds(dra, null, null,null)
                        itemView.findViewById<TextView>(R.id.authState).setTextColor(getColorExt(mContext,R.color.common_gray_2))
                        itemView.findViewById<TextView>(R.id.authState).setBackgroundResource(R.drawable.vehicle_item_auth_grey_bg)
                        itemView.findViewById<TextView>(R.id.authState).isEnabled =true
                    }

                    1 -> {
                        val dra = getDrawableExt(mContext,R.drawable.car_identify_success)
                        itemView.findViewById<TextView>(R.id.authState).setText(R.string.vehicle_auth_1)
                        itemView.findViewById<TextView>(R.id.authState).setCompoundDrawablesWithIntrinsicBounds(dra, null, null,null)
                        itemView.findViewById<TextView>(R.id.authState).setTextColor(getColorExt(mContext,R.color.common_text_blue))
                        itemView.findViewById<TextView>(R.id.authState).setBackgroundResource(R.drawable.vehicle_item_auth_blue_bg)
                        itemView.findViewById<TextView>(R.id.authState).isEnabled =false
                    }

                    2 -> {
                        val dra = getDrawableExt(mContext,R.drawable.car_identify_ing)
                        itemView.findViewById<TextView>(R.id.authState).setText(R.string.vehicle_auth_2)
                        itemView.findViewById<TextView>(R.id.authState).setCompoundDrawablesWithIntrinsicBounds(dra, null, null,null)
                        itemView.findViewById<TextView>(R.id.authState).setTextColor(getColorExt(mContext,R.color.common_text_yellow))
                        itemView.findViewById<TextView>(R.id.authState).setBackgroundResource(R.drawable.vehicle_item_auth_yellow_bg)
                        itemView.findViewById<TextView>(R.id.authState).isEnabled =false
                    }

                    3 -> {
                        val dra = getDrawableExt(mContext,R.drawable.car_identify_fail)
                        itemView.findViewById<TextView>(R.id.authState).setText(R.string.vehicle_auth_3)
                        itemView.findViewById<TextView>(R.id.authState).setCompoundDrawablesWithIntrinsicBounds(dra, null, null,null)
                        itemView.findViewById<TextView>(R.id.authState).setTextColor(getColorExt(mContext,R.color.common_text_red))
                        itemView.findViewById<TextView>(R.id.authState).setBackgroundResource(R.drawable.vehicle_item_auth_red_bg)
                        itemView.findViewById<TextView>(R.id.authState).isEnabled =true
                    }

                    4 -> {
                        val dra = getDrawableExt(mContext,R.drawable.car_identify_unbind)
                        itemView.findViewById<TextView>(R.id.authState).setText(R.string.vehicle_auth_4)
                        itemView.findViewById<TextView>(R.id.authState).setCompoundDrawablesWithIntrinsicBounds(dra, null, null,null)
                        itemView.findViewById<TextView>(R.id.authState).setTextColor(getColorExt(mContext,R.color.common_gray_2))
                        itemView.findViewById<TextView>(R.id.authState).setBackgroundResource(R.drawable.vehicle_item_auth_grey_bg)
                        itemView.findViewById<TextView>(R.id.authState).isEnabled = true
                    }

                }
                // Builds a BindCarBean with only the plate number filled in. It opens
                // AuthVehicleActivity for carflag 3 and BindVehicleActivity for any other flag.
                // mContext must be an Activity, or the cast throws ClassCastException.
                itemView.findViewById<TextView>(R.id.authState).onClick {
                    val car = BindCarBean(0,bean.carno,"",0)
                    if(bean.carflag == 3){
                        AuthVehicleActivity.actionStart(mContext as Activity, car)
                    }else{
                        BindVehicleActivity.actionStart(mContext as Activity, car)

                    }
                }
                itemView.findViewById<TextView>(R.id.tvSearchDetail).onClick {
                    // Detail taps go to the base adapter's listener1 with the bean and the
                    // bind-time index. Nothing happens if listener1 is null.
                    listener1?.onItemClick(bean, index)
                }
                itemView.findViewById<ImageView>(R.id.menu).onClick {
                    // The menu ImageView itself is handed to the listener together with the order
                    // it belongs to.
                    clickListener?.menuClick(itemView.findViewById<ImageView>(R.id.menu),bean)
                }

            }

        }else if(holder is ArrearViewHolder){
            with(holder){
                itemView.findViewById<TextView>(R.id.plateNo).text = bean.carno
                // Arrears rows show the same balance, formatted through arrear_money with the
                // device's default locale.
                itemView.findViewById<TextView>(R.id.price).text = String.format(Locale.getDefault(),getStringExt(mContext,R.string.arrear_money),balance)

                // Arrears rows report detail taps to the same listener1 as full rows.
                itemView.findViewById<TextView>(R.id.tvSearchDetail).onClick {
                    listener1?.onItemClick(bean, index)
                }
            }
        }


    }

    /**
     * Replaces any earlier listener, because only one menu listener is kept.
     */
    fun setOnMenuClickListener(clickListener: OnMenuClickListener){
        this.clickListener =clickListener
    }

}

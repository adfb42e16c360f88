/*
 * Shows the user's bound vehicles, one BindCarBean per row. Each row gets a plate view whose
 * background depends on the plate length, an authentication badge chosen by the bean's status, and
 * two click targets. The delete icon hands the bean to an optional OnItemDeleteClickListener
 * registered through setOnItemDeleteClickListener. The approve button opens AuthVehicleActivity
 * for that bean. Both click handlers are set again on every bind, so they always act on the bean
 * currently shown in the row.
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
import com.zennomex.renmevik.base.widgets.VehicleNumberView
import com.zennomex.renmevik.park.manager.R
import com.zennomex.renmevik.park.manager.bean.BindCarBean
import com.zennomex.renmevik.park.manager.ui.activity.AuthVehicleActivity

class MyVehicleAdapter(context: Context) : BaseRecyclerViewAdapter<BindCarBean, MyVehicleAdapter.ViewHolder>(context) {
    /**
     * Callback through which the hosting screen decides how to remove a vehicle; the adapter
     * itself never changes its data list on delete.
     */
    interface OnItemDeleteClickListener{
        fun onDeleteData(bean: BindCarBean)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Stays null until setOnItemDeleteClickListener is called, and while it is null, tapping
     * delete does nothing.
     */
    private var onItemDeleteClickListener: OnItemDeleteClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyVehicleAdapter.ViewHolder {
        val view = inflater.inflate(R.layout.layout_vehicle_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Reads the bean by the bind position from the base adapter's dataList, so the list must
        // already hold at least position + 1 entries.
        val bean = dataList[position]
        val carno = bean.carno
        holder.itemView.findViewById<VehicleNumberView>(R.id.plate).setPlateNumber(carno)

        // Plates longer than seven characters get the green background and all others get the blue
        // one. For example, an eight-character plate is green and a seven-character plate is blue.
        if (bean.carno.length>7){
            holder.itemView.findViewById<VehicleNumberView>(R.id.plate).setBackgroundResource(R.drawable.car_platenumber_green)

        }else{
            holder.itemView.findViewById<VehicleNumberView>(R.id.plate).setBackgroundResource(R.drawable.car_platenumber_blue)

        }
        // Each branch sets the text, left drawable, text color, background and approve-button
        // visibility. Because rows are recycled, leaving any of these out would carry over the
        // look of whatever vehicle the view last showed.
        when(bean.status){
            1 -> {
                val drawableExt = mContext.getDrawableExt(R.drawable.car_identify_success)
                holder.itemView.findViewById<TextView>(R.id.authState).setText(R.string.vehicle_auth_1)

                holder.itemView.findViewById<TextView>(R.id.authState).setCompoundDrawablesWithIntrinsicBounds(drawableExt, null, null, null)
                holder.itemView.findViewById<TextView>(R.id.authState).setTextColor(
                    mContext.getColorExt(R.color.common_text_blue))
                holder.itemView.findViewById<TextView>(R.id.authState).setBackgroundResource(R.drawable.vehicle_item_auth_blue_bg)

                //认证成功不显示审核按钮
                holder.itemView.findViewById<TextView>(R.id.approvePlat).visibility = View.INVISIBLE
            }

            2 -> {
                val drawableExt = mContext.getDrawableExt(R.drawable.car_identify_ing)
                holder.itemView.findViewById<TextView>(R.id.authState).setText(R.string.vehicle_auth_2)
                holder.itemView.findViewById<TextView>(R.id.authState).setCompoundDrawablesWithIntrinsicBounds(drawableExt, null, null, null)
                holder.itemView.findViewById<TextView>(R.id.authState).setTextColor(
                    mContext.getColorExt(R.color.common_text_yellow))
                holder.itemView.findViewById<TextView>(R.id.authState).setBackgroundResource(R.drawable.vehicle_item_auth_yellow_bg)

                // Statuses 1 and 2 both hide the approve button with INVISIBLE rather than GONE,
                // so the row keeps its layout width.
                holder.itemView.findViewById<TextView>(R.id.approvePlat).visibility = View.INVISIBLE
            }
            3 -> {
                val drawableExt = mContext.getDrawableExt(R.drawable.car_identify_fail)
                holder.itemView.findViewById<TextView>(R.id.authState).setText(R.string.vehicle_auth_3)

                holder.itemView.findViewById<TextView>(R.id.authState).setCompoundDrawablesWithIntrinsicBounds(drawableExt, null, null, null)
                holder.itemView.findViewById<TextView>(R.id.authState).setTextColor(
                    mContext.getColorExt(R.color.common_text_red))
                holder.itemView.findViewById<TextView>(R.id.authState).setBackgroundResource(R.drawable.vehicle_item_auth_red_bg)

                // Only status 3 and the fallback case show the approve button. They differ only in
                // its label, apply_auth_1 here and apply_auth below.
                holder.itemView.findViewById<TextView>(R.id.approvePlat).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.approvePlat).text = mContext.getStringExt(R.string.apply_auth_1)
            }
            else -> {
                // Any status other than 1, 2 or 3 lands here, for example 0 or a value the server
                // adds later, and the row is shown as not yet authenticated.
                val drawableExt = mContext.getDrawableExt(R.drawable.car_identify_pre)
                holder.itemView.findViewById<TextView>(R.id.authState).setText(R.string.vehicle_auth_0)
                holder.itemView.findViewById<TextView>(R.id.authState).setCompoundDrawablesWithIntrinsicBounds(drawableExt, null, null, null)
                holder.itemView.findViewById<TextView>(R.id.authState).setTextColor(
                    mContext.getColorExt(R.color.common_gray_2))
                holder.itemView.findViewById<TextView>(R.id.authState).setBackgroundResource(R.drawable.vehicle_item_auth_grey_bg)
                holder.itemView.findViewById<TextView>(R.id.approvePlat).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.approvePlat).text = mContext.getStringExt(R.string.apply_auth)
            }
        }
        // The lambda captures this bind's bean, so after recycling the listener reports the
        // vehicle currently in the row.
        holder.itemView.findViewById<ImageView>(R.id.delete).onClick {
            onItemDeleteClickListener?.onDeleteData(bean)
        }

        holder.itemView.findViewById<TextView>(R.id.approvePlat).onClick {
            // The cast needs the adapter to have been built with an Activity context; any other
            // Context type throws ClassCastException when the button is tapped.
            AuthVehicleActivity.actionStart(mContext as Activity, bean)
        }

    }
    /**
     * Replaces any earlier listener. Only one delete listener is kept at a time.
     */
    fun setOnItemDeleteClickListener(onItemDeleteClickListener: OnItemDeleteClickListener) {
        this.onItemDeleteClickListener = onItemDeleteClickListener
    }
}

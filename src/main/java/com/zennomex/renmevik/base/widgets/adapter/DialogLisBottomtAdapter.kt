/*
 * Lists nearby AddressBean entries with image, name and distance, and keeps at most one of them
 * selected. A checkbox tap toggles the tapped row and unchecks every other row. A double tap on
 * the row selects it and notifies listenerDouble. Both paths write the bean flags and
 * selectAddress, which getSelect returns.
 */
package com.zennomex.renmevik.base.widgets.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.view.ViewGroup

import com.zennomex.renmevik.base.R
import com.zennomex.renmevik.base.common.RenmeVikApp
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.model.AddressBean
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.base.utils.GlideUtils
import kotlinx.android.synthetic.main.bottom_layout.view.*

class DialogLisBottomtAdapter(context: Context) : BaseRecyclerViewAdapter<AddressBean, DialogLisBottomtAdapter.ViewHolder>(context) {

    // Written when a row becomes selected; unchecking the selected row clears it.
    private var selectAddress: AddressBean? = null
    // Number of row taps counted in the current 300 ms window; it is reset to 0 when the delayed
    // check runs.
    private var clickNum = 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.bottom_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val adapterPosition = holder.adapterPosition
        val bean = dataList[adapterPosition]

        holder.itemView.adressName.text = bean.addrName ?: ""
        GlideUtils().loadHeadCircle(mContext, bean.img ?: "", holder.itemView.addressImg, R.drawable.loading_pic_empty)
        holder.itemView.adressNear.text = "距您" + getDistens(bean.distance ?: 0.0)

        holder.itemView.checkboxAddress.isChecked = bean.isSeletc
        // Matching is by id, so one pass toggles the tapped row and clears every other row,
        // keeping a single selection.
        holder.itemView.checkboxAddress.onClick {
            for (bean in dataList) {
                if (bean.id == dataList[adapterPosition].id) {
                    if (bean.isSeletc) {
                        selectAddress = null
                        bean.isSeletc = false
                    } else {
                        selectAddress = bean
                        bean.isSeletc = true
                    }
                } else {
                    bean.isSeletc = false
                }
            }
            notifyDataSetChanged()
        }

        holder.itemView.rootRL.onClick {
            // Each tap bumps the count and posts its own delayed check. With two taps within 300
            // ms, the first check sees 2 and runs the double-tap branch. A single tap sees 1 and
            // only logs. Three or more taps match neither branch.
            clickNum++
            // a second click within 300 ms counts as a double click
            RenmeVikApp.mHandler.postDelayed({
                if (clickNum == 1) {
                    //单击的情况
                    Log.d("btn listener:", "btn is clicked!")
                } else if (clickNum == 2) {


                    //双击的情况
                    Log.d("btn listener:", "btn is doubleClicked!")
                    for (bean in dataList) {
                        if (bean.id == dataList[adapterPosition].id) {
                            selectAddress = bean
                            //双击时需要的业务逻辑
                            bean.isSeletc = true
                        } else {
                            bean.isSeletc = false
                        }
                    }
                    notifyDataSetChanged()
                    // Receives the bean at the position captured when this row was bound.
                    listenerDouble?.onItemClick(dataList[adapterPosition])
                }
                // Removes every pending callback and message on the shared handler, including the
                // checks posted by later taps, so each window is judged once.
                RenmeVikApp.mHandler.removeCallbacksAndMessages(null)
                clickNum = 0
            }, 300)
        }
    }

    fun getSelect(): AddressBean? {
        return selectAddress
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    var listenerDouble: OnItemDoubleClickListener? = null

    fun setItemDoubleClick(listener: OnItemDoubleClickListener) {

        listenerDouble = listener

    }

    interface OnItemDoubleClickListener {
        fun onItemClick(item: AddressBean)
    }

    // Formats a distance in meters. For example, 1500.0 gives "1.5公里" with one decimal, while
    // 850.7 is truncated by toInt to "850米".
    private fun getDistens(distence: Double): String {
        return if (distence >= 1000) {


            String.format("%.1f", (distence / 1000)) + "公里"
        } else {
            val toInt = distence.toInt()
            toInt.toString() + "米"
        }
    }


}

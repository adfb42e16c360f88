/*
 * Shows monthly payment records, with each row giving the plate number, the remaining usable days,
 * the duration in months and a price. The start and end strings are converted by DateUtils and
 * compared with the current time. The results are formatted through string resources using the
 * default locale.
 */
package com.zennomex.renmevik.payment.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter
import com.zennomex.renmevik.base.utils.DateUtils
import com.zennomex.renmevik.base.widgets.VehicleNumberView
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.entity.bean.MonthlyPaymentBean
import java.util.Locale
import javax.inject.Inject

class MonthlyPaymentRecordAdapter
@Inject
constructor(context: Context) : BaseRecyclerViewAdapter<MonthlyPaymentBean, MonthlyPaymentRecordAdapter.ViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.adapter_monthly_payment, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Reads the bound position argument rather than adapterPosition, which can be NO_POSITION
        // (-1) while a change is pending.
        val data = dataList[position] as MonthlyPaymentBean

        val plateNo = holder.itemView.findViewById<VehicleNumberView>(R.id.plateNo)
        plateNo.setPlateNumber(data.carno)

        val tvResidueDay = holder.itemView.findViewById<TextView>(R.id.tvResideDay)
        val endTime = DateUtils.getSecondByString(data.endtime)
        val startTime = DateUtils.getSecondByString(data.starttime)
        val now = DateUtils.getCurTime()
        // Starts at 0 and is overwritten in both branches below.
        var resideDay = 0
        // The reference point is the later of the start time and now. A period that has not begun
        // is measured from its start, and a running one is measured from the current time, so the
        // count changes from day to day only once the period is under way.
        if (startTime > now) {
            resideDay = DateUtils.getOffectDay(endTime, startTime)
        } else {
            resideDay = DateUtils.getOffectDay(endTime, now)
        }
        // A negative count is shown as a bare 0 without the unit string. Zero and above go through
        // the day unit pattern, for example 12 becomes the pattern filled with "12".
        if (resideDay < 0) {
            tvResidueDay.text = "0"
        } else {
            tvResidueDay.text = String.format(
                    Locale.getDefault(),
                    getStringExt(mContext, R.string.monthly_usable_day_unit),
                    resideDay.toString()
            )
        }

        // Duration is measured from the start time, not from now, so unlike the remaining days it
        // does not depend on when the row is bound.
        val month = DateUtils.getOffsetMonth(endTime, startTime)
        holder.itemView.findViewById<TextView>(R.id.tvDuration).text = String.format(
                Locale.getDefault(),
                getStringExt(mContext, R.string.monthly_mouth_unit),
                month.toString()
        )
        holder.itemView.findViewById<TextView>(R.id.tvPrice).text = String.format(
                Locale.getDefault(),
                mContext.getString(R.string.yuan_3),
                "3"
        )
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

/*
 * Shows the result of one deposit record: its amount, its service charge and a status line.
 * actionStart puts the DepositRecordBean into the intent under DEPOSIT_BEAN. setupViews reads it
 * back and fills the views, choosing the status text, colour and the visibility of showOutTime
 * from the record's status code.
 */
package com.zennomex.renmevik.payment.ui.activity

import android.app.Activity
import android.view.View
import com.zennomex.renmevik.base.ext.getColorExt
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ui.activity.BaseActivity
import com.zennomex.renmevik.payment.R
import com.zennomex.renmevik.payment.entity.bean.DepositRecordBean
import kotlinx.android.synthetic.main.activity_deposit_result.*
import org.jetbrains.anko.startActivity
import java.util.Locale

class DepositResultActivity : BaseActivity() {

    companion object {
        private const val DEPOSIT_BEAN = "depositBean"

        /**
         * The bean travels as an intent extra and is read back with getParcelableExtra, so
         * DepositRecordBean must be Parcelable.
         */
        fun actionStart(activity: Activity, bean: DepositRecordBean) {
            activity.startActivity<DepositResultActivity>(DEPOSIT_BEAN to bean)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_deposit_result
    }

    override fun setupViews() {
        // If the extra is missing, the block is skipped and every view keeps its value from the
        // layout.
        intent.getParcelableExtra<DepositRecordBean>(DEPOSIT_BEAN)?.also {
            // Both amounts are formatted with the device's default locale, using the format
            // patterns in the string resources.
            tvPrice.text = String.format(Locale.getDefault(), getStringExt(R.string.yuan_3), it.amount)
            tvServiceCharge.text = String.format(Locale.getDefault(),
                getStringExt(R.string.deposit_detail_lab_2),
                it.poundage)
            // Statuses 1 and 2 show showOutTime in red, 3 hides it in gray, and 4 hides it in red.
            // Any other code leaves tvState and showOutTime as the layout defines them.
            when (it.status) {
                1 -> {
                    showOutTime.visibility = View.VISIBLE
                    tvState.text = getString(R.string.deposit_status_1)
                    tvState.setTextColor(getColorExt(R.color.common_text_red))
                }
                2 -> {
                    showOutTime.visibility = View.VISIBLE
                    tvState.text = getString(R.string.deposit_status_2)
                    tvState.setTextColor(getColorExt(R.color.common_text_red))
                }
                3 -> {
                    showOutTime.visibility = View.GONE
                    tvState.text = getString(R.string.deposit_status_3)
                    tvState.setTextColor(getColorExt(R.color.common_gray_2))
                }
                4 -> {
                    showOutTime.visibility = View.GONE
                    tvState.text = getString(R.string.deposit_status_4)
                    tvState.setTextColor(getColorExt(R.color.common_text_red))
                }
            }
        }
    }
}

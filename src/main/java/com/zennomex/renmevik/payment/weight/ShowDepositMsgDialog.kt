/*
 * Shows a deposit confirmation popup built from the pop_deposit_detail_msg layout. initView binds
 * the text views and the password field and routes the no and yes buttons to onClick. Callers fill
 * the popup through setData, register an OnMenuClickListener, and may read the typed password with
 * getPayPassword. setData and getPayPassword need initView to have run first, because the lateinit
 * views are assigned only there.
 */
package com.zennomex.renmevik.payment.weight

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.widgets.popup.BaseDialog
import com.zennomex.renmevik.payment.R
import java.util.Locale

class ShowDepositMsgDialog(context: Context) : BaseDialog(context),
    View.OnClickListener {
    private lateinit var depositTotalPrice: TextView
    private lateinit var tvDepositBank: TextView
    private lateinit var tvServiceCharge: TextView
    private lateinit var tvServiceRate: TextView
    private lateinit var etPayPassword: EditText

    private var listener: OnMenuClickListener? = null

    override fun getAnimationIn(): Int = R.anim.scale_in
    override fun initLayoutId(): Int = R.layout.pop_deposit_detail_msg

    override fun topView(): View? = mMenuView.findViewById(R.id.pop_layout)

    override fun initView() {
        isOutsideTouchable = false

        depositTotalPrice = mMenuView.findViewById(R.id.depositTotalPrice)
        tvDepositBank = mMenuView.findViewById(R.id.tvDepositBank)
        tvServiceCharge = mMenuView.findViewById(R.id.tvServiceCharge)
        tvServiceRate = mMenuView.findViewById(R.id.tvServiceRate)
        etPayPassword = mMenuView.findViewById(R.id.etPayPassword)

        // Both buttons share this dialog as their click listener; the !! makes a layout without
        // the no or yes id fail here.
        mMenuView.findViewById<View>(R.id.no)!!.onClick(this)
        mMenuView.findViewById<View>(R.id.yes)!!.onClick(this)
    }

    /**
     * Both amounts are formatted through the yuan_3 string resource with the default locale, while
     * bankDetail is shown unchanged.
     */
    fun setData(totalPrice:String,bankDetail:String,servicePrice:String){
        depositTotalPrice?.let {
            it.text = String.format(Locale.getDefault(),context.getStringExt(R.string.yuan_3),totalPrice)
        }
        //银行卡
        tvDepositBank?.let {
            it.text = bankDetail
        }
        //服务费
        tvServiceCharge?.let {
            it.text = String.format(Locale.getDefault(),context.getStringExt(R.string.yuan_3),servicePrice)
        }

    }


    /** The pay password typed in the dialog. */
    fun getPayPassword(): String = etPayPassword.text.toString()

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.no->{
                dismiss()
            }
            // With no listener set, yes simply closes the popup; otherwise the listener is called
            // before dismiss.
            R.id.yes->{
                listener?.onRightClick()
                dismiss()
            }
            else->{}
        }
    }

    fun setOnMenuClickListener(listener: OnMenuClickListener) {
        this.listener = listener
    }

    interface OnMenuClickListener {
        fun onRightClick()
    }

}

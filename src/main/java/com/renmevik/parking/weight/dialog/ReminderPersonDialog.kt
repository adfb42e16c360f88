/*
 * Builds a non-cancelable reminder dialog with cancel and agree buttons, whose body text gets two
 * tappable, colored ranges that link to agreement pages. Callers get an instance from a with
 * factory, attach an OnButtonClickListener through setListener and show it. The constructor's init
 * runs initView, which sizes the window, styles the text through initContentStyle and hooks up
 * both buttons. Button taps arrive in onClick and are forwarded to the listener, while taps on the
 * link ranges come back through onUrlSpanClick, which opens the page in a web activity.
 */
package com.renmevik.parking.weight.dialog

import android.app.Dialog
import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zennomex.renmevik.base.ui.activity.WebViewNewClientActivity
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.base.utils.CustomTextUrlSpan
import com.zennomex.renmevik.user.R

class ReminderPersonDialog private constructor(
    context: Context,
    themeResId: Int = R.style.CustomDialog
) : Dialog(context, themeResId), View.OnClickListener, CustomTextUrlSpan.OnCustomTextUrlSpanClickListener {

    private var listener: OnButtonClickListener? = null

    init {
        initView()
    }

    companion object {
        fun with(context: Context): ReminderPersonDialog {
            return ReminderPersonDialog(context)
        }

        fun with(context: Context, themeResId: Int): ReminderPersonDialog {
            return ReminderPersonDialog(context, themeResId)
        }
    }

    private fun initView() {
        val inflate = View.inflate(context, com.zennomex.renmevik.passenger.R.layout.dialog_reminder_person, null)
        setContentView(inflate)
        window?.apply {
            val lp = attributes
            lp.gravity = Gravity.CENTER
            val dm = AndroidUtils.getDisplayW(this@ReminderPersonDialog.context)
            val sidePx = AndroidUtils.dip2Px(this@ReminderPersonDialog.context, 80f)
            // Width is the display width minus 80dp, with the fraction dropped by toInt; if dip2Px
            // returns 240 on a 1080px display, the dialog is 840px wide.
            lp.width = dm - sidePx.toInt()
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = lp
        }
        // Back presses and outside taps are both blocked, so the dialog closes only through
        // onClick.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val tvCancelWithdrawal: TextView = inflate.findViewById(com.zennomex.renmevik.passenger.R.id.tvCancel)
        val tvConfirmWithdrawal: TextView = inflate.findViewById(com.zennomex.renmevik.passenger.R.id.agree)
        val tvContent: TextView = inflate.findViewById(com.zennomex.renmevik.passenger.R.id.tvContent)


        initContentStyle(tvContent)

        with(tvCancelWithdrawal) {
            setOnClickListener(this@ReminderPersonDialog)
        }
        with(tvConfirmWithdrawal) { setOnClickListener(this@ReminderPersonDialog) }

    }

    /**
     * init content style
     */
    private fun initContentStyle(tvContent: TextView) {
        // The spans below use fixed character offsets into the layout's text, so that text must be
        // at least 17 characters long or setSpan throws.
        val content = tvContent.text.toString()
        val contentStyle = SpannableStringBuilder(content)
        // Characters 4 to 9 (the end index 10 is exclusive) link to the service agreement, and
        // this dialog is passed as the span's click listener.
        contentStyle.setSpan(
            CustomTextUrlSpan(
                "http://h5.example/app-h5/zennomex/travel/#/pages/user-center/setting/law-rules/service-agreement",
                this
            ),
            4,
            10,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        contentStyle.setSpan(
            CustomTextUrlSpan(
                "http://h5.example/app-h5/zennomex/travel/#/pages/user-center/setting/law-rules/privacy-agreement",
                this
            ),
            11,
            17,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // Span 1 greys the first four characters; spans 2 and 3 color the same ranges as the two
        // links.
        val contentEditSpan1 = ForegroundColorSpan(
            ContextCompat.getColor(
                context,
                R.color.common_gray_2
            )
        )
        val contentEditSpan2 = ForegroundColorSpan(
            ContextCompat.getColor(
                context,
                com.zennomex.renmevik.payment.R.color.tan_home
            )
        )
        val contentEditSpan3 = ForegroundColorSpan(
            ContextCompat.getColor(
                context,
                com.zennomex.renmevik.payment.R.color.tan_home
            )
        )
        contentStyle.setSpan(contentEditSpan1, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        contentStyle.setSpan(contentEditSpan2, 4, 10, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        contentStyle.setSpan(contentEditSpan3, 11, 17, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        //设置要监听的文字为可点击状态
        tvContent.movementMethod = LinkMovementMethod.getInstance()

        // Replaces the plain text read at the start with the styled copy.
        tvContent.text = contentStyle
    }

    override fun onClick(v: View) {
        // Any click other than tvCancel, which means the agree view, counts as agree. With no
        // listener set, neither branch dismisses, so the non-cancelable dialog stays up; otherwise
        // it is dismissed before the callback runs.
        when (v.id) {
            com.zennomex.renmevik.passenger.R.id.tvCancel -> {
                if (listener != null) {
                    dismiss()
                    listener!!.cancelClick()
                }
            }
            else -> {
                if (listener != null) {
                    dismiss()
                    listener!!.rightClick()
                }
            }
        }
    }


    /**
     * Returns this so the call can be chained after with, for example
     * with(context).setListener(l).show().
     */
    fun setListener(listener: OnButtonClickListener): ReminderPersonDialog {
        this.listener = listener
        return this
    }


    interface OnButtonClickListener {
        /**
         * 关闭
         */
        fun cancelClick()

        /**
         * 同意
         */
        fun rightClick()
    }

    override fun onUrlSpanClick(url: String?) {
        // The url is asserted non-null, so a null value throws NullPointerException here.
        WebViewNewClientActivity.actionStart(context, url!!, "", "3")
    }
}

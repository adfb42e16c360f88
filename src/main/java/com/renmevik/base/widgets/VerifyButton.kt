/*
 * Shows a send-code button that, when clicked, asks a registered callback whether to start; if it
 * returns true, the label counts down for 60 seconds while the button stays disabled. A
 * setOnVerifyBtnClick overload must be called first, because that is what wires the click to
 * requestSendVerifyNumber. countDown then reposts itself through mHandler each second until
 * resetCounter restores the label, the enabled state and the count.
 */
package com.renmevik.base.widgets

import android.content.Context
import android.os.Handler
import android.support.v7.widget.AppCompatButton
import android.util.AttributeSet
import com.zennomex.renmevik.base.R
import com.zennomex.renmevik.base.ext.onClick

/**
 * 发送验证码按钮
 */
class VerifyButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatButton(context, attrs, defStyleAttr) {

    private var onVerifyBtnClick: OnVerifyBtnClick? = null
    private var mCount = 60
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * view, and countDown runs there.
     */
    private val mHandler: Handler = Handler()

    interface OnVerifyBtnClick {
        fun onClick(): Boolean
    }

    init {
        text = context.resources.getString(R.string.verify_code)
    }

    /**
     * 发送获取验证码请求
     */
    private fun requestSendVerifyNumber() {
        if (onVerifyBtnClick != null) {
            if (onVerifyBtnClick!!.onClick()) {
                mHandler.postDelayed(countDown, 0)
            }
        }
    }


    private fun resetCounter() {
        isEnabled = true
        text = resources.getString(R.string.verify_code)
        mCount = 60
    }

    /**
     * 倒计时
     */
    private val countDown = object : Runnable {
        override fun run() {
            text = mCount.toString() + "s"
            isEnabled = false
            // Trace: at mCount 60 it shows "60s" and schedules the next run; at 1 it shows "1s"
            // and drops to 0; the run after that resets, so the label goes from 60s to 1s over 60
            // seconds.
            if (mCount > 0) {
                mHandler.postDelayed(this, 1000)
                --mCount
            } else {
                resetCounter()
            }
        }
    }

    /**
     * 设置
     */
    fun setOnVerifyBtnClick(onVerifyBtnClick: OnVerifyBtnClick) {
        this.onVerifyBtnClick = onVerifyBtnClick
        onClick {
            requestSendVerifyNumber()
        }
    }

    /**
     * 设置
     */
    fun setOnVerifyBtnClick(method: () -> Boolean) {
        onVerifyBtnClick = object : OnVerifyBtnClick {
            override fun onClick(): Boolean {
                return method()
            }
        }
        onClick {
            requestSendVerifyNumber()
        }
    }

    /**
     * 清除倒计时
     */
    fun clearCountDown() {
        mHandler.removeCallbacksAndMessages(null)
        mHandler.removeCallbacks(countDown)
    }
}

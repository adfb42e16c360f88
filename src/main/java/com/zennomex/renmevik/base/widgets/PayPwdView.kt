/*
 * Draws six bordered cells across its width, with a filled dot in each cell that holds a digit;
 * the digits live only in the result buffer. setInputMethodView registers this view as the
 * keypad's InputReceiver. receive either appends a key or, for "del", removes the last digit, then
 * redraws. clearResult empties the buffer without calling the callback.
 */
package com.zennomex.renmevik.base.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Pay password boxes: six cells filled with a dot per entered digit. The digits come from a
 * PwdInputMethodView keypad; when the sixth digit is entered the InputCallBack gets the whole
 * password.
 */
class PayPwdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), PwdInputMethodView.InputReceiver {

    companion object {
        const val PWD_LENGTH = 6
    }

    /**
     * Holds at most PWD_LENGTH characters, because receive refuses to append once the buffer is
     * full.
     */
    private val result = StringBuilder()
    private var inputCallBack: InputCallBack? = null

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f
        color = Color.GRAY
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.BLACK
    }

    fun setInputMethodView(inputMethodView: PwdInputMethodView) {
        inputMethodView.setInputReceiver(this)
    }

    fun setInputCallBack(inputCallBack: InputCallBack) {
        this.inputCallBack = inputCallBack
    }

    fun clearResult() {
        result.setLength(0)
        invalidate()
    }

    /**
     * Keys after the sixth are ignored, so onInputFinish fires once per fill. Deleting one digit
     * and typing another fires it again with the new password.
     */
    override fun receive(num: String) {
        if (num == "del") {
            if (result.isNotEmpty()) {
                result.deleteCharAt(result.length - 1)
            }
        } else if (result.length < PWD_LENGTH) {
            result.append(num)
            if (result.length == PWD_LENGTH) {
                inputCallBack?.onInputFinish(result.toString())
            }
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Each cell is width/6 wide. For example, a 600x100 view gives 100 px cells with dots of
        // radius min(100,100)/8 = 12.5 px centred in each.
        val cell = width.toFloat() / PWD_LENGTH
        val h = height.toFloat()
        for (i in 0 until PWD_LENGTH) {
            // The 1 px inset keeps the 2 px stroke, which is centred on the edge, inside the cell
            // and off its neighbours.
            canvas.drawRect(i * cell + 1, 1f, (i + 1) * cell - 1, h - 1, borderPaint)
            if (i < result.length) {
                canvas.drawCircle(i * cell + cell / 2, h / 2, Math.min(cell, h) / 8, dotPaint)
            }
        }
    }

    interface InputCallBack {
        fun onInputFinish(result: String)
    }
}

/*
 * A custom Android keyboard view that restyles a few keys and forwards key presses to one
 * listener. The view registers itself as its own action listener, so taps arrive in onKey and are
 * passed on as insert, delete or shift events. Drawing first runs the platform key rendering, then
 * paints over three kinds of keys: the delete key gets a background and a scaled, tinted icon; the
 * keys with codes 73, 79 and -1 get the enable background and a recoloured label. Drawables and
 * the delete colour come from styled attributes read once in the constructor.
 */
package com.zennomex.renmevik.base.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet
import com.zennomex.renmevik.base.R
import com.zennomex.renmevik.base.ext.getColorExt
import com.zennomex.renmevik.base.utils.AndroidUtils

class XKeyboardView : KeyboardView, KeyboardView.OnKeyboardActionListener {

    private var mOnKeyboardListener: IOnKeyboardListener? = null
    /**
     * Placeholder only; the constructor always overwrites it with the deleteColor attribute or the
     * default title colour.
     */
    private var mDeleteColor: Int = -1
    private val sb = StringBuilder()

    private var paint = Paint()
    private var rect = Rect()

    private var mDeleteDrawable: Drawable? = null
    /**
     * Read from the deleteBackground attribute and painted only behind the delete key.
     */
    private var keyBackgroundDrawable: Drawable? = null
    private var mEnableDrawable: Drawable? = null


    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The TypedArray must be recycled after every value is read, which is why recycle follows
        // the last getDrawable.
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.XKeyboardView, defStyleAttr, 0)
        mDeleteDrawable = array.getDrawable(R.styleable.XKeyboardView_deleteDrawable)
        mDeleteColor =
            array.getColor(
                R.styleable.XKeyboardView_deleteColor,
                context.resources.getColor(R.color.common_text_black_title)
            )
        keyBackgroundDrawable = array.getDrawable(R.styleable.XKeyboardView_deleteBackground)
        mEnableDrawable = array.getDrawable(R.styleable.XKeyboardView_enableBackground)
        array.recycle()
        isEnabled = true

        isPreviewEnabled = false
        // With itself as listener, every key event ends in onKey below; nothing reaches
        // mOnKeyboardListener any other way.
        setOnKeyboardActionListener(this)
        paint.textAlign = Paint.Align.CENTER
        paint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // super.onDraw runs first so these overlays land on top of the default key rendering;
        // codes[0] is the key's primary code.
        for (key: Keyboard.Key in keyboard.keys) {
            if (key.codes[0] == Keyboard.KEYCODE_DELETE) {

                // Key coordinates are relative to the content area, so the padding is added to
                // line up with what super drew.
                keyBackgroundDrawable?.setBounds(
                    key.x + paddingLeft, key.y + paddingTop,
                    key.x + key.width + paddingLeft, key.y + key.height + paddingTop
                )
                keyBackgroundDrawable?.draw(canvas)
                drawDeleteButton(key, canvas)
            } else if (key.codes[0] == 73 || key.codes[0] == 79 || key.codes[0] == -1) {
                // Keys 73 ('I'), 79 ('O') and -1 are drawn with the enabled-style background
                mEnableDrawable?.setBounds(
                    key.x + paddingLeft,
                    key.y + paddingTop,
                    key.x + key.width + paddingLeft,
                    key.y + key.height + paddingTop
                )
                mEnableDrawable?.draw(canvas)
                if (key.label != null) {
                    // Size and colour are set for each key because the single shared paint is
                    // reused across the loop.
                    paint.textSize = AndroidUtils.dip2Px(context, 18f)
                    paint.color = context.getColorExt(R.color.common_btn_enable)
                    rect.set(
                        key.x + paddingLeft,
                        key.y + paddingTop,
                        key.x + key.width + paddingLeft,
                        key.y + key.height + paddingTop
                    )
                    val fontMetrics: Paint.FontMetricsInt = paint.fontMetricsInt
                    // Centres the text box vertically, e.g. rect 0..100 with metrics top -20 and
                    // bottom 5 gives (100+0-5+20)/2 = 57.
                    val baseline =
                        (rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2
                    paint.textAlign = Paint.Align.CENTER
                    canvas.drawText(
                        key.label.toString(),
                        rect.centerX().toFloat(),
                        baseline.toFloat(),
                        paint
                    )
                }
            }
        }
    }

    /**
     * Creates a new ColorDrawable on each call and fills the key rectangle, shifted by top padding
     * only.
     */
    private fun drawKeyBackground(key: Keyboard.Key, canvas: Canvas, color: Int) {
        val background = ColorDrawable(color)
        background.setBounds(
            key.x, key.y + paddingTop, key.x + key.width,
            key.y + paddingTop + key.height
        )
        background.draw(canvas)
    }

    /**
     * 绘制删除按钮
     */
    private fun drawDeleteButton(key: Keyboard.Key, canvas: Canvas) {
        if (mDeleteDrawable == null) return
        val drawableW = mDeleteDrawable?.intrinsicWidth
        val drawableH = mDeleteDrawable?.intrinsicHeight
        var w = drawableW!!
        var h = drawableH!!
        // The icon may take at most half the key on each axis, keeping its aspect ratio, e.g. a
        // 64x48 icon in a 100x80 key: w 64>50 becomes 50, h = 50*48/64 = 37, which fits under 40;
        // left = x+25, top = y+21+paddingTop.
        val freeW = key.width / 2
        var freeH = key.height / 2
        if (w > freeW) {
            w = freeW
            h = w * drawableH / drawableW
        }
        if (h > freeH) {
            h = freeH
            w = h * drawableW / drawableH
        }
        val left = key.x + (key.width - w) / 2
        val top = key.y + (key.height - h) / 2 + paddingTop
        val bounds = Rect(left, top, left + w, top + h)
        // A zero-sized key or icon yields empty bounds, and then nothing is drawn.
        if (!bounds.isEmpty) {
            mDeleteDrawable?.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom)
            // SRC_IN keeps the icon's alpha but replaces its colour with mDeleteColor.
            mDeleteDrawable?.setColorFilter(mDeleteColor, PorterDuff.Mode.SRC_IN)
            mDeleteDrawable?.draw(canvas)
        }
    }

    override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
        // If no listener has been set, each branch does nothing and the key press is dropped.
        when (primaryCode) {
            Keyboard.KEYCODE_DELETE -> {
                mOnKeyboardListener?.onDeleteKeyEvent()
            }
            73, 79 -> {
                // 'I' and 'O' are not inserted
            }
            -1 -> {
                mOnKeyboardListener?.onShiftKeyEvent()
            }
            else -> {
                // The code is turned into a one-character string, e.g. 65 becomes "A".
                mOnKeyboardListener?.onInsertKeyEvent(primaryCode.toChar().toString())
            }
        }
    }

    /**
     * The remaining callbacks are required by OnKeyboardActionListener and deliberately do nothing
     * here.
     */
    override fun onPress(primaryCode: Int) {

    }

    override fun onRelease(primaryCode: Int) {

    }

    override fun onText(text: CharSequence?) {

    }

    override fun swipeLeft() {

    }

    override fun swipeRight() {

    }

    override fun swipeDown() {

    }

    override fun swipeUp() {

    }

    /**
     * Replaces any earlier listener; only one receives events at a time.
     */
    fun setIOnKeyboardListener(onKeyboardListener: IOnKeyboardListener) {
        mOnKeyboardListener = onKeyboardListener
    }

    interface IOnKeyboardListener {
        /**
         * 输入输入键
         */
        fun onInsertKeyEvent(value: String)

        /**
         * 点击删除键
         */
        fun onDeleteKeyEvent()

        /**
         * 点击带确定键
         */
        fun onShiftKeyEvent()
    }
}

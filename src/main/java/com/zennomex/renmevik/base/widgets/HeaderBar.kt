/*
 * Builds a title bar view: the constructor reads the HeaderBar XML attributes into fields, then
 * initView inflates toolbar_for_center_title into this frame and applies those fields to the back
 * icon, centered title, right text view and bottom line. Clicks go through two replaceable
 * listener fields: the back icon falls back to finishing a BaseActivity host, and the right text
 * does nothing until a listener is set. When a background color attribute is given, changeTheme
 * picks text colors from how dark that background is. Setters and getters used after construction
 * act directly on the inflated views.
 */
package com.zennomex.renmevik.base.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zennomex.renmevik.base.R
import com.zennomex.renmevik.base.ext.getColorExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.activity.BaseActivity
import com.zennomex.renmevik.base.utils.ColorUtils
import kotlinx.android.synthetic.main.toolbar_for_center_title.view.*
import org.jetbrains.anko.px2sp

class HeaderBar : FrameLayout {
    /**
     * Both shorter constructors chain to the three-argument one, so attribute parsing and
     * inflation run once on every creation path.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    private var backListener: OnBackClickListener? = null
    private var listener: OnRightViewClickListener? = null
    private var isShowBack = true
    /**
     * -1 means the attribute was not given, and initView then skips applying that value.
     */
    private var rightTextColor: Int = -1
    private var rightTextSize: Int = -1
    private var headBarBg: Int = -1
    private var showLines: Boolean = true
    private var titleStr: String? = null
    private var rightText: String? = null
    private var rightIcon: Drawable? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        rightTextColor = context.getColorExt(R.color.common_text_grey_2)
        val array = context.obtainStyledAttributes(attrs, R.styleable.HeaderBar, defStyleAttr, 0)
        isShowBack = array.getBoolean(R.styleable.HeaderBar_isShowBack, true)
        titleStr = array.getString(R.styleable.HeaderBar_titleText)
        rightText = array.getString(R.styleable.HeaderBar_rightText)
        rightIcon = array.getDrawable(R.styleable.HeaderBar_rightImage)
        // A missing attribute yields -1, so initView keeps whatever text color the layout defines.
        rightTextColor = array.getColor(R.styleable.HeaderBar_rightTextColor, -1)
        // Read in pixels; initView converts it to sp because TextView.textSize takes sp.
        rightTextSize = array.getDimensionPixelSize(R.styleable.HeaderBar_rightTextSize, -1)
        headBarBg = array.getColor(R.styleable.HeaderBar_headBackground, -1)
        showLines = array.getBoolean(R.styleable.HeaderBar_showBottomLines, true)
        // initView only consumes the fields read above, so it must come after them; recycling
        // afterwards is fine because nothing reads the array later.
        initView()
        array.recycle()
    }

    private fun initView() {
        // Inflates into this view; the synthetic view references below resolve only after this
        // call.
        View.inflate(context, R.layout.toolbar_for_center_title, this)
        iconBack.visibility = if (isShowBack) View.VISIBLE else View.GONE
        if (rightText != null) {
            rightTextIv.visibility = View.VISIBLE
            rightTextIv.text = rightText!!
        }
        if (rightTextSize != -1) {
            // For example, 42 px at a scaled density of 3 becomes 14 sp.
            rightTextIv.textSize = px2sp(rightTextSize)
        }
        if (rightTextColor != -1) {
            // If a background attribute is also set, changeTheme runs later and replaces this
            // color.
            rightTextIv.setTextColor(rightTextColor)
        }
        lines.visibility = if (showLines) View.VISIBLE else View.GONE

        if (titleStr != null) {
            titleView.text = titleStr
        }
        if (rightIcon != null) {
            rightTextIv.setCompoundDrawablesWithIntrinsicBounds(rightIcon, null, null, null)
        }
        //调整背景色
        if (headBarBg != -1) {
            // changeTheme runs after the right text color was applied, so with a background
            // attribute its contrast color wins.
            toolbar.setBackgroundColor(headBarBg)
            changeTheme()
        }

        // A listener from setBackClickListener replaces the default, which finishes the host only
        // when it is a BaseActivity; with any other context the click has no effect.
        iconBack.onClick {
            if (backListener != null) {
                backListener!!.onBackClick()
            } else {
                if (context is BaseActivity) {
                    (context as BaseActivity).finish()
                }
            }
        }

        // The field is read at click time, so a listener set after construction still applies;
        // without one the click does nothing.
        rightTextIv.onClick {
            listener?.onRightClick()
        }

    }

    /**
     * Despite its name, this returns the right-hand TextView.
     */
    val rightLinearLayout: TextView
        get() = rightTextIv

    /** 获取标题栏控件  */
    val titleText: TextView
        get() = titleView

    /**
     * Both overloads write the same field, so the last listener set replaces any earlier one.
     */
    fun setRightViewClickListener(listener: OnRightViewClickListener) {
        this.listener = listener
    }

    /** 右侧文字点击接口  */
    interface OnRightViewClickListener {
        fun onRightClick()
    }

    /** 返回按钮点击接口  */
    interface OnBackClickListener {
        fun onBackClick()
    }

    fun setRightViewClickListener(method: () -> Unit) {
        listener = object : OnRightViewClickListener {
            override fun onRightClick() {
                method()
            }
        }
    }

    /**
     * Replaces the default back behavior of finishing a BaseActivity.
     */
    fun setBackClickListener(method: () -> Unit) {
        backListener = object : OnBackClickListener {
            override fun onBackClick() {
                method()
            }
        }
    }

    fun setTitleText(title: String) {
        titleView.text = title
    }

    /**
     * Only the text changes; visibility is set nowhere but in initView, when the rightText
     * attribute is present.
     */
    fun setRightTitleText(title: String) {
        rightTextIv.text = title
    }


    /**
     * Splits headBarBg with ColorUtils.colorToRGB and passes elements 0 to 2 to isDark; a dark
     * result gives the back icon, title and right text white_click_grey, otherwise
     * black_click_grey.
     */
    private fun changeTheme() {
        val utils = ColorUtils()
        val rgb = utils.colorToRGB(headBarBg)
        if (utils.isDark(rgb.get(0), rgb.get(1), rgb.get(2))) {
            iconBack.setTextColor(context.getColorExt(R.color.white_click_grey))
            titleView.setTextColor(context.getColorExt(R.color.white_click_grey))
            rightTextIv.setTextColor(context.getColorExt(R.color.white_click_grey))
        } else {
            iconBack.setTextColor(context.getColorExt(R.color.black_click_grey))
            titleView.setTextColor(context.getColorExt(R.color.black_click_grey))
            rightTextIv.setTextColor(context.getColorExt(R.color.black_click_grey))

        }
    }

}

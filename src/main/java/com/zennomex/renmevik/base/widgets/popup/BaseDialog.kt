/*
 * Wraps PopupWindow so a subclass supplies only a layout, its inner panel and its view setup, and
 * show() then slides the panel up over the host Activity. The constructor calls initLayoutId,
 * topView and initView before any subclass property initializer runs, so fields set in those
 * overrides must be lateinit.
 */
package com.zennomex.renmevik.base.widgets.popup

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import androidx.annotation.AnimRes
import com.zennomex.renmevik.base.R
import com.zennomex.renmevik.base.utils.AppUtils

abstract class BaseDialog(@get:JvmName("contextValue") val context: Context) : PopupWindow() {
    /**
     * -1 is ViewGroup.LayoutParams.MATCH_PARENT, so by default the window fills the screen both
     * ways.
     */
    private var windowWidth: Int = -1
    private var windowHeight: Int = -1
    @get:JvmName("menuViewValue")
    protected lateinit var mMenuView: View
    private var showParentView: View? = null

    var popupWidth: Int = 0
    var popupHeight: Int = 0
    private var touched = true
    lateinit var topView: View

    var colorDrawable = ColorDrawable(-0x50000000)
    var gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL

    /**
     * Must stay below the fields above, because initPopupWindow reads colorDrawable and the size
     * fields.
     */
    init {
        initPopupWindow()
    }

    open fun getWindowWidth(): Int {
        return windowWidth
    }

    open fun getWindowHeight(): Int {
        return windowHeight
    }

    fun getContext(): Context = context

    fun getMMenuView(): View = mMenuView

    abstract fun topView(): View?

    abstract fun initLayoutId(): Int

    abstract fun initView()

    fun show() {
        val animation = AnimationUtils.loadAnimation(context, getAnimationIn())
        topView.startAnimation(animation)
        showAtLocation(showParentView, Gravity.BOTTOM, 0, 0)

        //hide bottom NavigationBar && full screen
        AppUtils.getInstance().fullScreenImmersive(contentView)
    }

    open fun getWindowGravity(): Int {
        return gravity
    }

    @AnimRes
    open fun getAnimationIn(): Int {
        return R.anim.slide_in_bottom
    }

    fun setWindowFocusable(focusable: Boolean): BaseDialog {
        touched = focusable
        return this
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initPopupWindow() {
        var mMenuView = View.inflate(context, initLayoutId(), null)
        this.mMenuView = mMenuView

        contentView = mMenuView

        // Runs after contentView is set, so subclasses can look the panel up in mMenuView; a null
        // result throws during construction.
        topView = topView()!!

        isOutsideTouchable = true
        setBackgroundDrawable(colorDrawable)

        width = getWindowWidth()
        height = getWindowHeight()
        isFocusable = true
        initView()

        // The cast throws if the dialog is built with a non-Activity context.
        showParentView = (context as Activity).findViewById<ViewGroup>(android.R.id.content).getChildAt(
            0
        )

        // Read after initView, so a subclass that calls setOutsideTouchable(false) there never
        // gets this listener.
        if (isOutsideTouchable()) {
            //抬起点落在 topView 之外时关闭弹窗
            contentView.setOnTouchListener { _: View?, motionEvent: MotionEvent? ->
                val topTop = topView.top
                val topBottom = topView.bottom
                val topLeft = topView.left
                val topRight = topView.right
                val x = motionEvent?.x
                val y = motionEvent?.y
                if (motionEvent?.action == MotionEvent.ACTION_UP) {
                    if (y != null) {
                        if (y < topTop || y > topBottom) {
                            dismiss()
                        }
                    }

                    if (x != null) {
                        if (x < topLeft || x > topRight) {
                            dismiss()
                        }
                    }
                }
                // Returning true keeps the down event claimed, so the later ACTION_UP reaches this
                // listener.
                true
            }
        }
        // A 0 spec means UNSPECIFIED, so popupWidth and popupHeight hold the layout's natural
        // size, not the window's size.
        mMenuView.measure(0, 0)
        popupHeight = mMenuView.measuredHeight
        popupWidth = mMenuView.measuredWidth
    }
}

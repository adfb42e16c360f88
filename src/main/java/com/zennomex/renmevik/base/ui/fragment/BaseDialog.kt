/*
 * Provides a base dialog fragment: subclasses give a layout id and bind its views through a
 * ViewHolder, while chained setters store size, margin, gravity, dim, animation and cancel
 * settings. onCreate applies a no-title style, onCreateView inflates setUpLayoutId() and hands a
 * fresh ViewHolder to convertView, and onStart calls initParams to write the stored settings into
 * the dialog window. The settings are read only in initParams, so they must be set before the
 * dialog starts; changes made while it is showing take effect on the next onStart. The toast
 * helpers use the application context.
 */
package com.zennomex.renmevik.base.ui.fragment

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import com.zennomex.renmevik.base.R
import com.zennomex.renmevik.base.common.BaseApplication
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.trello.rxlifecycle2.components.support.RxDialogFragment

abstract class BaseDialog : RxDialogFragment(){

    private var mLayoutResId = 0
    /**
     * Used only when mWidth is 0, and subtracted on both sides of the display width.
     */
    private var mMargin = 0
    /**
     * 0 means the width is computed from the display width minus the margins; otherwise it is
     * passed through AndroidUtils.dip2Px.
     */
    private var mWidth = 0
    /**
     * 0 means WRAP_CONTENT; any other value is passed through AndroidUtils.dip2Px.
     */
    private var mHeight = 0
    private var mShowBottomEnable = false
    private var mDimAmount: Float = 0.5f
    /**
     * 0 leaves the window's animations unchanged.
     */
    private var mAnimStyle = 0

    /**
     * Copied to isCancelable in initParams.
     */
    private var mOutCancel = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //设置dialog主题
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view =
                inflater.inflate(setUpLayoutId(), container, false)
        // convertView runs before the view is returned, so subclasses bind views and listeners
        // each time a view is created; every view gets its own ViewHolder cache.
        convertView(BaseDialog.ViewHolder(view), this)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are applied here because the dialog and its window exist by onStart.
        initParams()
    }

    /**
     * 初始化参数
     */
    private fun initParams() {
        val window = dialog!!
                .window!!
        // 获取和mDialog相关的属性
        val lp = window.attributes
        lp.dimAmount =
                mDimAmount
        if (mShowBottomEnable) {
            lp.gravity = Gravity.BOTTOM
        }
        // Example: a display width of 1080 and a converted margin of 48 give a width of 1080 - 96
        // = 984.
        if (mWidth == 0) {
            lp.width = AndroidUtils.getDisplayW(window.context) - AndroidUtils.dip2Px(
                    window.context, mMargin
            ).toInt() * 2
        } else {
            lp.width = AndroidUtils.dip2Px(window.context, mWidth).toInt()
        }
        if (mHeight == 0) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            lp.height = AndroidUtils.dip2Px(window.context, mHeight).toInt()
        }
        if (mAnimStyle != 0) {
            window.setWindowAnimations(mAnimStyle)
        }
        window.setAttributes(lp)

        // Because this is set on every start, a value given through setOutCancel is used from the
        // next onStart.
        isCancelable = mOutCancel
    }

    /**
     * 设置背景遮盖
     *
     * @param dimAmount
     */
    fun setDimAmount(dimAmount: Float) {
        mDimAmount = dimAmount
    }

    /**
     * 设置底部或者顶部显示
     *
     * @param showBottom
     */
    fun setShowBottom(showBottom: Boolean): BaseDialog {
        mShowBottomEnable = showBottom
        return this
    }

    /**
     * 设置dialog的宽和高
     *
     * @param width
     * @param height
     */
    fun setSize(width: Int, height: Int): BaseDialog {
        mWidth = width
        mHeight = height
        return this
    }

    /**
     * 屏幕边距
     *
     * @param margin
     */
    fun setMargin(margin: Int): BaseDialog {
        mMargin = margin
        return this
    }

    /**
     * 设置dialog的进入和退出动画
     *
     * @param animStyle
     */
    fun setAnimStyle(animStyle: Int) : BaseDialog {
        mAnimStyle = animStyle
        return this
    }

    /**
     * 设置点击region弹框消失
     *
     * @param outCancel
     */
    fun setOutCancel(outCancel: Boolean): BaseDialog {
        mOutCancel = outCancel
        return this
    }

    abstract fun setUpLayoutId(): Int

    abstract fun convertView(
            holder: BaseDialog.ViewHolder,
            dialog: BaseDialog
    )

    fun show(manager: FragmentManager): BaseDialog {
        // The current time in milliseconds is used as the fragment tag, so separate calls normally
        // get different tags; returning this allows chaining after show.
        super.show(manager, System.currentTimeMillis().toString())
        return this
    }


    /**
     * Caches view lookups by id in a SparseArray, so each id is searched in the inflated view at
     * most once while it is found.
     */
    class ViewHolder(private val convertView: View) {
        private var views: SparseArray<View> = SparseArray()

        /**
         * The first call for an id uses findViewById and stores the result, and later calls return
         * the cached view; the caller must pick a T that matches the real view type.
         */
        fun <T : View> getView(viewId: Int): T {
            var view = views.get(viewId)
            if (view == null) {
                view = convertView.findViewById(viewId)
                views.put(viewId, view)
            }
            return view as T
        }

        fun setText(viewId: Int,
                    text: String
        ) {
            val tv = getView<TextView>(viewId)
            tv.text = text
        }

        fun setTextColor(viewId: Int, resId: Int) {
            val tv = getView<TextView>(viewId)
            tv.setTextColor(resId)
        }

        fun setBackgroundResource(viewId: Int, resId: Int) {
            getView<View>(viewId).setBackgroundResource(resId)
        }

        fun setBackgroundColor(viewId: Int, colorId: Int) {
            getView<View>(viewId).setBackgroundColor(colorId)
        }


        fun setClickListener(viewId: Int, method:() -> Unit) {
            val tv = getView<View>(viewId)
            // The listener ignores the clicked view and just calls method.
            tv.setOnClickListener{
                method()
            }
        }
    }

    fun myToast(message:String){
        // Empty messages show no toast.
        if(message.isNotEmpty()){
            Toast.makeText(BaseApplication.mContext,message,Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Resolves the string resource through getStringExt on the application context, with no empty
     * check.
     */
    fun myToast(id:Int){
        Toast.makeText(BaseApplication.mContext,BaseApplication.mContext.getStringExt(id),Toast.LENGTH_SHORT).show()
    }

}

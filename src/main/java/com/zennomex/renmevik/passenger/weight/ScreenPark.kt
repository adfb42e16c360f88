/*
 * Defines a popup dialog on BaseDialog that supplies its layout resource, a scale-in animation and
 * the view found by R.id.topView. Its view setup and click handler do nothing.
 */
package com.zennomex.renmevik.passenger.weight

import android.content.Context
import android.view.View
import com.zennomex.renmevik.base.widgets.popup.BaseDialog
import com.zennomex.renmevik.passenger.R
import org.jetbrains.anko.find

/**

筛选车位
 */
class ScreenPark(context: Context) : BaseDialog(context), View.OnClickListener {

    override fun topView(): View? {
        return mMenuView.find<View>(R.id.topView)
    }

    override fun getAnimationIn(): Int {
        return R.anim.scale_in
    }

    override fun initLayoutId(): Int {
        return R.layout.layout_screen_out_window
    }

    override fun initView() {

    }

    override fun onClick(v: View?) {

    }
}

/*
 * A SmartRefreshLayout header built in code: a 60 dp row holding a 20 dp progress spinner and a
 * status text. The layout calls onStateChanged as the user pulls, passes the threshold and
 * releases. The header swaps its text and shows the spinner only while refreshing, and onFinish
 * hides the spinner and shows the finish or failure text. SpinnerStyle.Translate makes the header
 * move together with the content as it is pulled.
 */
package com.zennomex.renmevik.base.widgets

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * The app's pull-to-refresh header: a spinner and a line of text that follows the refresh state.
 */
class SmartAutoHeader(context: Context) : SimpleComponent(context, null, 0), RefreshHeader {

    private val titleText: TextView
    private val progressBar: ProgressBar

    init {
        // Pixel sizes are dp values times density. For example, at density 3 the spinner is 60 px
        // square and the header is 180 px tall.
        val density = resources.displayMetrics.density
        val content = LinearLayout(context)
        content.orientation = LinearLayout.HORIZONTAL
        content.gravity = Gravity.CENTER
        progressBar = ProgressBar(context)
        val size = (20 * density).toInt()
        content.addView(progressBar, LinearLayout.LayoutParams(size, size).apply { rightMargin = (6 * density).toInt() })
        titleText = TextView(context)
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        titleText.setTextColor(Color.GRAY)
        titleText.text = TEXT_PULLING
        content.addView(titleText)
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, (60 * density).toInt()))
        // Hidden until a refresh starts; onStateChanged shows it again.
        progressBar.visibility = View.GONE
        mSpinnerStyle = SpinnerStyle.Translate
    }

    companion object {
        private const val TEXT_PULLING = "下拉可以刷新"
        private const val TEXT_RELEASE = "释放立即刷新"
        private const val TEXT_REFRESHING = "正在刷新..."
        private const val TEXT_FINISH = "刷新完成"
        private const val TEXT_FAILED = "刷新失败"
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // States not listed here, such as the load-more states, leave the header unchanged.
        when (newState) {
            // Both states reset the header, so a new pull after a finished refresh starts again
            // from the pulling text with no spinner.
            RefreshState.None, RefreshState.PullDownToRefresh -> {
                titleText.text = TEXT_PULLING
                progressBar.visibility = View.GONE
            }
            RefreshState.ReleaseToRefresh -> titleText.text = TEXT_RELEASE
            // Both the released and the refreshing state show the spinner, so it stays visible
            // from release until onFinish.
            RefreshState.Refreshing, RefreshState.RefreshReleased -> {
                titleText.text = TEXT_REFRESHING
                progressBar.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        progressBar.visibility = View.GONE
        titleText.text = if (success) TEXT_FINISH else TEXT_FAILED
        // SmartRefreshLayout waits this many milliseconds, showing the finish text, before closing
        // the header.
        return 300
    }
}

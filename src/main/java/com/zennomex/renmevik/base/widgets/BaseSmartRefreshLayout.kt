/*
 * List screens pass the page they just requested and whether it loaded. Page 1 is treated as the
 * refresh, and any other number, including 0 or a negative one, as load-more; for example, a
 * failed page 3 calls finishLoadMore(false).
 */
package com.zennomex.renmevik.base.widgets

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Refresh layout of the list screens: refreshSuccess ends the pull-to-refresh for the first page
 * and the load-more for later pages.
 */
class BaseSmartRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs) {

    /**
     * Ends the running refresh (page 1) or load-more (other pages), marked as succeeded or failed.
     */
    fun refreshSuccess(page: Int, success: Boolean) {
        if (page == 1) {
            finishRefresh(success)
        } else {
            finishLoadMore(success)
        }
    }
}

/*
 * Describes one row of a report-detail list: a fixed title, an editable value, a hint, a row type
 * from the constants below, and a spaceCount.
 */
package com.zennomex.renmevik.park.manager.bean

/**
 * 报障详情中recyclerview的布局条目
 */
class ReportLayoutBean(
    val title: String, var value: String,
    val hint: String, val type: Int, val spaceCount: Int
) {

    /**
     * Row type codes for the type field; each is a distinct value from 0 to 6.
     */
    companion object {
        const val REPORT_LAYOUT_HEAD = 0
        const val REPORT_LAYOUT_CONTENT_TV = 1
        const val REPORT_LAYOUT_CONTENT_ET = 2
        const val REPORT_LAYOUT_CONTENT_ET_FILTER = 3
        const val REPORT_LAYOUT_CONTENT_IV = 4
        const val REPORT_LAYOUT_LINE = 5
        const val REPORT_LAYOUT_CONTENT_BTN = 6
    }
}

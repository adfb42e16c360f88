/*
 * Read-only notice record. ifpopup and ifread are plain Int flags, while every other field may be
 * null, including noticeId, and the start and end times stay strings.
 */
package com.zennomex.renmevik.passenger.model

class NoticeMsgBean(
        /**
         * 通知ID
         */
        val noticeId: Long?,
        /**
         * 通知标题
         */
        val noticeTitle: String?,
        /**
         * 通知类别
         */
        val noticeType:String?,
        /**
         * 通知内容
         */
        val noticeContent: String?,
        /**
         *  是否推送
         */
        val ifpopup: Int,
        /**
         * 开始时间
         */
        val starttime: String?,
        /**
         * 结束时间
         */
        val endtime: String?,
        /**
         * 是否已读
         */
        val ifread:Int
)

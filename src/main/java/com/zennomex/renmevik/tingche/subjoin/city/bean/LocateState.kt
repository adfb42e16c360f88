/*
 * Int constants for the three locate states; the source-only State annotation marks parameters
 * meant to take these values.
 */
package com.zennomex.renmevik.tingche.subjoin.city.bean

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class LocateState {
    @Retention(AnnotationRetention.SOURCE)
    annotation class State

    companion object {
        const val LOADING = 0x007B//正在定位
        const val SUCCESS = 0x0084//定位成功
        const val FAILURE = 0x0141//定位失败
    }
}

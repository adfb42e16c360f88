package com.zennomex.renmevik.networkStatus.bean

import com.zennomex.renmevik.networkStatus.type.NetType

import java.lang.reflect.Method

/**
 * 统一管理观察者方法
 */

data class MethodManager(
    val type : Class<*>,
    val netType: NetType,
    val method: Method
)

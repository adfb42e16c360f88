/*
 * Marks functions or property accessors with a NetType, AUTO by default. Runtime retention lets
 * reflection read it.
 */
package com.zennomex.renmevik.networkStatus.annotation

import com.zennomex.renmevik.networkStatus.type.NetType

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_SETTER,
        AnnotationTarget.PROPERTY_GETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class Network(val netType: NetType = NetType.AUTO)

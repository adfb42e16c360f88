package com.zennomex.renmevik.base.injection;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 定义支付模块
 */
@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface PaymentComponentScope {
}

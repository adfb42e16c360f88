/*
 * Scope annotation retained at runtime; bindings tagged with it are shared within one component
 * that carries the same tag.
 */
package com.zennomex.renmevik.base.injection;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface UserComponentScope {
}

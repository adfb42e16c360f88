// Stand-in for ARouter's annotations (com.alibaba.android.arouter.facade.annotation): marks a route
// interceptor (an IInterceptor). The stand-in router finds these on the class path at ARouter.init.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention here, unlike ARouter's class-retained annotation.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Interceptor {
    /** Interceptors run in ascending priority order: the smaller the number, the earlier. */
    int priority();

    /** A readable name. */
    String name() default "Default";
}

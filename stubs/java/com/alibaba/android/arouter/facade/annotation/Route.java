// Stand-in for ARouter's annotations (com.alibaba.android.arouter.facade.annotation): marks a routed
// page or service. The stand-in router finds these on the class path at ARouter.init.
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
public @interface Route {
    /** The route path, "/group/name". */
    String path();

    /** The group; empty means the first segment of the path. */
    String group() default "";

    /** A readable name. */
    String name() default "";

    /** A flag word the interceptors can read through Postcard.getExtra(). */
    int extras() default Integer.MIN_VALUE;

    /** Priority of the route. */
    int priority() default -1;
}

// Stand-in for ARouter (com.alibaba.android.arouter.facade.callback): how an interceptor lets a
// navigation go on or stops it.
package com.alibaba.android.arouter.facade.callback;

import com.alibaba.android.arouter.facade.Postcard;

public interface InterceptorCallback {
    /** Passes the postcard on to the next interceptor, or to the target after the last one. */
    void onContinue(Postcard postcard);

    /** Stops the navigation; the caller's NavigationCallback gets onInterrupt. */
    void onInterrupt(Throwable exception);
}

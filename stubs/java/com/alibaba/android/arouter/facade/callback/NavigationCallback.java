// Stand-in for ARouter (com.alibaba.android.arouter.facade.callback): the events of one navigation.
package com.alibaba.android.arouter.facade.callback;

import com.alibaba.android.arouter.facade.Postcard;

public interface NavigationCallback {
    /** A route matched the postcard. */
    void onFound(Postcard postcard);

    /** No route matched the postcard. */
    void onLost(Postcard postcard);

    /** The target was reached (the activity started, the fragment or service handed out). */
    void onArrival(Postcard postcard);

    /** An interceptor stopped the navigation. */
    void onInterrupt(Postcard postcard);
}

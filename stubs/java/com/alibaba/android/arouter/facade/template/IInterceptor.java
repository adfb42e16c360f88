// Stand-in for ARouter (com.alibaba.android.arouter.facade.template): a route interceptor. process
// must end with callback.onContinue(postcard) or callback.onInterrupt(exception).
package com.alibaba.android.arouter.facade.template;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;

public interface IInterceptor extends IProvider {
    void process(Postcard postcard, InterceptorCallback callback);
}

// Stand-in for ARouter (com.alibaba.android.arouter.facade.template): a routed service. The router
// makes one instance per class and calls init(context) once before handing it out.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}

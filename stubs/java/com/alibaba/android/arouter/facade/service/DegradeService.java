// Stand-in for ARouter (com.alibaba.android.arouter.facade.service): a routed service (any path)
// that is told about lost routes when the navigation has no NavigationCallback.
package com.alibaba.android.arouter.facade.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.IProvider;

public interface DegradeService extends IProvider {
    void onLost(Context context, Postcard postcard);
}

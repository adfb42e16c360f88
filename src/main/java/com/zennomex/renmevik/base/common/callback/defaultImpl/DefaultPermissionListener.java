/*
 * A PermissionListener that does nothing when permissions are granted and, when some are refused,
 * asks the hosting screen to show its permission dialog. Subclasses can reach the activity through
 * the protected field to add their own handling.
 */
package com.zennomex.renmevik.base.common.callback.defaultImpl;

import android.support.v4.app.FragmentActivity;

import com.zennomex.renmevik.base.common.callback.PermissionListener;
import com.zennomex.renmevik.base.ui.activity.BaseActivity;

import java.util.List;

/**
 * Default permission callback: nothing to do on grant, and a refusal shows the base screen's
 * "missing permission" dialog that leads to the app settings.
 */
public class DefaultPermissionListener implements PermissionListener {

    protected final FragmentActivity activity;

    public DefaultPermissionListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
    }

    @Override
    public void onDenied(List<String> deniedPermissions) {
        // Only a BaseActivity that is not finishing gets the dialog; any other FragmentActivity,
        // or one already closing, gets nothing.
        if (activity instanceof BaseActivity && !activity.isFinishing()) {
            ((BaseActivity) activity).showPermissionDialog();
        }
    }
}
